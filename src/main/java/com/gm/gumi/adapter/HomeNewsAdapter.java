/*
 * Lists News items as rows with a title, a time text and an optional image, and forwards row
 * clicks through g() with tag 0. a(View) and b() supply the holder and the layout. a(holder,
 * position) reads the item at position from b_4 and fills the row.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.kit.GlideImageLoader;
import com.gm.gumi.model.entity.News;

public class HomeNewsAdapter extends cn.droidlover.xdroidmvp.a.a<News, HomeNewsAdapter.ViewHolder> {

    /**
     * One loader instance serves all rows of this adapter.
     */
    private GlideImageLoader imageLoader = new GlideImageLoader();

    public HomeNewsAdapter(Context context) {
        super(context);

    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_home_news;
    }

    @Override
    public void a(ViewHolder holder, final int position) {
        final News news = b_4.get(position);
        holder.tvTitle.setText(news.getTitle());
        // tvAuthorAndTime receives only getTime here.
        holder.tvAuthorAndTime.setText(news.getTime());
        // TextUtils.isEmpty treats null and "" alike, so both hide the image.
        if (!TextUtils.isEmpty(news.getImageUrl())) {
            imageLoader.displayImage(this.a, news.getImageUrl(), holder.ivImg);
            // Visibility is set on both branches because holders are reused; otherwise a row that
            // once hid its image would stay hidden.
            holder.ivImg.setVisibility(View.VISIBLE);
        } else {
            holder.ivImg.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (g() != null) {
                    g().a(position, news, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author_and_time)
        TextView tvAuthorAndTime;

        public ViewHolder(View view) {
            super(view);
            cn.droidlover.xdroidmvp.kit.b.a(this, view);
        }
    }
}
