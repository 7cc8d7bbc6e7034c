/*
 * Renders a user's deal records in RecyclerView rows. The base class takes the layout id from b(),
 * builds holders through a(View) and binds them through a(holder, position), which this class
 * routes to createViewHolder and bind. bind reads the UserDealStock at position from b_4 and fills
 * in type, name with date, price, quantity and amount.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.s;
import cn.droidlover.xdroidmvp.kit.t;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.UserDealStock;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UserDealStockAdapter extends cn.droidlover.xdroidmvp.a.a
{
    /**
     * The pattern handed to t.a in formatDate; one instance is shared across all binds, and
     * because SimpleDateFormat keeps mutable state, binding must stay on one thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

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

    public UserDealStockAdapter(Context context)
    {
        super(context);
    }

    @Override
    public int b()
    {
        return R.layout.adapter_user_deal_stock;
    }

    public ViewHolder createViewHolder(View view)
    {
        return new ViewHolder(view);
    }

    public void bind(final ViewHolder holder, final int position)
    {
        final UserDealStock stock = (UserDealStock) b_4.get(position);

        // Trade type 0 gets the blue badge; any other value, including unknown ones, gets orange.
        if (stock.getTradeType() == 0)
        {
            holder.tvType.setBackgroundResource(R.drawable.shape_bg_blue_rounded_rect);
        }
        else
        {
            holder.tvType.setBackgroundResource(R.drawable.shape_bg_orange_rounded_rect);
        }

        holder.tvType.setText(stock.getTradeTypeName());
        // Name and date share one view on two lines; an empty date leaves the second line blank.
        holder.tvSecurityCodeAndTime.setText(String.format("%s\n%s", stock.getStockName(), formatDate(stock.getDealTime())));
        holder.tvDealPrice.setText(String.format("%s", formatPrice(stock.getDealPrice())));
        // %d needs an integral getDealAmount value; Locale.CHINA fixes the digits used whatever
        // the device locale is.
        holder.tvDealQuantity.setText(String.format(Locale.CHINA, "%d", stock.getDealAmount()));
        holder.tvDealAmount.setText(String.format("%s", formatAmount(stock.getDealMoney())));

    }

    private String formatDate(String date)
    {
        // Null or empty input returns "" without calling t.a.
        return TextUtils.isEmpty(date) ? "" : t.a(date, dateFormat, 0L, 1);
    }

    private String formatPrice(double price)
    {
        return s.a(price, 2);
    }

    private String formatAmount(double amount)
    {
        return s.b(amount, 2);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_security_code_and_time)
        TextView tvSecurityCodeAndTime;
        @BindView(R.id.tv_deal_price)
        TextView tvDealPrice;
        @BindView(R.id.tv_deal_quantity)
        TextView tvDealQuantity;
        @BindView(R.id.tv_deal_amount)
        TextView tvDealAmount;

        ViewHolder(final View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
