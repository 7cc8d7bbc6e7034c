/*
 * Shows a horizontally scrolling list of banners of one type, which is given through newInstance
 * and read back from the arguments in initData. initData sets up the layout manager and the
 * adapter and then loads. refreshData requests the list again, and each successful response
 * replaces the adapter's data. Tapping an entry that has a detail URL opens it in WebActivity.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.HomeInfomationAdapter;
import com.gm.gumi.kit.GridSpacingDecoration;
import com.gm.gumi.model.entity.GMBanner;
import com.gm.gumi.model.response.GetBannerResponse;
import com.gm.gumi.presenter.BannerPresenter;
import com.gm.gumi.ui.activity.WebActivity;
import com.gm.gumi.view.BannerView;

public class HorizonalBannerFragment extends BaseMvpFragment implements
        BannerView {

    @BindView(R.id.rv_horizontal_information)
    RecyclerView rvHorizontalInformation;

    //keys
    private static final String TAG = "tag";
    private HomeInfomationAdapter informationAdapter;
    private BannerPresenter presenter6;
    /**
     * Stays 0 if the fragment has no arguments at all.
     */
    private int bannerType;

    public static HorizonalBannerFragment newInstance(int type) {
        HorizonalBannerFragment fragment = new HorizonalBannerFragment();
        Bundle bundle = new Bundle();
        // The type is stored under the key "tag" and read back in initData.
        bundle.putInt(TAG, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to 2 when the arguments lack the key.
            bannerType = bundle.getInt(TAG, 2);
        }
        initRecyclerView();
        initAdapter();
        // Loads on its own here; HomeFragment.refreshData only refreshes it once it is resumed.
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_horizonal_banner;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void initRecyclerView() {
        initLayoutManager();
    }

    private void initLayoutManager() {

        // Horizontal only: vertical scrolling is turned off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHorizontalInformation.setLayoutManager(layoutManager);
        rvHorizontalInformation.addItemDecoration(new GridSpacingDecoration(activity, 0, 10));

    }

    private void initAdapter() {
        informationAdapter = new HomeInfomationAdapter(activity);

        informationAdapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<GMBanner, HomeInfomationAdapter.ViewHolder>() {
            @Override
            public void a(int position, GMBanner data, int i1, HomeInfomationAdapter.ViewHolder viewHolder) {
                // Entries without a detail URL ignore taps. WebActivity.start takes the URL before
                // the title, the reverse of the order WebNavigator.open takes in HomeFragment.
                if (!TextUtils.isEmpty(data.getDetailUrl())) {
                    WebActivity.start(activity, data.getDetailUrl(), data.getTitle());
                }
            }
        });
        rvHorizontalInformation.setAdapter(informationAdapter);
    }

    @Override
    protected void initPresenter() {
        presenter6 = new BannerPresenter<>(this, this);
        addDisposable(presenter6);
    }

    private void loadBanners(int type) {
        // Uses fetchBannerList, whereas HomeFragment's carousel uses fetchBanners.
        presenter6.fetchBannerList(type);
    }

    @Override
    public void refreshData() {
        loadBanners(bannerType);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(int type, boolean success, int code, String msg, GetBannerResponse response) {
        // Unlike HomeFragment, the response type is not checked, so any successful banner response
        // replaces the list. A failed one leaves the list as it was, and exceptions are printed
        // and swallowed.
        if (success) {
            try {
                informationAdapter.setData(response.getResult());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
