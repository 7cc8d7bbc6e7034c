/*
 * Shows orders in a trade detail list, one row each, without a revoke view. The bind method hands
 * the order at a position from b_4 and the holder's seven views to
 * SimulateRevokableStockAdapter.bindOrder. Both order lists therefore show name and code, side,
 * time, price, quantity, amount and status the same way. Rows here get no click listener.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.a.a;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.UserEntrustsStock;

public class SimulateTradeDetailAdapter extends a<UserEntrustsStock, SimulateTradeDetailAdapter.ViewHolder> {

    private int greenColor;
    private int orangeColor;

    public SimulateTradeDetailAdapter(Context context) {
        super(context);
        // Colours are resolved once per adapter. Orange is later passed as the buy colour and
        // green as the sell colour, the same as in the revokable list.
        greenColor = ContextCompat.getColor(context, R.color.green);
        orangeColor = ContextCompat.getColor(context, R.color.orange);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_simulate_trade_detail;
    }

    @Override
    public void a(ViewHolder holder, int position) {
        // bindOrder is static and package-private, so this call only works from within
        // com.gm.gumi.adapter. Its parameters take quantity before amount, and the buy colour
        // before the sell colour.
        SimulateRevokableStockAdapter.bindOrder(b_4.get(position), holder.tvNameCode, holder.tvBuyOrSell, holder.tvTime,
                holder.tvDelegatePrice, holder.tvDelegateQuantity, holder.tvDelegateAmount, holder.tvDelegateStatus,
                orangeColor, greenColor);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name_code)
        TextView tvNameCode;

        @BindView(R.id.tv_buy_or_sell)
        TextView tvBuyOrSell;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_delegate_price)
        TextView tvDelegatePrice;

        @BindView(R.id.tv_delegate_amount)
        TextView tvDelegateAmount;

        @BindView(R.id.tv_delegate_quantity)
        TextView tvDelegateQuantity;

        @BindView(R.id.tv_delegate_status)
        TextView tvDelegateStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
