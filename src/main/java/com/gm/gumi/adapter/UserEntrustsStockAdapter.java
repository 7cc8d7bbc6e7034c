/*
 * Shows a user's entrust orders in RecyclerView rows, each with an operate cell that is either an
 * inert placeholder or a cancel button. The base class asks b() for the layout, a(View) for
 * holders and a(holder, position) to bind, and both calls are routed here; bind takes the
 * UserEntrustsStock at position from b_4. A click on the operate cell reaches g().a with action
 * code 0 and the holder only when the same condition that showed the cancel label still holds.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.UserEntrustsStock;

public class UserEntrustsStockAdapter extends cn.droidlover.xdroidmvp.a.a
{
    /**
     * Set once in the constructor; when true, every row shows and accepts cancel whatever its
     * status.
     */
    private boolean canCancel = false;

    @Override
    public RecyclerView.ViewHolder a(View view)
    {
        return createViewHolder(view);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position)
    {
        bind((ViewHolder) holder, position);
    }

    public UserEntrustsStockAdapter(Context context, boolean canCancel)
    {
        super(context);
        this.canCancel = canCancel;
    }

    @Override
    public int b()
    {
        return R.layout.adapter_user_entrusts_stock;
    }

    public ViewHolder createViewHolder(View view)
    {
        return new ViewHolder(view);
    }

    public void bind(final ViewHolder holder, final int position)
    {
        final UserEntrustsStock entrust = (UserEntrustsStock) b_4.get(position);
        if (entrust.getTradeType() == 0)
        {
            holder.tvType.setBackgroundResource(R.drawable.shape_bg_blue_rounded_rect);
        }
        else
        {
            holder.tvType.setBackgroundResource(R.drawable.shape_bg_orange_rounded_rect);
        }
        holder.tvType.setText(entrust.getTradeTypeName());
        // Each of these cells stacks two values on separate lines: name over code, entrust price
        // over average deal price, and entrust amount over total dealt amount.
        holder.tvSecurityCode.setText(String.format("%s\n%s", entrust.getStockName(), entrust.getStockCode()));
        holder.tvDelegatePriceAndDealPrice.setText(String.format("%s\n%s", formatPrice(entrust.getEntrustPrice()), formatPrice(entrust.getDealAveragePrice())));
        holder.tvDelegateQuantityAndDealQuantity.setText(String.format("%s\n%s", entrust.getEntrustAmount(), entrust.getTotalDealAmount()));
        holder.tvStatus.setText(entrust.getStatusName());
        // With canCancel false, only statuses 5 and 7 get the cancel label; for example, status 3
        // shows the placeholder on a transparent background, while status 5 shows the cancel label
        // with the gray outline.
        if (!canCancel && entrust.getStatus() != 5 && entrust.getStatus() != 7)
        {
            holder.tvOperate.setText("…");
            holder.tvOperate.setBackgroundResource(R.color.transparent);
        }
        else
        {
            holder.tvOperate.setText("撤单");
            holder.tvOperate.setBackgroundResource(R.drawable.shape_gray_rect_empty);
        }

        // The listener is reattached on every bind so recycled rows act on their current entrust;
        // it repeats the status test because the placeholder cell is still clickable.
        holder.tvOperate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (g() != null)
                {
                    if (canCancel || entrust.getStatus() == 5 || entrust.getStatus() == 7)
                    {
                        g().a(position, entrust, 0, holder);
                    }
                }
            }
        });
    }

    private String formatPrice(double price)
    {
        return s.a(price, 2);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_security_code)
        TextView tvSecurityCode;
        @BindView(R.id.tv_delegate_price_and_deal_price)
        TextView tvDelegatePriceAndDealPrice;
        @BindView(R.id.tv_delegate_quantity_and_deal_quantity)
        TextView tvDelegateQuantityAndDealQuantity;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_operate)
        TextView tvOperate;

        ViewHolder(final View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
