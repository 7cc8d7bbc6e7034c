/*
 * Shows HomeTopItem entries as rows, each with an icon and a title. The base class gets the row
 * layout from b() and holders from a(View), which delegates to createViewHolder. Binding comes in
 * through a(holder, position), which casts the holder and hands it to bindViewHolder. That method
 * reads the item from the inherited b_4 by position. A tap on the row is passed to g().a(...) with
 * code 0 when g() returns non-null.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.HomeTopItem;

public class HomeTopItemAdapter extends cn.droidlover.xdroidmvp.a.a<HomeTopItem, RecyclerView.ViewHolder> {

    public HomeTopItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int b(){
        return R.layout.adapter_home_top_items;
    }

    public HomeTopItemAdapter.ViewHolder createViewHolder(View view) {
        return new HomeTopItemAdapter.ViewHolder(view);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, final int position) {
        // The cast only holds for holders built by a(View) below; a holder of any other type
        // throws ClassCastException here.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        final HomeTopItem item = b_4.get(position);
        holder.ivIcon.setImageResource(item.getDrawableResId());
        holder.tvTitle.setText(item.getTitle());

        // The listener is replaced on every bind, so a recycled row reports the position and item
        // it was last bound to, captured here as finals.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (g() != null) {
                    g().a(position, item, 0, holder);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return createViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View root) {
            super(root);
            cn.droidlover.xdroidmvp.kit.b.a(this, root);
        }
    }
}
