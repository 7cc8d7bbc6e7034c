/*
 * Shows MineItem entries as rows with an icon and a name, both set from values the item carries.
 * The base class gets the row layout from b() and holders from a(View). a(holder, position) casts
 * the holder and delegates to bindViewHolder, which reads b_4 by position. A row tap goes to
 * g().a(...) with code 0 when g() is non-null.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.MineItem;

public class MineItemAdapter extends cn.droidlover.xdroidmvp.a.a<MineItem, RecyclerView.ViewHolder> {

    public MineItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int b(){
        return R.layout.adapter_mine;
    }

    public MineItemAdapter.ViewHolder createViewHolder(View view) {
        return new MineItemAdapter.ViewHolder(view);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        final MineItem item = b_4.get(position);
        holder.ivIcon.setImageResource(item.getDrawableId());
        holder.tvName.setText(item.getNameStrId());

        // Re-set on each bind so a recycled row carries its current position and item; the holder
        // itself is passed along as the last argument.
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
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View root) {
            super(root);
            cn.droidlover.xdroidmvp.kit.b.a(this, root);
        }
    }
}
