/*
 * Shows top-up records in a RecyclerView list, one row per TopUpRecord taken from b_4. The
 * ViewHolder's constructor binds its four annotated text views through ButterKnife. The overridden
 * a(View) builds that holder, b() returns the row layout id, and a(holder, position) fills the row
 * and attaches a click handler.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.TopUpRecord;

public class TopUpRecordAdapter extends cn.droidlover.xdroidmvp.a.a<TopUpRecord, TopUpRecordAdapter.ViewHolder> {
    public TopUpRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_topup_record;
    }

    @Override
    public void a(final ViewHolder holder, final int position) {
        final TopUpRecord record = b_4.get(position);

        holder.tvType.setText(record.getPayTypeName());
        holder.tvTime.setText(record.getTime());
        holder.tvStatus.setText(record.getStatusName());
        // The amount string gets a plus sign in front, e.g. a getMoneyStr() of "50.00" shows as
        // "+50.00".
        holder.tvAmount.setText(String.format("+%s", record.getMoneyStr()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is passed on only when g() returns non-null. It carries the position
                // captured at bind time, the record, the number 0 and the holder.
                if (g() != null) {
                    g().a(position, record, 0, holder);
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
