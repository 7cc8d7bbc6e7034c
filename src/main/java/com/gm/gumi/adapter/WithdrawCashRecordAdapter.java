/*
 * Lists cash withdrawal records, each row showing a card number passed through s.a, the time,
 * status and amount, plus a cancel cell that is visible only for status 1. Holders and binding
 * come through the base class's a(View) and a(holder, position), with the layout from b(). Row
 * taps call g().a with action code 0 and cancel taps with code 1, each passing the record at
 * position from b_4.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.WithdrawCashRecord;

public class WithdrawCashRecordAdapter extends cn.droidlover.xdroidmvp.a.a
{
    /**
     * These three fields are overwritten on every bind, so they hold only the values of the row
     * bound most recently.
     */
    private String bankCard;
    private int cardMaskStart;
    private int cardMaskEnd;

    @Override
    public RecyclerView.ViewHolder a(View view)
    {
        return createViewHolder(view);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position)
    {
        bind((ViewHolder) holder, position);
    }

    public WithdrawCashRecordAdapter(Context context)
    {
        super(context);
    }

    @Override
    public int b()
    {
        return R.layout.adapter_withdraw_cash_record;
    }

    public ViewHolder createViewHolder(View view)
    {
        return new ViewHolder(view);
    }

    public void bind(final ViewHolder holder, final int position)
    {
        final WithdrawCashRecord record = (WithdrawCashRecord) b_4.get(position);
        // Visibility is set both ways on each bind, so a recycled row that showed cancel hides it
        // again for any other status.
        holder.tvCancel.setVisibility(record.getStatus() == 1 ? View.VISIBLE : View.GONE);
        //银行卡
        bankCard = record.getBankCard();
        // The range starts just after the first "*": for "6222****1234" it runs from 5 to 11, and
        // with no "*", indexOf gives -1, so the range becomes 0 to 6.
        cardMaskStart = bankCard.indexOf("*") + 1;
        cardMaskEnd = cardMaskStart + 6;
        holder.tvType.setText(s.a(bankCard, "", cardMaskStart, cardMaskEnd)); // 卡号.
        holder.tvTime.setText(record.getTime());
        holder.tvStatus.setText(record.getStatusName());
        holder.tvAmount.setText(record.getMoneyStr());


        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (g() != null)
                {
                    g().a(position, record, 0, holder);
                }
            }
        });

        // Both listeners are replaced on each bind so recycled rows report their current record
        // and position.
        holder.tvCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (g() != null)
                {
                    g().a(position, record, 1, holder);
                }
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        ViewHolder(final View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
