/*
 * Shows BankCard objects in adapter_bank_card rows with alternating green and orange backgrounds.
 * It splits each card's display name into a bank name and a trailing number. a(View) and
 * a(ViewHolder, int) delegate to createViewHolder and bindItem. Only the delete icon gets a
 * listener; its click passes the position and BankCard to g() when g() is non-null.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.BankCard;

public class BankCardAdapter extends cn.droidlover.xdroidmvp.a.a {

    public BankCardAdapter(Context context) {
        super(context);
    }

    @Override
    public int b() {
        return R.layout.adapter_bank_card;
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final BankCard bankCard = (BankCard) b_4.get(position);
        // Even positions get green and odd ones orange, so positions 0, 1 and 2 become green,
        // orange and green.
        if(position % 2 == 0){
            holder.itemView.setBackgroundResource(R.drawable.shape_bg_green_small_rounded_rect);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_bg_orange_small_rounded_rect);
        }


        // displayName must be non-null, because the indexOf calls run outside the try blocks.
        String displayName = bankCard.getDisplayName();
        int leftSmallBracketIndex = displayName.indexOf("(");
        int rightSmallBracketIndex = displayName.indexOf(")");
        // Example: for "BankX(****1234)", '(' is at 5, ')' is at 14 and the last '*' is at 9. So
        // starIndex is 10, which gives bankName "BankX" and the number "1234".
        int starIndex = displayName.lastIndexOf("*") + 1;

        String bankName = null;
        String fourLastNumbers = null;
        // A missing '(' gives index -1, so substring throws, the exception is printed and bankName
        // stays null.
        try {
            bankName = displayName.substring(0, leftSmallBracketIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fourLastNumbers = displayName.substring(starIndex, rightSmallBracketIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If either part is null or empty, the whole display name is shown and the number views
        // are hidden. This happens, for example, when there is no ')' or the name starts with '('.
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(fourLastNumbers)) {
            holder.tvBankName.setText(displayName);
            holder.tvBankLastFourNumber.setVisibility(View.GONE);
            holder.llCardNumber.setVisibility(View.GONE);
        } else {
            holder.tvBankName.setText(bankName);
            holder.tvBankLastFourNumber.setText(fourLastNumbers);
            holder.tvBankLastFourNumber.setVisibility(View.VISIBLE);
            holder.llCardNumber.setVisibility(View.VISIBLE);
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(g() != null){
                    g().a(position,bankCard,0,holder);
                }
            }
        });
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
        @BindView(R.id.iv_bank_icon) ImageView ivBankIcon;
        @BindView(R.id.tv_bank_name) TextView tvBankName;
        @BindView(R.id.tv_bank_last_four_number) TextView tvBankLastFourNumber;
        @BindView(R.id.iv_delete) ImageView ivDelete;
        @BindView(R.id.ll_card_number) LinearLayout llCardNumber;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
