/*
 * Lists bank cards as a single-choice list: each row's radio button mirrors the card's checked
 * flag. Tapping the button or the row calls selectPosition() to make that card the only checked
 * one and redraw, then forwards the tap to g().a when g() is non-null. Rows alternate background
 * colours, and the card's display name is split into a bank name and trailing digits when it has
 * the expected shape.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.BankCard;

public class TopUpSelectBankCardAdapter extends cn.droidlover.xdroidmvp.a.a<BankCard, TopUpSelectBankCardAdapter.ViewHolder> {
    public TopUpSelectBankCardAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_top_up_select_bank_card;
    }

    @Override
    public void a(final ViewHolder holder, final int position) {
        final BankCard card = b_4.get(position);

        // Even positions get the green background and odd ones the orange, so rows 0, 2 and 4 are
        // green.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundResource(R.drawable.shape_bg_green_small_rounded_rect);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_bg_orange_small_rounded_rect);
        }

        holder.ivBankIcon.setVisibility(View.GONE);

        // Split the display name into the bank name before "(" and the digits after the last "*"
        String displayName = card.getDisplayName();
        int flagIndexA = displayName.indexOf("(");
        // For "Bank(****1234)", "(" is at 4, the last "*" is at 8 so the digits start at 9, and
        // ")" is at 13, giving "Bank" and "1234". With no "*", the digits start right after "(".
        int flagIndexB = Math.max(displayName.lastIndexOf("*"), flagIndexA) + 1;
        int flagIndexC = displayName.indexOf(")");
        String bankName = null;
        // A missing "(" or ")" gives an index of -1, so substring throws. The exception is caught
        // and that part stays null, which sends the row to the fallback below.
        try {
            bankName = displayName.substring(0, flagIndexA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String bankLastFourNumber = null;
        try {
            bankLastFourNumber = displayName.substring(flagIndexB, flagIndexC);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.rbCheck.setChecked(card.isChecked());
        // If either part is null or empty, e.g. when the name starts with "(", the whole display
        // name is shown and the digits are hidden. Both branches set visibility because a reused
        // row may carry the other state.
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankLastFourNumber)) {
            holder.tvBankName.setText(displayName);
            holder.tvBankLastFourNumber.setVisibility(View.GONE);
            holder.llCardNumber.setVisibility(View.GONE);
        } else {
            holder.tvBankName.setText(bankName);
            holder.tvBankLastFourNumber.setText(bankLastFourNumber);
            holder.tvBankLastFourNumber.setVisibility(View.VISIBLE);
            holder.llCardNumber.setVisibility(View.VISIBLE);
        }

        holder.rbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags are updated and the list redrawn before forwarding, so the receiver sees
                // the new selection. The radio button and the row both pass the number 0.
                selectPosition(position);

                if (g() != null) {
                    g().a(position, card, 0, holder);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition(position);

                if (g() != null) {
                    g().a(position, card, 0, holder);
                }
            }
        });
    }

    /**
     * Every item's checked flag is rewritten, so at most one stays true; a position outside the
     * list clears them all. notifyDataSetChanged() runs only after all flags are set.
     */
    private void selectPosition(int position) {
        for (int i = 0; i < b_4.size(); i++) {
            b_4.get(i).setChecked(i == position);
        }

        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_check)
        RadioButton rbCheck;
        @BindView(R.id.iv_bank_icon)
        ImageView ivBankIcon;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_bank_last_four_number)
        TextView tvBankLastFourNumber;
        @BindView(R.id.ll_card_number)
        LinearLayout llCardNumber;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
