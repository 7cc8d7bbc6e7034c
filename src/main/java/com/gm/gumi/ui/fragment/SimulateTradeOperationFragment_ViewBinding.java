/*
 * Binds views from a SimulateTradeOperationFragment layout into the target's fields and sends
 * clicks on the minus-price, add-price and buy views to the target's onViewClicked. The
 * constructor looks up each view by id in source, and Butter Knife's Utils fails if a required
 * view is missing or has the wrong type. The three clickable views are also kept in private fields
 * so unbind can detach their listeners. unbind clears every field it set and then clears target,
 * so a second call throws instead of running again.
 */
package com.gm.gumi.ui.fragment;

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

public class SimulateTradeOperationFragment_ViewBinding<T extends SimulateTradeOperationFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind, and that null is what the guard in unbind checks to detect a
   * repeated call.
   */
  protected T target;

  /**
   * The raw view is kept only so unbind can remove its click listener; the target's ivMinusPrice
   * field is cleared separately.
   */
  private View viewIvMinusPrice;

  private View viewIvAddPrice;

  private View viewBtnBuy;

  public SimulateTradeOperationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etStockNumber = Utils.findRequiredViewAsType(source, R.id.et_stock_number, "field 'etStockNumber'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.etCurrentPrice = Utils.findRequiredViewAsType(source, R.id.et_current_price, "field 'etCurrentPrice'", EditText.class);
    // For clickable views the lookup is split into findRequiredView and castView because the
    // untyped View is needed both to attach the listener and to store here; the description names
    // both the field and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.iv_minus_price, "field 'ivMinusPrice' and method 'onViewClicked'");
    target.ivMinusPrice = Utils.castView(view, R.id.iv_minus_price, "field 'ivMinusPrice'", ImageView.class);
    viewIvMinusPrice = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeated clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked, so the target must tell the views apart
        // by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_price, "field 'ivAddPrice' and method 'onViewClicked'");
    target.ivAddPrice = Utils.castView(view, R.id.iv_add_price, "field 'ivAddPrice'", ImageView.class);
    viewIvAddPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMaximumOfBuy = Utils.findRequiredViewAsType(source, R.id.tv_maximum_of_buy, "field 'tvMaximumOfBuy'", TextView.class);
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'etQuantity'", EditText.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbOneSecond = Utils.findRequiredViewAsType(source, R.id.rb_one_second, "field 'rbOneSecond'", RadioButton.class);
    target.rbOneThird = Utils.findRequiredViewAsType(source, R.id.rb_one_third, "field 'rbOneThird'", RadioButton.class);
    target.rbOneFourth = Utils.findRequiredViewAsType(source, R.id.rb_one_fourth, "field 'rbOneFourth'", RadioButton.class);
    target.rgTradeAmount = Utils.findRequiredViewAsType(source, R.id.rg_trade_amount, "field 'rgTradeAmount'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.tvMaximumOfBuyTips = Utils.findRequiredViewAsType(source, R.id.tv_maximum_of_buy_tips, "field 'tvMaximumOfBuyTips'", TextView.class);
    target.tvQuantityTips = Utils.findRequiredViewAsType(source, R.id.tv_quantity_tips, "field 'tvQuantityTips'", TextView.class);
    target.tvTradeAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_trade_amount_tips, "field 'tvTradeAmountTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Failing fast here stops a second unbind from reaching the listener fields below, which the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etStockNumber = null;
    target.ivSearch = null;
    target.tvName = null;
    target.tvCurrentPrice = null;
    target.etCurrentPrice = null;
    target.ivMinusPrice = null;
    target.ivAddPrice = null;
    target.tvMaximumOfBuy = null;
    target.etQuantity = null;
    target.rbAll = null;
    target.rbOneSecond = null;
    target.rbOneThird = null;
    target.rbOneFourth = null;
    target.rgTradeAmount = null;
    target.btnBuy = null;
    target.llSearchResult = null;
    target.tvMaximumOfBuyTips = null;
    target.tvQuantityTips = null;
    target.tvTradeAmountTips = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // target.
    viewIvMinusPrice.setOnClickListener(null);
    viewIvMinusPrice = null;
    viewIvAddPrice.setOnClickListener(null);
    viewIvAddPrice = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;

    // Cleared last, so the guard above trips only once every field has been released.
    this.target = null;
  }
}
