/*
 * Looks up twenty views in StockDetailFragment's inflated layout by id and stores them in its
 * fields, then wires three clickable containers (optional, buy, sale) to the fragment's single
 * onViewClicked(View) handler. The constructor must run after the layout exists, because every
 * lookup is required and throws when an id is missing or the view has another type. unbind()
 * undoes the work: it nulls the fragment's fields, removes the three listeners and drops the
 * target, so a second call throws.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views that StockDetailFragment annotates, and sends their clicks to its handlers.
 */
public class StockDetailFragment_ViewBinding<T extends StockDetailFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener; the fragment has no fields for these
   * three containers.
   */
  private View viewLlOptional;
  private View viewLlBuy;
  private View viewLlSale;

  /**
   * source is the root of the inflated layout. Each lookup searches it by id and throws if the
   * view is absent or cannot be cast to the requested class.
   */
  public StockDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and appears only in the error thrown when the view is
    // missing.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss, "field 'tvProfitLoss'", TextView.class);
    target.tvProfitLossPercent = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss_percent, "field 'tvProfitLossPercent'", TextView.class);
    target.rgKLine = Utils.findRequiredViewAsType(source, R.id.rg_k_line, "field 'rgKLine'", RadioGroup.class);
    target.rvBuy = Utils.findRequiredViewAsType(source, R.id.rv_buy, "field 'rvBuy'", RecyclerView.class);
    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.ivKLine = Utils.findRequiredViewAsType(source, R.id.iv_k_line, "field 'ivKLine'", ImageView.class);
    target.ivBarChart = Utils.findRequiredViewAsType(source, R.id.iv_bar_chart, "field 'ivBarChart'", ImageView.class);
    target.tvShanghaiPrice = Utils.findRequiredViewAsType(source, R.id.tv_shanghai_price, "field 'tvShanghaiPrice'", TextView.class);
    target.tvShanghaiProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_shanghai_profit_loss, "field 'tvShanghaiProfitLoss'", TextView.class);
    target.tvShanghaiProfitLossPercent = Utils.findRequiredViewAsType(source, R.id.tv_shanghai_profit_loss_percent, "field 'tvShanghaiProfitLossPercent'", TextView.class);
    target.tvClosingPrice = Utils.findRequiredViewAsType(source, R.id.tv_closing_price, "field 'tvClosingPrice'", TextView.class);
    target.tvOpeningPrice = Utils.findRequiredViewAsType(source, R.id.tv_opening_price, "field 'tvOpeningPrice'", TextView.class);
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tvMaxPrice'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    target.tvTradingVolume = Utils.findRequiredViewAsType(source, R.id.tv_trading_volume, "field 'tvTradingVolume'", TextView.class);
    target.tvTradingAmount = Utils.findRequiredViewAsType(source, R.id.tv_trading_amount, "field 'tvTradingAmount'", TextView.class);
    target.tvTurnoverRate = Utils.findRequiredViewAsType(source, R.id.tv_turnover_rate, "field 'tvTurnoverRate'", TextView.class);
    target.tvPriceEarningRatio = Utils.findRequiredViewAsType(source, R.id.tv_price_earning_ratio, "field 'tvPriceEarningRatio'", TextView.class);
    // All three containers share one onViewClicked, so the fragment has to tell them apart by
    // v.getId().
    view = Utils.findRequiredView(source, R.id.ll_optional, "method 'onViewClicked'");
    viewLlOptional = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable posts back to the
    // main thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onViewClicked'");
    viewLlBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale, "method 'onViewClicked'");
    viewLlSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can be cleared through it before this.target is
    // nulled at the end.
    T target = this.target;
    // Reached on a second unbind(), because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.tvPrice = null;
    target.tvProfitLoss = null;
    target.tvProfitLossPercent = null;
    target.rgKLine = null;
    target.rvBuy = null;
    target.rvSale = null;
    target.ivKLine = null;
    target.ivBarChart = null;
    target.tvShanghaiPrice = null;
    target.tvShanghaiProfitLoss = null;
    target.tvShanghaiProfitLossPercent = null;
    target.tvClosingPrice = null;
    target.tvOpeningPrice = null;
    target.tvMaxPrice = null;
    target.tvMinPrice = null;
    target.tvTradingVolume = null;
    target.tvTradingAmount = null;
    target.tvTurnoverRate = null;
    target.tvPriceEarningRatio = null;
    // The anonymous listeners capture target, so they are removed from the views before the
    // references are dropped. Otherwise the views would keep the fragment reachable.
    viewLlOptional.setOnClickListener(null);
    viewLlOptional = null;
    viewLlBuy.setOnClickListener(null);
    viewLlBuy = null;
    viewLlSale.setOnClickListener(null);
    viewLlSale = null;

    // Cleared last; any later unbind() call fails the check above.
    this.target = null;
  }
}
