/*
 * Lists FundDetail records as rows showing type, time, frozen amount, signed money and balance,
 * and forwards row clicks through g() with tag 0. a(View) and b() supply the holder and the
 * layout. a(holder, position) reads the record at position from b_4 and fills the views.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.FundDetail;

public class FundDetailAdapter extends cn.droidlover.xdroidmvp.a.a<FundDetail, FundDetailAdapter.ViewHolder> {

    public FundDetailAdapter(Context context) {
        super(context);

    }


    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_fund_detail;
    }

    @Override
    public void a(ViewHolder holder, final int position) {
        final FundDetail detail = b_4.get(position);
        holder.tvType.setText(detail.getActionTypeName());
        holder.tvTime.setText(detail.getTime());
        holder.tvFrozen.setText("冻结：" + detail.getFrozenMoney());
        // Commas are stripped so grouped amounts parse: "1,250.00" parses to 1250.0, which is
        // positive, so the text becomes "+1,250.00". Zero and negative values are shown unchanged,
        // and a non-numeric money string makes parseDouble throw NumberFormatException.
        if (Double.parseDouble(detail.getMoney().replaceAll(",", "")) > 0) {
            holder.tvAmount.setText("+" + detail.getMoney());
        } else {
            holder.tvAmount.setText(detail.getMoney());
        }
        // The balance sits between a prefix literal and a unit literal, while the frozen amount
        // above takes only a prefix.
        holder.tvBalance.setText("余额：" + detail.getBalance() + "元");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (g() != null) {
                    g().a(position, detail, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_balance)
        TextView tvBalance;
        @BindView(R.id.tv_frozen)
        TextView tvFrozen;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
