/*
 * Supplies message rows backed by String items, using a layout with title, time and subtitle
 * TextViews. The base adapter receives its row holder from a(View) and a layout id from b().
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gm.gumi.R;

/**
 * description: 模拟持仓的消息中心adapter
 */

public class SimulateMessageCenterAdapter extends cn.droidlover.xdroidmvp.a.a<String,
        SimulateMessageCenterAdapter.ViewHolder> {

    public SimulateMessageCenterAdapter(Context ct) {
        super(ct);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_simulate_message_center;
    }

    @Override
    public void a(final ViewHolder holder, final int position) {
        // 暂不填充数据
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;

        /**
         * ButterKnife.bind fills the three annotated TextViews from the row view.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
