/*
 * Shows price levels as rows of tag, price and count, coloured by a mode fixed at construction.
 * The bind method first sets the price and count colours from the mode. It then writes the level
 * at a position from b_4 and sets a click listener that passes position, level, 0 and the holder
 * to g().a whenever g() is not null. A mode outside 1 to 5 sets no colour, so those rows keep the
 * layout's colours, or those of the row's earlier item.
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
import com.gm.gumi.model.entity.StockBuySell;

import java.util.Locale;

public class StockAdapter extends a<StockBuySell, StockAdapter.ViewHolder> {

    /**
     * Set only in the constructor and read on every bind; values 1 to 5 pick colours below.
     */
    private int mode;

    /**
     * Gray is taken from R.color.text_three; all three are resolved once instead of on every bind.
     */
    private int greenColor, orangeColor, grayColor;

    public StockAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
        greenColor = ContextCompat.getColor(context, R.color.green);
        grayColor = ContextCompat.getColor(context, R.color.text_three);
        orangeColor = ContextCompat.getColor(context, R.color.orange);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_trade_sale_buy;
    }

    @Override
    public void a(ViewHolder holder, int position) {
        // The text colours depend on the mode the adapter was created with
        switch (mode) {
            // Mode 1 colours both price and count green.
            case 1: {
                holder.tvPrice.setTextColor(greenColor);
                holder.tvCount.setTextColor(greenColor);
                break;
            }
            // Mode 2 colours both price and count orange.
            case 2: {
                holder.tvPrice.setTextColor(orangeColor);
                holder.tvCount.setTextColor(orangeColor);
                break;
            }
            // Modes 3 and 4 share one branch: both columns gray.
            case 3:
            case 4: {
                holder.tvPrice.setTextColor(grayColor);
                holder.tvCount.setTextColor(grayColor);
                break;
            }
            // Mode 5 mixes the two: orange price, gray count.
            case 5: {
                holder.tvPrice.setTextColor(orangeColor);
                holder.tvCount.setTextColor(grayColor);
                break;
            }
        }

        final StockBuySell s = b_4.get(position);
        holder.tvTag.setText(s.getTag());
        // %s writes the price's string form, whatever its type.
        holder.tvPrice.setText(String.format("%s", s.getPrice()));
        // Locale.CHINA fixes the digit style of the count whatever the device locale. %d needs an
        // integral count, or the format throws.
        holder.tvCount.setText(String.format(Locale.CHINA, "%d", s.getCount()));
        // A new listener replaces the earlier one on every bind, so a recycled row reports only
        // the level it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When g() returns null the click is ignored.
                if (g() != null) {
                    g().a(position, s, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tag)
        TextView tvTag;

        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.tv_count)
        TextView tvCount;

        /**
         * The three fields are bound here, before any bind call reads them.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
