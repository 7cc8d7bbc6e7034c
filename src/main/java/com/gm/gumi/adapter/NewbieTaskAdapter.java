/*
 * Shows NewbieTask entries as rows with an icon, a title, a message and an action button whose
 * text and enabled state come from the item. Layout, holder creation and binding flow through b(),
 * a(View) and a(holder, position) into createViewHolder and bindViewHolder. The data is read from
 * b_4 by position. Only the button, not the whole row, reports taps, through g().a(...) with code
 * 0.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.NewbieTask;

public class NewbieTaskAdapter extends cn.droidlover.xdroidmvp.a.a<NewbieTask, RecyclerView.ViewHolder> {

    public NewbieTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public int b(){
        return R.layout.adapter_newbie_task;
    }

    public NewbieTaskAdapter.ViewHolder createViewHolder(View view) {
        return new NewbieTaskAdapter.ViewHolder(view);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        final NewbieTask item = b_4.get(position);
        holder.ivIcon.setImageResource(item.getDrawableId());
        holder.tvTitle.setText(item.getNameStrId());
        holder.tvMessage.setText(item.getMessageStrId());
        holder.btnAction.setText(item.getBtnStrId());
        // A done task gets a disabled button. Because enabled is set on every bind, a recycled row
        // that showed a done task becomes clickable again when it shows one that is not done.
        holder.btnAction.setEnabled(!item.isDone());

        // Touches on a disabled button do not fire this listener, so taps are only reported for
        // tasks that are not done.
        holder.btnAction.setOnClickListener(new View.OnClickListener() {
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
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.btn_action)
        Button btnAction;

        public ViewHolder(View root) {
            super(root);
            cn.droidlover.xdroidmvp.kit.b.a(this, root);
        }
    }
}
