/*
 * Common-problems screen: gives BaseFragmentActivity an ArticleFragment built with three true
 * flags and the common_problems title.
 */
package com.gm.gumi.ui.activity;

import android.support.v4.app.Fragment;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.ArticleFragment;

/**
 * 常见问题
 */

public class NewsActivity extends BaseFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return ArticleFragment.newInstance(true, true, true);
    }

    @Override
    protected int getTitleRes() {
        return R.string.common_problems;
    }

}
