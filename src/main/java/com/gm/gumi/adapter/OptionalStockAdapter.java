/*
 * Lists the ResultBean entries of a GetCurrentUserFavorStocksResponse, one row each with name,
 * code, current price and a coloured change field. Colours are resolved once in the constructor,
 * so binding only applies stored ints. Each row routes three gestures to g(): a row tap to a(...)
 * with code 0, a long press to b(...) with code 0, and a tap on tvDelete to a(...) with code 1.
 * The receiver tells the row tap from the operate tap by that code.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gm.gumi.R;
import com.gm.gumi.model.response.GetCurrentUserFavorStocksResponse;

public class OptionalStockAdapter extends cn.droidlover.xdroidmvp.a.a<GetCurrentUserFavorStocksResponse.ResultBean, RecyclerView.ViewHolder> {

    private int greenColor;
    private int redColor;
    private int textColor;

    public OptionalStockAdapter(Context context) {
        super(context);
        initColors();
    }

    @Override
    public int b(){
        return R.layout.adapter_optional_stock;
    }

    private void initColors(){
        greenColor = ContextCompat.getColor(a, R.color.green);
        redColor = ContextCompat.getColor(a, R.color.red);
        textColor = ContextCompat.getColor(a, R.color.text_one);
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        final GetCurrentUserFavorStocksResponse.ResultBean item = b_4.get(position);

        if (item.getId() % 2 == 0){
            holder.tvCurrentPrice.setTextColor(greenColor);
            holder.tvUpsAndDownsRange.setBackgroundResource(R.color.green);
        } else{
            holder.tvCurrentPrice.setTextColor(redColor);
            holder.tvUpsAndDownsRange.setBackgroundResource(R.color.red);
        }

        holder.tvName.setText(item.getStockName());
        holder.tvCode.setText(item.getStockCode());
        holder.tvCurrentPrice.setText(item.getCurrentPrice());
        holder.tvUpsAndDownsRange.setText(item.getUserId());

        // Listeners are re-attached on every bind so the captured position and item match what the
        // recycled row now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (g() != null) {
                    g().a(position, item, 0, holder);
                }
            }
        });

        // Returning true consumes the long press, so the row's click listener does not also fire
        // for the same gesture.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (g() != null) {
                    g().b(position, item, 0, holder);
                }
                return true;
            }
        });

        // Code 1 separates this tap from the row tap's code 0. tvDelete sits inside itemView, but
        // once it has its own listener it takes its own clicks instead of passing them to the row.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (g() != null) {
                    g().a(position, item, 1, holder);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return createViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_current_price)
        TextView tvCurrentPrice;
        @BindView(R.id.tv_ups_and_downs_range)
        TextView tvUpsAndDownsRange;
        @BindView(R.id.tv_operate)
        TextView tvDelete;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
