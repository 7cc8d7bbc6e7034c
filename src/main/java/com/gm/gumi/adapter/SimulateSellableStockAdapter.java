/*
 * Lists held stocks, one row each, with name, code, average deal price and sellable amount. The
 * bind method takes the holding at a position from b_4 and fills the four text views. It then
 * makes the whole row clickable, passing position, holding, 0 and the holder to g().a whenever g()
 * is not null.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.a.a;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.UserHoldingStock;

public class SimulateSellableStockAdapter extends a<UserHoldingStock, SimulateSellableStockAdapter.ViewHolder> {

    public SimulateSellableStockAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_simulate_sellable_stock;
    }

    @Override
    public void a(ViewHolder holder, int position) {
        UserHoldingStock stock = b_4.get(position);
        holder.tvName.setText(stock.getStockName());
        holder.tvCode.setText(stock.getStockCode());
        // The cost column shows the deal average price in its default Java string form, built by
        // empty-string concatenation.
        holder.tvProfitLossCost.setText("" + stock.getDealAveragePrice());
        // %d accepts only integral values, so the sellable amount must be an integral type or the
        // format throws at bind time; no Locale is given, so the digits follow the device locale.
        holder.tvSellableAmount.setText(String.format("%d", stock.getSellableAmount()));
        // Setting the listener on every bind replaces the one left from the row's earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When g() returns null the click is ignored.
                if (g() != null) {
                    g().a(position, stock, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_code)
        TextView tvCode;

        @BindView(R.id.tv_profit_loss_cost)
        TextView tvProfitLossCost;

        @BindView(R.id.tv_sellable_amount)
        TextView tvSellableAmount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
