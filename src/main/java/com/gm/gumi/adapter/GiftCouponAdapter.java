/*
 * Shows each UserCoupon as a gift row whose background reflects its status and whose texts give
 * its remark, start time and end time. The constructor reads two format strings once through e.
 * a(View) and b() supply the holder and the layout, and a(holder, position) styles and fills the
 * row. No click listener is set here.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.UserCoupon;

public class GiftCouponAdapter extends cn.droidlover.xdroidmvp.a.a<UserCoupon, GiftCouponAdapter.ViewHolder> {

    /**
     * Format strings, each passed to String.format with one time argument.
     */
    private String startTimeFormat,endTimeFormat;
    public GiftCouponAdapter(Context context) {
        super(context);
        startTimeFormat = e(R.string.start_time_format);
        endTimeFormat = e(R.string.end_time_format);
    }


    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_gift_coupon;
    }

    @Override
    public void a(final ViewHolder holder, final int position) {
        final UserCoupon coupon = b_4.get(position);
        // Statuses 0 and 1 both use the unused image, 2 uses the used image and 3 the expired one;
        // any other value sets no background here.
        switch (coupon.getStatus()) {
            case 0:
                holder.llContent.setBackgroundResource(R.drawable.img_gift_unused);
                break;
            case 1:
                holder.llContent.setBackgroundResource(R.drawable.img_gift_unused);
                break;
            case 2:
                holder.llContent.setBackgroundResource(R.drawable.img_gift_used);
                break;
            case 3:
                holder.llContent.setBackgroundResource(R.drawable.img_gift_expired);
                break;
        }

        holder.tvName.setText(coupon.getRemark());
        // The start and expire times fill each format's placeholder; a format without one leaves
        // the time out, because String.format ignores extra arguments.
        holder.tvStartTime.setText(String.format(startTimeFormat, coupon.getStartTime()));
        holder.tvEndTime.setText(String.format(endTimeFormat, coupon.getExpireTime()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
