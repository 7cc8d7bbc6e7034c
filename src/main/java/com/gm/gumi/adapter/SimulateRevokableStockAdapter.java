/*
 * Shows stock orders, one row each, with a revoke view. The bind method takes the order at a
 * position from b_4, lets the static bindOrder fill the shared order columns, and sets a click
 * listener on the revoke view that passes position, order, 0 and the holder to g().a.
 * SimulateTradeDetailAdapter calls the same bindOrder, so any change to it changes both lists.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.a.a;
import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.model.entity.UserEntrustsStock;

public class SimulateRevokableStockAdapter extends a<UserEntrustsStock, SimulateRevokableStockAdapter.ViewHolder> {

    private int greenColor;
    private int orangeColor;

    public SimulateRevokableStockAdapter(Context context) {
        super(context);
        // Colours are resolved once per adapter instead of on every bind. The bind method passes
        // orange as the buy colour and green as the sell colour.
        greenColor = ContextCompat.getColor(context, R.color.green);
        orangeColor = ContextCompat.getColor(context, R.color.orange);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int b() {
        return R.layout.adapter_simulate_revokable_stock;
    }

    @Override
    public void a(ViewHolder holder, int position) {
        UserEntrustsStock stock = b_4.get(position);

        // Argument order matters: quantity comes before amount in bindOrder, and the buy colour
        // before the sell colour.
        bindOrder(stock, holder.tvNameCode, holder.tvBuyOrSell, holder.tvTime, holder.tvDelegatePrice,
                holder.tvDelegateQuantity, holder.tvDelegateAmount, holder.tvDelegateStatus, orangeColor, greenColor);

        // A new listener replaces the previous one on every bind, so a recycled row reports only
        // the order it shows now.
        holder.tvRevoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and stock are captured from this bind, so the click reports the row's
                // order as it was when last bound.
                g().a(position, stock, 0, holder);
            }
        });
    }

    /**
     * Shows an order in the views of its row. The trade detail rows, which have no revoke button,
     * show their orders the same way.
     */
    static void bindOrder(UserEntrustsStock stock, TextView nameCode, TextView buyOrSell, TextView time, TextView price,
                          TextView quantity, TextView amountView, TextView status, int buyColor, int sellColor) {
        nameCode.setText(String.format("%s(%s)", stock.getStockName(), stock.getStockCode()));
        // Only entrust type 1 gets the buy text and colour; any other value gets the sell text and
        // colour.
        if (stock.getEntrustType() == 1) {
            buyOrSell.setText(R.string.buy);
            buyOrSell.setBackgroundColor(buyColor);
        } else {
            buyOrSell.setText(R.string.sell);
            buyOrSell.setBackgroundColor(sellColor);
        }
        time.setText(stock.getEntrustTime());

        // Concatenating with an empty string turns the numeric price into its default Java string
        // form.
        price.setText("" + stock.getEntrustPrice());
        // The quantity column shows the entrust amount string unchanged; the same string is parsed
        // below for the amount.
        quantity.setText(stock.getEntrustAmount());

        // The amount stays 0 if the quantity string is null or not a number, since parseDouble
        // then throws and the catch swallows it, so the bind goes on.
        double amount = 0;
        try {
            amount = Double.parseDouble(stock.getEntrustAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a quantity of "200" at a price of 10.5 gives 2100.0, which is passed with 2 to
        // s.a for the amount text; an unparsable quantity passes 0.
        amountView.setText(s.a(amount * stock.getEntrustPrice(), 2));

        status.setText(stock.getStatusName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name_code)
        TextView tvNameCode;

        @BindView(R.id.tv_buy_or_sell)
        TextView tvBuyOrSell;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_delegate_price)
        TextView tvDelegatePrice;

        @BindView(R.id.tv_delegate_amount)
        TextView tvDelegateAmount;

        @BindView(R.id.tv_delegate_quantity)
        TextView tvDelegateQuantity;

        @BindView(R.id.tv_delegate_status)
        TextView tvDelegateStatus;

        @BindView(R.id.tv_revoke)
        TextView tvRevoke;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
