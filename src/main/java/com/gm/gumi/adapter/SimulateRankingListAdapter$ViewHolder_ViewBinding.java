/*
 * Looks up the eight views of a ranking row by id and stores them in the holder's fields, then
 * clears those fields again on unbind. The constructor does every lookup at once and keeps the
 * holder as target. unbind nulls the same fields and then drops the target, so a second unbind on
 * the same binding throws instead of running again.
 */
package com.gm.gumi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class SimulateRankingListAdapter$ViewHolder_ViewBinding<T extends SimulateRankingListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public SimulateRankingListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: if source has no view with the id, or the view is not of the
        // given class, ButterKnife throws and names the field string passed here.
        target.ivRankFloat = Utils.findRequiredViewAsType(source, R.id.iv_rank_float, "field 'ivRankFloat'", ImageView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvPlayer = Utils.findRequiredViewAsType(source, R.id.tv_player, "field 'tvPlayer'", TextView.class);
        target.tvProfitAmount = Utils.findRequiredViewAsType(source, R.id.tv_profit_amount, "field 'tvProfitAmount'", TextView.class);
        target.tvProfitWeek = Utils.findRequiredViewAsType(source, R.id.tv_profit_week, "field 'tvProfitWeek'", TextView.class);
        target.tvProfitDay = Utils.findRequiredViewAsType(source, R.id.tv_profit_day, "field 'tvProfitDay'", TextView.class);
        target.tvRankYesterday = Utils.findRequiredViewAsType(source, R.id.tv_rank_yesterday, "field 'tvRankYesterday'", TextView.class);
        target.tvAssetAmount = Utils.findRequiredViewAsType(source, R.id.tv_asset_amount, "field 'tvAssetAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target can only mean unbind already ran, so a repeated call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivRankFloat = null;
        target.tvRank = null;
        target.tvPlayer = null;
        target.tvProfitAmount = null;
        target.tvProfitWeek = null;
        target.tvProfitDay = null;
        target.tvRankYesterday = null;
        target.tvAssetAmount = null;

        // Clearing the target last is what lets the check above catch a repeated unbind.
        this.target = null;
    }
}
