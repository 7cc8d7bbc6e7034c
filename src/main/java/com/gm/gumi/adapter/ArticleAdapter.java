/*
 * Binds Article objects into adapter_home_news rows, showing the title, the publish time and the
 * first image when there is one. a(View) and a(ViewHolder, int) only delegate to createViewHolder
 * and bindItem. A row click hands the position and Article to g() when g() is non-null.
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
import com.gm.gumi.model.entity.Article;

public class ArticleAdapter extends cn.droidlover.xdroidmvp.a.a {
    private GlideImageLoader imageLoader = new GlideImageLoader();

    public ArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public int b() {
        return R.layout.adapter_home_news;
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // The cast throws ClassCastException if b_4 holds anything but an Article at this
        // position.
        final Article article = (Article) b_4.get(position);
        holder.tvTitle.setText(article.getTitle());
        // String.format with %s turns a null publish time into the text "null" instead of
        // throwing.
        holder.tvAuthorAndTime.setText(String.format("%s", article.getPublishTime()));
        // Visibility is set in both branches because a recycled holder may still carry the
        // previous row's state.
        if (!TextUtils.isEmpty(article.getImage1Src())) {
            imageLoader.displayImage(a, article.getImage1Src(), holder.ivImg);
            holder.ivImg.setVisibility(View.VISIBLE);
        } else {
            holder.ivImg.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // position is the final value captured at bind time; it is not read again on click.
            @Override
            public void onClick(View v) {
                if (g() != null) {
                    g()
                            .a(position, article, 0, holder);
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
