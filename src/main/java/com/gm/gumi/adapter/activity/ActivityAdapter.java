/*
 * Shows XFActivity items as image rows that fill the parent's width and whose height keeps a fixed
 * ratio to the width from r.a. The constructor computes one LayoutParams. onBindViewHolder applies
 * it to every row, together with the item's drawable and a click listener. ViewHolder passes
 * itself and its view to b.a when it is created.
 */
package com.gm.gumi.adapter.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.a.a;
import cn.droidlover.xdroidmvp.kit.b;
import cn.droidlover.xdroidmvp.kit.r;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.activity.XFActivity;

public class ActivityAdapter extends a<XFActivity, ActivityAdapter.ViewHolder> {

    public ActivityAdapter(Context context) {
        super(context);
        int deviceWidth = r.a(context);
        // image height is 200/686 of the width reported by r.a
        int ivWidth = deviceWidth * 200 / 686;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ivWidth);
    }

    private LinearLayout.LayoutParams layoutParams;

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_activity;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final XFActivity item = b_4.get(position);
        holder.ivImg.setImageResource(item.getDrawableId());
        holder.ivImg.setLayoutParams(layoutParams);
        // The listener keeps this bind's position and item. g() is called again on every click,
        // and the call is skipped while it returns null.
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

        @BindView(R.id.iv_img) ImageView ivImg;

        public ViewHolder(View view) {
            super(view);
            b.a(this, view);
        }
    }
}
