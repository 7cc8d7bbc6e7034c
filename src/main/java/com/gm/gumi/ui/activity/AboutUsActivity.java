/*
 * Menu screen with no presenter, where three rows open WebActivity on pages under the agent's host
 * URL and the FAQ row opens NewsActivity. Each page URL is the host URL with a fixed path
 * appended, and the page title comes from a string resource.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.kit.AgentConfig;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity{

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.about_us);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public Object createPresenter() {
        // A null return means this screen has no presenter.
        return null;
    }

    /**
     * 加载H5页面
     * @param view 被点击的控件
     */
    @OnClick({R.id.ll_company_introdution, R.id.ll_platform_advantage, R.id.ll_privacy_protocol, R.id.ll_frequently_asked_question})
    public void clickEvent(View view){
        switch (view.getId()){
            case R.id.ll_company_introdution://企业介绍
                openWebPage(getString(R.string.company_introdution), "about");
                break;
            case R.id.ll_platform_advantage://平台优势
                openWebPage(getString(R.string.platform_advantage), "about/advantage");
                break;
            case R.id.ll_privacy_protocol://隐私协议
                openWebPage(getString(R.string.privacy_protocol), "Protocol/terms");
                break;
            case R.id.ll_frequently_asked_question:
                // NewsActivity is opened without extras.
                openActivity(NewsActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * 打开网页
     * @param title 页面标题
     * @param actionPath  页面载入路径
     */
    private void openWebPage (String title, String actionPath) {
        // This is plain concatenation with no separator added, so "about" is joined straight onto
        // whatever getHostUrl returns.
        String url = AgentConfig.getInstance().getAgent().getHostUrl() + actionPath;
        Bundle bundle = new Bundle();
        // WebActivity receives the title and the URL under the keys "title" and "url".
        bundle.putString("title", title);
        bundle.putString("url", url);
        openActivity(WebActivity.class, bundle);
    }

}
