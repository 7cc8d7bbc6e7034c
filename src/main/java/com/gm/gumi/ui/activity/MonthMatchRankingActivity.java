/*
 * Shows a ranking screen by giving its base class a MatchFragment made with true, then retitling
 * it with the current month.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.MatchFragment;

import java.util.Calendar;
import java.util.Locale;

public class MonthMatchRankingActivity extends BaseFragmentActivity {


    @Override
    protected Fragment createFragment() {
        MatchFragment fragment = MatchFragment.newInstance(true);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.month_match_ranking;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Calendar.MONTH counts from zero, so 1 is added: in March, get returns 2 and the title
        // shows 3.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Runs after super.initData, so it replaces the title set from getTitleRes's string
        // resource.
        setTitleText("牛人" + month + "月排行榜");
    }


}
