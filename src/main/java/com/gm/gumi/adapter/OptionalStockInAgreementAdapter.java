/*
 * Shows the user's favourite stocks as list rows, each giving the name, code and current price of
 * one ResultBean. On each bind the item is read from b_4 by position and written into the holder's
 * three TextViews. A row click is then passed on, with the tag 0, to whatever g() returns.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gm.gumi.R;
import com.gm.gumi.model.response.GetCurrentUserFavorStocksResponse;

/**
 * description: 协议中的自选股适配器
 */

public class OptionalStockInAgreementAdapter extends cn.droidlover.xdroidmvp.a.a<GetCurrentUserFavorStocksResponse.ResultBean, OptionalStockInAgreementAdapter
        .ViewHolder> {

    public OptionalStockInAgreementAdapter(Context ct) {
        super(ct);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_optional_stock_in_agreement;
    }

    @Override
    public void a(final ViewHolder holder, final int position) {
        final GetCurrentUserFavorStocksResponse.ResultBean item = b_4.get(position);
        holder.tvName.setText(item.getStockName());
        holder.tvCode.setText(item.getStockCode());
        holder.tvCurrentPrice.setText(item.getCurrentPrice());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (g() != null)
                    g().a(position, item, 0, holder);
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_current_price)
        TextView tvCurrentPrice;

        /**
         * ButterKnife.bind fills the three annotated TextViews from the row view, so they stay
         * null until it has run.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
