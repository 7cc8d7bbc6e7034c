/*
 * Lists BankCard objects as single-choice radio rows in adapter_bank_card_in_dialog, with each
 * card's isChecked flag driving its button. A tap on the button or the row calls selectItem, which
 * makes that card the only checked one and redraws. The tap then reports the position and card to
 * g() when g() is non-null. a(View) and a(ViewHolder, int) only delegate to createViewHolder and
 * bindItem.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.BankCard;

public class BankCardInDialogAdapter extends cn.droidlover.xdroidmvp.a.a {

    public BankCardInDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public int b() {
        return R.layout.adapter_bank_card_in_dialog;
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final BankCard bankCard = (BankCard) b_4.get(position);
        holder.rbName.setChecked(bankCard.isChecked());
        holder.rbName.setText(bankCard.getName());
        // The RadioButton handles its own taps, so the row listener below does not fire for them;
        // both listeners therefore run the same code.
        holder.rbName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                if (g() != null) {
                    g()
                            .a(position, bankCard, 0, holder);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                if (g() != null) {
                    g()
                            .a(position, bankCard, 0, holder);
                }
            }
        });
    }

    /**
     * Clears every other card and checks only pos, so pos 1 of three cards leaves false, true,
     * false. notifyDataSetChanged then rebinds all rows so the previously checked button is
     * cleared, since buttons in separate rows are not linked.
     */
    private void selectItem(int pos) {
        for (int i = 0; i < b_4.size(); i++) {
            if (i == pos) {
                ((BankCard) b_4.get(i)).setChecked(true);
            } else {
                ((BankCard) b_4.get(i)).setChecked(false);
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
        @BindView(R.id.rb_name) RadioButton rbName;

        public ViewHolder(View view) {
            super(view);
            cn.droidlover.xdroidmvp.kit.b.a(this, view);
        }
    }
}
