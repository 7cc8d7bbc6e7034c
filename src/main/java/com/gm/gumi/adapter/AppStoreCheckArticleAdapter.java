/*
 * Binds News objects into rows of the adapter_home_news layout for a RecyclerView. The overrides
 * a(View) and a(ViewHolder, int) only delegate to createViewHolder and bindItem. bindItem gives
 * each row the news title, one shared date string and an optional image. A row click passes the
 * position and News to g() when g() returns non-null.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.t;

import com.gm.gumi.R;
import com.gm.gumi.kit.GlideImageLoader;
import com.gm.gumi.model.entity.News;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppStoreCheckArticleAdapter extends cn.droidlover.xdroidmvp.a.a {
    private GlideImageLoader imageLoader = new GlideImageLoader();
    private String date;

    public AppStoreCheckArticleAdapter(Context context) {
        super(context);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Computed once here, with a yyyy-MM-dd pattern in Locale.CHINA, and then shown unchanged
        // on every row instead of a per-item time.
        date = t.a(System.currentTimeMillis(), dateFormat, 0L, 1);
    }

    @Override
    public int b() {
        return R.layout.adapter_home_news;
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // The object b_4 holds at this position must be a News, otherwise the cast throws
        // ClassCastException.
        final News news = (News) b_4.get(position);
        holder.tvTitle.setText(news.getTitle());
        holder.tvAuthorAndTime.setText(date);
        // A recycled holder may still have its image hidden from an earlier row, so both branches
        // set visibility. A null or empty URL hides the image instead of loading it.
        if (!TextUtils.isEmpty(news.getImageUrl())) {
            imageLoader.displayImage(a, news.getImageUrl(), holder.ivImg);
            holder.ivImg.setVisibility(View.VISIBLE);
        } else {
            holder.ivImg.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (g() != null) {
                    g()
                            .a(position, news, 0, holder);
                }
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img) ImageView ivImg;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_author_and_time) TextView tvAuthorAndTime;
        public ViewHolder(View view) {
            super(view);
            cn.droidlover.xdroidmvp.kit.b.a(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder a(View root) {
        return createViewHolder(root);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

}
