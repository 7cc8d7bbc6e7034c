/*
 * Shows each FinancingItem as an icon with a title and message, and forwards row clicks. a(View)
 * wraps an inflated row and b() names the row layout. a(holder, position) reads the item at
 * position from b_4, sets the three views and installs a click listener.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.FinancingItem;

public class FinancingItemAdapter extends cn.droidlover.xdroidmvp.a.a<FinancingItem, FinancingItemAdapter.ViewHolder> {

    public FinancingItemAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_home_financing;
    }

    @Override
    public void a(ViewHolder holder, final int position) {
        final FinancingItem item = b_4.get(position);
        // This uses getDrawableResId, while ContractTypeAdapter uses getBgResId of the same
        // entity.
        holder.ivIcon.setImageResource(item.getDrawableResId());
        holder.tvTitle.setText(item.getTitle());
        holder.tvMessage.setText(item.getMessage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped when g() returns null; otherwise the position, item, tag 0
                // and holder are passed on.
                if (g() != null) {
                    g().a(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_message)
        TextView tvMessage;


        public ViewHolder(View view) {
            super(view);
            cn.droidlover.xdroidmvp.kit.b.a(this, view);
        }
    }
}
