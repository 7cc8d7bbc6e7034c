/*
 * Binds the views of a trade operation layout into the fields of a TradeOperationFragment, and
 * routes seven clickable views to that fragment's single onViewClicked(View) method. The
 * constructor looks up each view by id in the given root and assigns it to the fragment field. For
 * a clickable view it also keeps the view in a private field, so that unbind can later detach its
 * listener. unbind is meant to run once after construction: it nulls every bound fragment field,
 * clears the seven listeners and drops the target, and a second call throws.
 */
package com.gm.gumi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets a subclass of TradeOperationFragment use this binding; target is null
 * once unbind has run.
 */
public class TradeOperationFragment_ViewBinding<T extends TradeOperationFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the six below hold the clickable views only so that unbind can remove their
   * listeners; each is set in the constructor and nulled in unbind.
   */
  private View viewMinusPrice;

  private View viewAddPrice;

  private View viewMinusQuantity;

  private View viewAddQuantity;

  private View viewBuy;

  private View viewLimitDownPrice;

  private View viewLimitUpPrice;

  /**
   * source must be the inflated root that contains every id used here. The Butterknife Utils
   * lookups throw when an id is missing or has another view type, and put the quoted field
   * description in the message, so a layout change that drops or retypes a view fails here at
   * binding time. target is final because the anonymous listeners capture it.
   */
  public TradeOperationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, from its lookup through its cast and listener registration.
    View view;
    target.tvUsableTradeAmount = Utils.findRequiredViewAsType(source, R.id.tv_usable_trade_amount, "field 'tvUsableTradeAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss, "field 'tvProfitLoss'", TextView.class);
    target.tvProfitLossPercent = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss_percent, "field 'tvProfitLossPercent'", TextView.class);
    target.llStockNumber = Utils.findRequiredViewAsType(source, R.id.ll_stock_number, "field 'llStockNumber'", LinearLayout.class);
    target.etStockNumber = Utils.findRequiredViewAsType(source, R.id.et_stock_number, "field 'etStockNumber'", EditText.class);
    target.llNumberLineOne = Utils.findRequiredViewAsType(source, R.id.ll_number_line_one, "field 'llNumberLineOne'", LinearLayout.class);
    // A view that is both a field and a click source is looked up once and then cast, so the
    // fragment field and the private field used by unbind hold the same instance.
    view = Utils.findRequiredView(source, R.id.iv_minus_price, "field 'ivMinusPrice' and method 'onViewClicked'");
    target.ivMinusPrice = Utils.castView(view, R.id.iv_minus_price, "field 'ivMinusPrice'", ImageView.class);
    viewMinusPrice = view;
    // Every listener in this constructor forwards to the same target.onViewClicked, so that method
    // has to tell the seven sources apart by v.getId(). The debouncing base class drops a click
    // that arrives before its posted re-enable runs, and this also holds across the other
    // debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCurrentPrice = Utils.findRequiredViewAsType(source, R.id.et_current_price, "field 'etCurrentPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_price, "field 'ivAddPrice' and method 'onViewClicked'");
    target.ivAddPrice = Utils.castView(view, R.id.iv_add_price, "field 'ivAddPrice'", ImageView.class);
    viewAddPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNumberQuantity = Utils.findRequiredViewAsType(source, R.id.ll_number_quantity, "field 'llNumberQuantity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_minus_quantity, "field 'ivMinusQuantity' and method 'onViewClicked'");
    target.ivMinusQuantity = Utils.castView(view, R.id.iv_minus_quantity, "field 'ivMinusQuantity'", ImageView.class);
    viewMinusQuantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'etQuantity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_quantity, "field 'ivAddQuantity' and method 'onViewClicked'");
    target.ivAddQuantity = Utils.castView(view, R.id.iv_add_quantity, "field 'ivAddQuantity'", ImageView.class);
    viewAddQuantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMaximumOfBuy = Utils.findRequiredViewAsType(source, R.id.tv_maximum_of_buy, "field 'tvMaximumOfBuy'", TextView.class);
    target.tvVolumeOfTrade = Utils.findRequiredViewAsType(source, R.id.tv_volume_of_trade, "field 'tvVolumeOfTrade'", TextView.class);
    target.rgTradeAmount = Utils.findRequiredViewAsType(source, R.id.rg_trade_amount, "field 'rgTradeAmount'", RadioGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbOneSecond = Utils.findRequiredViewAsType(source, R.id.rb_one_second, "field 'rbOneSecond'", RadioButton.class);
    target.rbOneThird = Utils.findRequiredViewAsType(source, R.id.rb_one_third, "field 'rbOneThird'", RadioButton.class);
    target.rbOneFourth = Utils.findRequiredViewAsType(source, R.id.rb_one_fourth, "field 'rbOneFourth'", RadioButton.class);
    // The buy button follows the same pattern and is both a fragment field and a click source.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.rvBuy = Utils.findRequiredViewAsType(source, R.id.rv_buy, "field 'rvBuy'", RecyclerView.class);
    target.tvClosingPrice = Utils.findRequiredViewAsType(source, R.id.tv_closing_price, "field 'tvClosingPrice'", TextView.class);
    target.tvLimitUpPrice = Utils.findRequiredViewAsType(source, R.id.tv_limit_up_price, "field 'tvLimitUpPrice'", TextView.class);
    target.tvOpeningPrice = Utils.findRequiredViewAsType(source, R.id.tv_opening_price, "field 'tvOpeningPrice'", TextView.class);
    target.tvLimitDownPrice = Utils.findRequiredViewAsType(source, R.id.tv_limit_down_price, "field 'tvLimitDownPrice'", TextView.class);
    target.rvMyStock = Utils.findRequiredViewAsType(source, R.id.rv_my_stock, "field 'rvMyStock'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.rvUserOptionalStock = Utils.findRequiredViewAsType(source, R.id.rv_user_optional_stock, "field 'rvUserOptionalStock'", RecyclerView.class);
    target.llUserOptionalStock = Utils.findRequiredViewAsType(source, R.id.ll_user_optional_stock, "field 'llUserOptionalStock'", LinearLayout.class);
    // The limit-down and limit-up rows have no fragment field; their description names only the
    // method, and the view is kept here only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_limit_down_price, "method 'onViewClicked'");
    viewLimitDownPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_limit_up_price, "method 'onViewClicked'");
    viewLimitUpPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Copies target into a local before checking it; after a first unbind it is null, so a second
   * call throws IllegalStateException instead of clearing again.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view references lets the bound views be released while the fragment
    // object itself lives on; fragment code that runs after unbind sees null in all of these
    // fields.
    target.tvUsableTradeAmount = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvProfitLoss = null;
    target.tvProfitLossPercent = null;
    target.llStockNumber = null;
    target.etStockNumber = null;
    target.llNumberLineOne = null;
    target.ivMinusPrice = null;
    target.etCurrentPrice = null;
    target.ivAddPrice = null;
    target.llNumberQuantity = null;
    target.ivMinusQuantity = null;
    target.etQuantity = null;
    target.ivAddQuantity = null;
    target.tvMaximumOfBuy = null;
    target.tvVolumeOfTrade = null;
    target.rgTradeAmount = null;
    target.rbAll = null;
    target.rbOneSecond = null;
    target.rbOneThird = null;
    target.rbOneFourth = null;
    target.btnBuy = null;
    target.rvSale = null;
    target.rvBuy = null;
    target.tvClosingPrice = null;
    target.tvLimitUpPrice = null;
    target.tvOpeningPrice = null;
    target.tvLimitDownPrice = null;
    target.rvMyStock = null;
    target.refreshLayout = null;
    target.tvCurrentPrice = null;
    target.rvUserOptionalStock = null;
    target.llUserOptionalStock = null;

    // Removing each listener drops the anonymous listener, and with it the captured target, from
    // the view; this relies on the constructor having set all seven fields, which it either does
    // or throws.
    viewMinusPrice.setOnClickListener(null);
    viewMinusPrice = null;
    viewAddPrice.setOnClickListener(null);
    viewAddPrice = null;
    viewMinusQuantity.setOnClickListener(null);
    viewMinusQuantity = null;
    viewAddQuantity.setOnClickListener(null);
    viewAddQuantity = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewLimitDownPrice.setOnClickListener(null);
    viewLimitDownPrice = null;
    viewLimitUpPrice.setOnClickListener(null);
    viewLimitUpPrice = null;

    // Cleared last so the guard at the top rejects any later call.
    this.target = null;
  }
}
