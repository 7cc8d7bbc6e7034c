/*
 * Assigns LotteryRulesAndPrizeAndTipsFragment's ten TextView fields from the inflated layout by
 * id. The lookups are required, so a missing id fails at bind time. No click listeners are bound
 * here, because the fragment builds its clickable text from spans. unbind nulls every field and
 * clears target, so a second call throws IllegalStateException.
 */
package com.gm.gumi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gm.gumi.R;

public class LotteryRulesAndPrizeAndTipsFragment_ViewBinding<T extends LotteryRulesAndPrizeAndTipsFragment> implements Unbinder {
  protected T target;

  public LotteryRulesAndPrizeAndTipsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to TextView; the quoted field name appears only in the error raised when
    // the view is missing.
    target.tvLotteryRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_lottery_rule_title, "field 'tvLotteryRuleTitle'", TextView.class);
    target.tvLotteryRuleOne = Utils.findRequiredViewAsType(source, R.id.tv_lottery_rule_one, "field 'tvLotteryRuleOne'", TextView.class);
    target.tvLotteryRuleTwo = Utils.findRequiredViewAsType(source, R.id.tv_lottery_rule_two, "field 'tvLotteryRuleTwo'", TextView.class);
    target.tvLotteryRuleThree = Utils.findRequiredViewAsType(source, R.id.tv_lottery_rule_three, "field 'tvLotteryRuleThree'", TextView.class);
    target.tvLotteryRuleFour = Utils.findRequiredViewAsType(source, R.id.tv_lottery_rule_four, "field 'tvLotteryRuleFour'", TextView.class);
    target.tvLotteryPrizeTitle = Utils.findRequiredViewAsType(source, R.id.tv_lottery_prize_title, "field 'tvLotteryPrizeTitle'", TextView.class);
    target.tvLotteryPrizesThree = Utils.findRequiredViewAsType(source, R.id.tv_lottery_prizes_three, "field 'tvLotteryPrizesThree'", TextView.class);
    target.tvWarmTipsOne = Utils.findRequiredViewAsType(source, R.id.tv_warm_tips_one, "field 'tvWarmTipsOne'", TextView.class);
    target.tvWarmTipsTwo = Utils.findRequiredViewAsType(source, R.id.tv_warm_tips_two, "field 'tvWarmTipsTwo'", TextView.class);
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so once it is cleared any further unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLotteryRuleTitle = null;
    target.tvLotteryRuleOne = null;
    target.tvLotteryRuleTwo = null;
    target.tvLotteryRuleThree = null;
    target.tvLotteryRuleFour = null;
    target.tvLotteryPrizeTitle = null;
    target.tvLotteryPrizesThree = null;
    target.tvWarmTipsOne = null;
    target.tvWarmTipsTwo = null;
    target.tvCopyright = null;

    this.target = null;
  }
}
