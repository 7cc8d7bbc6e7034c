/*
 * Shows each FinancingItem as a full-width image whose height is fixed when the adapter is built,
 * and reports item clicks. The constructor computes one shared LayoutParams, a(View) wraps
 * inflated views and b() names the row layout. a(holder, position) fills a row from the item at
 * position in b_4 and forwards clicks through g().
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.r;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.FinancingItem;

public class ContractTypeAdapter extends cn.droidlover.xdroidmvp.a.a<FinancingItem, ContractTypeAdapter.ViewHolder> {

    private LinearLayout.LayoutParams layoutParams;

    public ContractTypeAdapter(Context context) {
        super(context);
        int width = r.a(context);
        // Multiplying before dividing keeps the 415:1080 ratio in integer math: a width of 1080
        // gives 415, and a width of 720 gives 276.
        int height = width * 415 / 1080;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_contract_type;
    }

    @Override
    public void a(ViewHolder holder, int position) {
        final FinancingItem item = b_4.get(position);
        holder.ivIcon.setImageResource(item.getBgResId());
        // Every row shares this one LayoutParams instance, so all rows get the same height.
        holder.ivIcon.setLayoutParams(layoutParams);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (g() != null) {
                    g().a(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;


        public ViewHolder(View view) {
            super(view);
            cn.droidlover.xdroidmvp.kit.b.a(this, view);
        }
    }
}
