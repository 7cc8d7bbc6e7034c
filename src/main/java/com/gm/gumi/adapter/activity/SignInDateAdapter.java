/*
 * Shows SignInDate items as rows, each with a signed-in or not-signed-in image and the item's date
 * text. onBindViewHolder reads the item at the position from b_4, picks the drawable from
 * isSignedIn and sets a row click listener. ViewHolder passes itself and its view to b.a when it
 * is created, and the row layout comes from b().
 */
package com.gm.gumi.adapter.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.a.a;
import cn.droidlover.xdroidmvp.kit.b;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.activity.SignInDate;

public class SignInDateAdapter extends a<SignInDate, SignInDateAdapter.ViewHolder> {

    public SignInDateAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_activity_sign_in_date;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SignInDate item = b_4.get(position);
        // True selects img_sign_in_y and false selects img_sign_in_n, so every rebind resets the
        // image, whatever a recycled row showed before.
        holder.ivImg.setImageResource(item.isSignedIn() ? R.drawable.img_sign_in_y : R.drawable.img_sign_in_n);
        holder.tvDate.setText(item.getDate());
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
        @BindView(R.id.tv_date) TextView tvDate;

        public ViewHolder(View view) {
            super(view);
            b.a(this, view);
        }
    }
}
