package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.callback.IndexCallback;
import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.kit.CustomerServiceHelper;
import com.gm.gumi.kit.SpanUtils;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.response.CommonStringResultResponse;
import com.gm.gumi.presenter.CommonStringPresenter;
import com.gm.gumi.ui.activity.ApplyForFinancingActivity;
import com.gm.gumi.ui.activity.PopularizeForMoneyActivity;
import com.gm.gumi.ui.activity.RegisterStep1Activity;
import com.gm.gumi.view.CommonStringView;

public class LotteryRulesAndPrizeAndTipsFragment
        extends BaseMvpFragment
        implements CommonStringView, IndexCallback {

    @BindView(R.id.tv_lottery_rule_title)
    TextView tvLotteryRuleTitle;
    @BindView(R.id.tv_lottery_rule_one)
    TextView tvLotteryRuleOne;
    @BindView(R.id.tv_lottery_rule_two)
    TextView tvLotteryRuleTwo;
    @BindView(R.id.tv_lottery_rule_three)
    TextView tvLotteryRuleThree;
    @BindView(R.id.tv_lottery_rule_four)
    TextView tvLotteryRuleFour;
    @BindView(R.id.tv_lottery_prize_title)
    TextView tvLotteryPrizeTitle;
    @BindView(R.id.tv_lottery_prizes_three)
    TextView tvLotteryPrizesThree;
    @BindView(R.id.tv_warm_tips_one)
    TextView tvWarmTipsOne;
    @BindView(R.id.tv_warm_tips_two)
    TextView tvWarmTipsTwo;
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;

    /**
     * Set once in initData and read by the span builders that run after it.
     */
    private int titleTextSize;
    private int orangeColor;
    /**
     * Scratch positions shared by every span builder; each builder sets them before use, so their
     * values between calls carry no meaning.
     */
    private int startIndex;
    private int endIndex;

    private String companyName;

    private CommonStringPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = new CommonStringPresenter<>(this, this);
        addDisposable(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_lottery_rules_and_prize_info;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        titleTextSize = getResources().getDimensionPixelSize(R.dimen.item_text_five);
        orangeColor = ContextCompat.getColor(activity, R.color.orange);
        releaseSubscriptions();
        // The last argument is the index reported to onIndexResult when the tag is tapped: rule
        // one gives 1, rules two and three give 2, rule four gives 3.
        setupRuleText(R.string.lottery_rules_one_format, R.string.lottery_rules_one_tag, orangeColor, tvLotteryRuleOne, 1);
        setupRuleText(R.string.lottery_rules_two_format, R.string.lottery_rules_two_tag, orangeColor, tvLotteryRuleTwo, 2);
        setupRuleText(R.string.lottery_rules_three_format, R.string.lottery_rules_three_tag, orangeColor, tvLotteryRuleThree, 2);
        setupRuleText(R.string.lottery_rules_four_format, R.string.lottery_rules_four_tag, orangeColor, tvLotteryRuleFour, 3);
        setupPrizeTitle();
        setupPrizesThree();
        setFormattedText(R.string.lottery_warm_tips_one_format, R.string.app_name, tvWarmTipsOne);
        setFormattedText(R.string.lottery_warm_tips_two_format, R.string.app_name, tvWarmTipsTwo);
        companyName = AgentConfig.getInstance().getCompanyName();
        if (TextUtils.isEmpty(companyName)) {
            setCopyright(getString(R.string.app_name));
        } else {
            setCopyright(companyName);
        }
        requestCompanyName();
    }

    private void releaseSubscriptions() {
        String string1 = getString(R.string.lottery_rules_title);
        String string2 = getString(R.string.lottery_rules_sub_title);
        // The subtitle is appended after the title and drawn at titleTextSize; if building that
        // span fails, the plain joined text is shown.
        String formatText = string1 + string2;
        try {
            startIndex = formatText.indexOf(string2);
            endIndex = startIndex + string2.length();
            SpannableString spannableString2 = SpanUtils.setTextSizeSpan(formatText, titleTextSize, startIndex, endIndex);
            tvLotteryRuleTitle.setText(spannableString2);
        } catch (Exception e) {
            tvLotteryRuleTitle.setText(formatText);
        }
    }

    private void setupRuleText(int formatId, int tagId, int orangeColor, TextView textView, int index) {
        String format = getString(formatId);
        String text = getString(tagId);
        // The tag is inserted into its format and then found again with indexOf, so the colour and
        // click spans cover its first occurrence.
        String formatText = String.format(format, text);
        try {
            startIndex = formatText.indexOf(text);
            endIndex = startIndex + text.length();
            SpannableString spannableString = SpanUtils.setTextColorSpan(formatText, orangeColor, startIndex, endIndex);
            textView.setText(spannableString);
            // The click span is laid over the coloured text and reports index through this
            // fragment's onIndexResult; LinkMovementMethod is needed for the span to receive taps.
            SpannableString spannableString2 = SpanUtils.setClickableSpan(spannableString, startIndex, endIndex, index, this);
            textView.setText(spannableString2);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            textView.setText(formatText);
        }
    }

    private void setupPrizeTitle() {
        String string1 = getString(R.string.lottery_prizes_title);
        String string2 = getString(R.string.lottery_prizes_sub_title);
        String string3 = getString(R.string.lottery_prizes_sub_title_tag);
        String string4 = String.format(string2, string3);
        String formatText = string1 + string4;
        try {
            // Two passes: the whole formatted subtitle is enlarged, then the tag inside it is
            // coloured and made clickable with index 4, which calls customer service.
            startIndex = formatText.indexOf(string4);
            endIndex = startIndex + string4.length();
            SpannableString spannableString = SpanUtils.setTextSizeSpan(formatText, titleTextSize, startIndex, endIndex);
            startIndex = formatText.indexOf(string3);
            endIndex = startIndex + string3.length();
            spannableString = SpanUtils.setTextColorSpan(spannableString, orangeColor, startIndex, endIndex);
            SpannableString spannableString2 = SpanUtils.setClickableSpan(spannableString, startIndex, endIndex, 4, this);
            tvLotteryPrizeTitle.setText(spannableString2);
            tvLotteryPrizeTitle.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            tvLotteryPrizeTitle.setText(formatText);
        }
    }

    private void setupPrizesThree() {
        String format = getString(R.string.lottery_prizes_three);
        String s = getString(R.string.app_name_short);
        format = String.format(format, s);
        tvLotteryPrizesThree.setText(format);
    }

    private void setFormattedText(int formatId, int textId, TextView textView) {
        String format = getString(formatId);
        String text = getString(textId);
        format = String.format(format, text);
        textView.setText(format);
    }

    private void setCopyright(String companyName) {
        String format = getString(R.string.lottery_copy_right_format);
        format = String.format(format, companyName);
        tvCopyright.setText(format);
    }

    @Override
    public void onIndexResult(int index) {
        // The index comes from the spans: 1 opens registration with no login check, 2 and 3
        // require login first, 4 calls customer service, and any other value is ignored.
        switch (index) {
            case 1:
                navigate(false, RegisterStep1Activity.class);
                break;
            case 2:
                navigate(true, ApplyForFinancingActivity.class);
                break;
            case 3:
                navigate(true, PopularizeForMoneyActivity.class);
                break;
            case 4:
                CustomerServiceHelper.callCustomerService(activity);
                break;
        }
    }

    public void navigate(boolean needLogin, Class<?> target) {
        if (needLogin) {
            if (checkLogin()) {
                startActivity3(target);
            }
        } else {
            startActivity3(target);
        }
    }

    private boolean checkLogin() {
        // When not logged in, this shows a toast, opens login with SHOW_BACK set and returns false
        // so navigate skips the target.
        if (!LoginUser.getInstance().isLogin()) {
            showToast(getString(R.string.user_no_login));
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("SHOW_BACK", true);
            startLoginActivity(bundle1);
            return false;
        }
        return true;
    }

    private void requestCompanyName() {
        // The request code passed here is the case onSuccess matches to route this answer.
        presenter.requestCommonString(3, "Tenant.CompanyName");
    }

    @Override
    public void onSuccess(int code, boolean success, int errorCode, String msg, CommonStringResultResponse data) {
        switch (code) {
            case 3:
                if (success && data != null) {
                    companyName = data.getResult();
                    if (!TextUtils.isEmpty(companyName)) {
                        setCopyright(companyName);
                        AgentConfig.getInstance().setCompanyName(companyName);
                    }
                }
                break;
        }
    }
}
