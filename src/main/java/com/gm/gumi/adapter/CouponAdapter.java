/*
 * Renders each UserCoupon as a row whose background, button state and text colors depend on its
 * status, then fills its texts and wires the use button. The constructor reads three colors once,
 * and every bind reuses them. a(View) builds holders and b() gives the row layout. Only coupons
 * with status 1 forward button taps through g(), with tag 1.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.UserCoupon;

public class CouponAdapter extends cn.droidlover.xdroidmvp.a.a<UserCoupon, CouponAdapter.ViewHolder> {

    /**
     * Resolved once per adapter, so binding does not repeat the color lookups.
     */
    private int primaryTextColor;
    private int disabledTextColor;
    private int secondaryTextColor;


    public CouponAdapter(Context context) {
        super(context);
        primaryTextColor = ContextCompat.getColor(context, R.color.text_one);
        disabledTextColor = ContextCompat.getColor(context, R.color.text_disabled);
        secondaryTextColor = ContextCompat.getColor(context, R.color.text_three);
    }


    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_discount_coupon;
    }

    @Override
    public void a(final ViewHolder holder, final int position) {
        final UserCoupon coupon = b_4.get(position);
        // Statuses 0 and 1 share the active styling, and 2 and 3 share the gray, disabled styling;
        // any other value skips the switch and sets no styling here.
        switch (coupon.getStatus()) {
            case 0:
                holder.itemView.setBackgroundResource(R.drawable.bg_discount_coupon_item);
                holder.btnUse.setEnabled(true);
                holder.tvTypeName.setTextColor(primaryTextColor);
                holder.tvPeriodOfValidity.setTextColor(secondaryTextColor);
                holder.tvDiscountRate.setTextColor(secondaryTextColor);
                break;
            case 1:
                holder.itemView.setBackgroundResource(R.drawable.bg_discount_coupon_item);
                holder.btnUse.setEnabled(true);
                holder.tvTypeName.setTextColor(primaryTextColor);
                holder.tvPeriodOfValidity.setTextColor(secondaryTextColor);
                holder.tvDiscountRate.setTextColor(secondaryTextColor);
                break;
            case 3:
            case 2:
                holder.itemView.setBackgroundResource(R.drawable.bg_discount_coupon_item_gray);
                // A disabled button delivers no clicks, so gray coupons cannot reach the listener
                // below.
                holder.btnUse.setEnabled(false);
                holder.tvTypeName.setTextColor(disabledTextColor);
                holder.tvPeriodOfValidity.setTextColor(disabledTextColor);
                holder.tvDiscountRate.setTextColor(disabledTextColor);
                break;
        }

        holder.tvDiscountRate.setText(String.format("每次抵扣%s", coupon.getDiscountRate()));
        // The total amount is passed to s.a together with 2.
        holder.tvValue.setText(s.a(coupon.getTotalAmount(), 2));
        holder.btnUse.setText(coupon.getStatusName());
        holder.tvTypeName.setText(coupon.getTypeName());
        holder.tvPeriodOfValidity.setText(String.format("有效期至%s", coupon.getExpireTime()));
        holder.btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 forwards, so a tap on an enabled status-0 button does nothing
                // here; the status read is from the coupon captured at bind time.
                if (g() != null && coupon.getStatus() == 1) {
                    // Tag 1 is passed to g().a, where the other adapters here pass 0.
                    g().a(position, coupon, 1, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_discount_rate)
        TextView tvDiscountRate;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;
        @BindView(R.id.btn_use)
        Button btnUse;
        @BindView(R.id.tv_period_of_validity)
        TextView tvPeriodOfValidity;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind assigns the @BindView fields below from the item view.
            ButterKnife.bind(this, view);
        }
    }

}
