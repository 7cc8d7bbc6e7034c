package com.gm.gumi.ui.activity;

import android.support.v4.app.Fragment;

import com.gm.gumi.R;
import com.gm.gumi.ui.fragment.ArticleFragment;

/**
 * 常见问题
 */

public class NewsActivity extends BaseFragmentActivity {

    @Override
    protected Fragment setupImmersionBar() {
        return ArticleFragment.newInstance(true, true, true);
    }

    @Override
    protected int initTitleBar() {
        return R.string.common_problems;
    }

}
