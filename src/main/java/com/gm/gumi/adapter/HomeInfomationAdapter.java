/*
 * Shows each GMBanner as an image in a horizontal row whose width is sized relative to r.a. Images
 * load from each banner's URL through one shared GlideImageLoader, and clicks are forwarded
 * through g() with tag 0. The loader's options are set once in the constructor and apply to every
 * bind.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.r;

import com.gm.gumi.R;
import com.gm.gumi.kit.GlideImageLoader;
import com.gm.gumi.model.entity.GMBanner;

public class HomeInfomationAdapter extends cn.droidlover.xdroidmvp.a.a<GMBanner, HomeInfomationAdapter.ViewHolder> {

    private GlideImageLoader imageLoader = new GlideImageLoader();

    public HomeInfomationAdapter(Context context) {
        super(context);
        // Calls centerCrop on the options object once, before any row is bound.
        imageLoader.getOptions().centerCrop();
    }


    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_home_horizantal_infos;
    }

    @Override
    public void a(ViewHolder holder, final int position) {
        // The width is reset on every bind, and multiplying first keeps integer precision: if r.a
        // returns 1080, the width is 6 * 1080 / 10 = 648.
        holder.itemView.getLayoutParams().width = 6 * r.a(this.a) / 10;
        final GMBanner banner = b_4.get(position);
        imageLoader.displayImage(this.a, banner.getImageUrl(), holder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (g() != null) {
                    g().a(position, banner, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;


        public ViewHolder(View view) {
            super(view);
            cn.droidlover.xdroidmvp.kit.b.a(this, view);
        }
    }
}
