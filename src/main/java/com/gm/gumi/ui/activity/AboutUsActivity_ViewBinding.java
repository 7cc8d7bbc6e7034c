/*
 * Connects four rows of AboutUsActivity's layout to its clickEvent through debouncing listeners.
 * Each row view is kept in a field so that unbind can detach its listener. No activity fields are
 * assigned, because the activity declares no bound views. All four listeners pass the clicked view
 * through, and clickEvent tells the rows apart by id.
 */
package com.gm.gumi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  private View viewCompanyIntroduction;

  private View viewPlatformAdvantage;

  private View viewPrivacyProtocol;

  private View viewFrequentlyAskedQuestion;

  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes this lookup fail with an error that names clickEvent.
    view = Utils.findRequiredView(source, R.id.ll_company_introdution, "method 'clickEvent'");
    // The same local variable is reused for each row, so the field holds the only lasting
    // reference used by unbind.
    viewCompanyIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_platform_advantage, "method 'clickEvent'");
    viewPlatformAdvantage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_protocol, "method 'clickEvent'");
    viewPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_frequently_asked_question, "method 'clickEvent'");
    viewFrequentlyAskedQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled at the end of unbind, so a second call throws here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // For each row the listener is detached first and the field is then cleared. This order
    // matters, because clearing first would leave nothing to detach.
    viewCompanyIntroduction.setOnClickListener(null);
    viewCompanyIntroduction = null;
    viewPlatformAdvantage.setOnClickListener(null);
    viewPlatformAdvantage = null;
    viewPrivacyProtocol.setOnClickListener(null);
    viewPrivacyProtocol = null;
    viewFrequentlyAskedQuestion.setOnClickListener(null);
    viewFrequentlyAskedQuestion = null;

    target = null;
  }
}
