/*
 * Shows the user's coupons as a single-choice list of radio buttons, one per UserCoupon in b_4.
 * Each row's checked state comes from the coupon's selected flag. A tap on the button or the row
 * makes that coupon the only selected one through selectPosition() and redraws the list, then
 * forwards the tap to g().a with the number 0 when g() is non-null.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.UserCoupon;

public class UserCouponInDialogAdapter extends cn.droidlover.xdroidmvp.a.a<UserCoupon, UserCouponInDialogAdapter.ViewHolder> {

    /**
     * Read once from a string resource in the constructor and placed before each coupon's amount.
     */
    private String currencySymbol;

    public UserCouponInDialogAdapter(Context context) {
        super(context);
        currencySymbol = context.getString(R.string.symbol_rmb);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_user_coupon_in_dialog;
    }

    @Override
    public void a(final ViewHolder holder, final int position) {
        final UserCoupon coupon = b_4.get(position);

        holder.rbCoupon.setChecked(coupon.isSelected());

        // A coupon with id 0 shows only its type name. Any other id also shows the symbol and
        // amount, e.g. type "Voucher" with amount 10 reads "Voucher " + symbol + "10".
        if (coupon.getId() == 0) {
            holder.rbCoupon.setText(coupon.getTypeName());
        } else {
            holder.rbCoupon.setText(coupon.getTypeName() + " " + currencySymbol + coupon.getTotalAmount());
        }

        holder.rbCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is updated before forwarding, so the receiver sees the new flags.
                selectPosition(position);

                if (g() != null) {
                    g().a(position, coupon, 0, holder);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition(position);

                if (g() != null) {
                    g().a(position, coupon, 0, holder);
                }
            }
        });
    }

    /**
     * Every item's selected flag is rewritten, so at most one stays true. notifyDataSetChanged()
     * runs only after all flags are set.
     */
    private void selectPosition(int position) {
        for (int i = 0; i < b_4.size(); i++) {
            b_4.get(i).setSelected(i == position);
        }

        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_coupon)
        RadioButton rbCoupon;

        public ViewHolder(View view) {
            super(view);
            cn.droidlover.xdroidmvp.kit.b.a(this, view);
        }
    }
}
