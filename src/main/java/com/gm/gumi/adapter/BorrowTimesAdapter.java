/*
 * Shows FinancingAgreementType objects as single-choice radio rows in adapter_borrow_times, using
 * each item's selected flag rather than a checked flag. a(View) and a(ViewHolder, int) delegate to
 * createViewHolder and bindItem. A tap on the button or the row goes through selectItem and then
 * to g() when g() is non-null.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.FinancingAgreementType;

public class BorrowTimesAdapter extends cn.droidlover.xdroidmvp.a.a {

    public BorrowTimesAdapter(Context context) {
        super(context);
    }

    @Override
    public int b() {
        return R.layout.adapter_borrow_times;
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final FinancingAgreementType type = (FinancingAgreementType) b_4.get(position);
        // Set from the model on every bind, since a recycled holder's button may still show
        // another row's state.
        holder.rbTimes.setChecked(type.isSelected());
        holder.rbTimes.setText(type.getName());
        // The button consumes its own taps, so it needs this listener in addition to the row's;
        // both run the same code.
        holder.rbTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                if(g() != null){
                    g().a(position, type, 0, holder);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                if (g() != null) {
                    g().a(position, type, 0, holder);
                }
            }
        });
    }

    /**
     * For pos 2 of four items, the flags become false, false, true, false; notifyDataSetChanged
     * then rebinds all rows to show them.
     */
    private void selectItem(int pos) {
        for (int i = 0; i < b_4.size(); i++) {
            if (i == pos) {
                ((FinancingAgreementType) b_4.get(i)).setSelected(true);
            } else {
                ((FinancingAgreementType) b_4.get(i)).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder a(View root) {
        return createViewHolder(root);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_times) RadioButton rbTimes;

        public ViewHolder(View view) {
            super(view);
            cn.droidlover.xdroidmvp.kit.b.a(this, view);
        }
    }
}
