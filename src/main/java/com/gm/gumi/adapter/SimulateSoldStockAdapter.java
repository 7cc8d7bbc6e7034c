/*
 * Defines the row holder and layout for sold stock rows, whose five text views ButterKnife binds
 * when each holder is built. The bind method writes nothing, so every row shows what the layout
 * holds. The list elements are typed as Object and are never read.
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

public class SimulateSoldStockAdapter extends a<Object, SimulateSoldStockAdapter.ViewHolder> {

    public SimulateSoldStockAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        // The layout must contain all five ids bound in the holder, or building a holder throws.
        return R.layout.adapter_simulate_sold_stock;
    }

    @Override
    public void a(ViewHolder holder, int position) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name_code)
        TextView tvNameCode;

        @BindView(R.id.tv_float_profit_loss)
        TextView tvFloatProfitLoss;

        @BindView(R.id.tv_cost)
        TextView tvCost;

        @BindView(R.id.tv_profit)
        TextView tvProfit;

        @BindView(R.id.tv_sold_price)
        TextView tvSoldPrice;

        /**
         * Binding in the constructor means the five fields are set before the holder is ever used.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
