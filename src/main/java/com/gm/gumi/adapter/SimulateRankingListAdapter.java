/*
 * Fills ranking list rows from month-match ranking entries. Each ViewHolder binds its eight views
 * through ButterKnife when it is built. b() returns the row layout id. The bind method casts the
 * element at a position to a ranking entry and writes the rank, the player and the profit texts.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.a.a;

import com.gm.gumi.R;
import com.gm.gumi.model.response.GetMonthMatchRankingResponse;

/**
 * The element type is Object, so every element is cast in the bind method; an element of any other
 * type throws ClassCastException there.
 */
public class SimulateRankingListAdapter extends a<Object, SimulateRankingListAdapter.ViewHolder> {

    public SimulateRankingListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_simulate_ranking_list;
    }

    @Override
    public void a(ViewHolder holder, int position) {
        // The rows arrive best first, so the rank is the position. Only the rank, the player and
        // the profit have a source in the ranking; the other fields are left as they are.
        GetMonthMatchRankingResponse.ResultBean.ContractsBean item =
                (GetMonthMatchRankingResponse.ResultBean.ContractsBean) b_4.get(position);
        // Example: position 0 shows 1 and position 9 shows 10. No Locale is given, so the digits
        // follow the device's default format locale.
        holder.tvRank.setText(String.format("%d", position + 1));
        // The player column shows the entry's phone number string as it comes.
        holder.tvPlayer.setText(item.getPhoneNumber());
        holder.tvProfitAmount.setText(item.getProfitMoney());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_rank_float)
        ImageView ivRankFloat;

        @BindView(R.id.tv_rank)
        TextView tvRank;

        @BindView(R.id.tv_player)
        TextView tvPlayer;

        @BindView(R.id.tv_profit_amount)
        TextView tvProfitAmount;

        @BindView(R.id.tv_profit_week)
        TextView tvProfitWeek;

        @BindView(R.id.tv_profit_day)
        TextView tvProfitDay;

        @BindView(R.id.tv_rank_yesterday)
        TextView tvRankYesterday;

        @BindView(R.id.tv_asset_amount)
        TextView tvAssetAmount;

        /**
         * The fields are filled here, before any bind call reads them, so the bind method can use
         * them without null checks.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
