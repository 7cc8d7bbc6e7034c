/*
 * Shows search keywords as rows of text, with the colour set by a mode flag and the alignment set
 * by position. Each bind reads the SearchKey from b_4, sets the colour and gravity, and writes the
 * key. A row click is passed on, with the tag 0, to whatever g() returns.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.b;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.SearchKey;

public class SearchKeyAdapter extends cn.droidlover.xdroidmvp.a.a<SearchKey, SearchKeyAdapter
        .ViewHolder> {
    /**
     * A mode of 0 gives blue text; any other value gives the white_1 colour.
     */
    private int mode = 0;

    public SearchKeyAdapter(Context ct) {
        super(ct);
    }

    /**
     * Only stores the value, so rows already on screen keep their colour until they are bound
     * again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_search_key;
    }

    @Override
    public void a(final ViewHolder holder, final int position) {
        final SearchKey item = b_4.get(position);
        if(mode == 0) {
            holder.tvKey.setTextColor(ContextCompat.getColor(a, R.color.blue));
        } else {
            holder.tvKey.setTextColor(ContextCompat.getColor(a, R.color.white_1));
        }
        // Alignment repeats every three positions. Position 4 gives 4 % 3 = 1 and is centred,
        // position 5 gives 2 and is right-aligned, and position 6 starts again at the left.
        if (position % 3 == 0) {
            holder.tvKey.setGravity(Gravity.LEFT | Gravity.CENTER);
        } else if (position % 3 == 1) {
            holder.tvKey.setGravity(Gravity.CENTER);
        } else {
            holder.tvKey.setGravity(Gravity.RIGHT | Gravity.CENTER);
        }
        holder.tvKey.setText(item.getKey());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position and item are those captured at bind time; a null from g() means the
                // click is dropped.
                if (g() != null)
                    g().a(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_key)
        TextView tvKey;

        public ViewHolder(View view) {
            super(view);
            b.a(this, view);
        }
    }
}
