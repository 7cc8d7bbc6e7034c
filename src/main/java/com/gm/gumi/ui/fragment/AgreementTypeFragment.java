/*
 * Lists financing product types and opens the matching page when one is tapped. initData sets up
 * the RecyclerView and an adapter chosen by the "tag" argument. It then shows items from four
 * flags stored under "agent" and asks FinancingPresenter for the currently offered types.
 * onSuccess redraws the list from the server's flags and stores them under the same keys. A tap
 * goes through onTypeSelected: types 1, 2 and 4 open ApplyForFinancingActivity with a TYPE extra,
 * and type 3 opens FreeExperienceActivity. A logged-out user is sent to login instead.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.q;

import com.gm.gumi.App;
import com.gm.gumi.R;
import com.gm.gumi.adapter.ContractTypeAdapter;
import com.gm.gumi.adapter.FinancingItemAdapter;
import com.gm.gumi.model.entity.FinancingItem;
import com.gm.gumi.model.entity.FinancingType;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.response.GetFinancingTypeResponse;
import com.gm.gumi.presenter.FinancingPresenter;
import com.gm.gumi.ui.activity.ApplyForFinancingActivity;
import com.gm.gumi.ui.activity.FreeExperienceActivity;
import com.gm.gumi.view.FinancingTypeView;

import java.util.ArrayList;
import java.util.List;

public class AgreementTypeFragment extends BaseFragment implements FinancingTypeView {

    @BindView(R.id.rv_financing)
    RecyclerView rvFinancing;

    /**
     *  列表标记，0 使用 FinancingItemAdapter，其他使用 ContractTypeAdapter
     */
    private int tagType = 0;

    private int dividerColor;

    private cn.droidlover.xdroidmvp.a.a adapter;

    /**
     * Each flag decides whether one item is listed: showTAddOne covers type 4, showDay type 1,
     * showMonth type 2 and showNewbird type 3.
     */
    private boolean showTAddOne;    //T+1
    private boolean showDay;        //按天
    private boolean showMonth;      //按月
    private boolean showNewbird;    //新手体验

    @Override
    public Object createPresenter() {
        // initData casts getPresenter() to FinancingPresenter, so the presenter created here must
        // stay of that type.
        return newPresenter();
    }

    public static AgreementTypeFragment newInstance(int tag) {
        AgreementTypeFragment fragment = new AgreementTypeFragment();
        Bundle bundle = new Bundle();
        // The tag goes into the fragment arguments and is read back in onCreate, before initData
        // uses it.
        bundle.putInt("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // When there are no arguments or no "tag" key, tagType stays 0, which selects
            // FinancingItemAdapter.
            tagType = bundle.getInt("tag", 0);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The colour has to be read before initRecyclerView, because the divider decoration is
        // built with it.
        dividerColor = ContextCompat.getColor(activity, R.color.gray_line);

        initRecyclerView();
        // The adapter must exist before loadItems, which calls setData and setAdapter on it.
        setupAdapter(tagType);

        //取缓存数据
        q preferences = q.a(App.getContext(), "agent");
        showTAddOne = preferences.b("T_ADD_ONE", true);
        showDay = preferences.b("DAY", true);
        showMonth = preferences.b("MONTH", true);
        showNewbird = preferences.b("NEWBIRD", true);

        loadItems(showTAddOne, showDay, showMonth, showNewbird);

        //请求可用类型
        FinancingPresenter presenter = (FinancingPresenter) getPresenter();
        // The reply arrives in onSuccess, which replaces the list that was drawn from the stored
        // flags.
        presenter.fetchFinancingTypes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agreement_type;
    }

    public FinancingPresenter newPresenter() {
        return new FinancingPresenter<>(this, this);
    }

    /**
     * 初始化RecyclerView
     */
    @Override
    protected void initRecyclerView() {
        setupRecyclerView();
    }

    /**
     * 初始化 RecycleView
     */
    private void setupRecyclerView() {
        // Scrolling is turned off in both directions, so the RecyclerView never scrolls its own
        // content.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFinancing.setLayoutManager(layoutManager);
        // The layout is always vertical. When tagType is 1, only the divider decoration is built
        // with HORIZONTAL.
        int orientation = (tagType == 1) ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        rvFinancing.addItemDecoration(new cn.droidlover.xdroidmvp.kit.c(activity, orientation, 0, 0, 0, dividerColor));
    }

    /**
     * 初始化适配器
     *
     * @param tag 0 使用 FinancingItemAdapter，其他使用 ContractTypeAdapter
     */
    private void setupAdapter(int tag) {
        if (tag == 0) {
            adapter = new FinancingItemAdapter(activity);
            adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<FinancingItem, FinancingItemAdapter.ViewHolder>() {
                @Override
                public void a(int viewType, FinancingItem data, int position, FinancingItemAdapter.ViewHolder holder) {
                    // The item's type decides which page opens. loadItems creates items with types
                    // 1 to 4.
                    onTypeSelected(data.getType());
                }
            });

        } else {
            adapter = new ContractTypeAdapter(activity);
            adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<FinancingItem, ContractTypeAdapter.ViewHolder>() {
                @Override
                public void a(int viewType, FinancingItem data, int position, ContractTypeAdapter.ViewHolder holder) {
                    onTypeSelected(data.getType());
                }
            });
        }
    }

    /**
     * Any type other than 1 to 4 does nothing. For example, tapping the T+1 item, built with type
     * 4, opens ApplyForFinancingActivity with TYPE 4.
     */
    private void onTypeSelected(int type) {
        Bundle bundle;
        switch (type) {
            case 1:
                bundle = new Bundle();
                bundle.putInt("TYPE", 1);
                startPageWithBundle(ApplyForFinancingActivity.class, bundle);
                break;
            case 2:
                bundle = new Bundle();
                bundle.putInt("TYPE", 2);
                startPageWithBundle(ApplyForFinancingActivity.class, bundle);
                break;
            case 3:
                startPage(FreeExperienceActivity.class);
                break;
            case 4:
                bundle = new Bundle();
                bundle.putInt("TYPE", 4);
                startPageWithBundle(ApplyForFinancingActivity.class, bundle);
                break;
        }
    }

    /**
     * 启动页面
     */
    private void startPage(Class<?> cls) {
        startPageWithBundle(cls, null);
    }

    /**
     * 启动页面，未登录时引导登录
     */
    private void startPageWithBundle(Class<?> cls, Bundle bundle) {
        // When not logged in, no page opens: a toast is shown and then the login page, with its
        // back icon enabled.
        if (!LoginUser.getInstance().isLogin()) {
            showToast(getString(R.string.user_no_login));
            showLoginPrompt(true);
        } else {
            startActivity2(cls, bundle);
        }
    }

    /**
     * 登录引导页
     *
     * @param showBackIcon 是否显示登录界面中的返回图标
     */
    private void showLoginPrompt(boolean showBackIcon) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_BACK", showBackIcon);
        startLoginActivity(bundle);
    }

    /**
     * 加载产品项
     */
    private void loadItems(boolean tAddOne, boolean showDay, boolean showMonth, boolean showNewbird) {
        // Items are always added in the order new-user trial, by day, by month, T+1, whatever
        // order they were created in. For example, with showDay false and the rest true, the list
        // is trial, month, T+1.
        List<FinancingItem> items = new ArrayList<>();

        FinancingItem tAddOneFm = new FinancingItem(4, R.drawable.icon_financing_by_free_t_add_one, R.drawable.bg_contract_type_t_add_one, getString(R.string.financing_by_free_t_add_one), getString(R.string.financing_by_free_t_add_one_message));
        FinancingItem financingItem1 = new FinancingItem(1, R.drawable.icon_financing_by_day, R.drawable.bg_contract_type_day, getString(R.string.financing_by_day), getString(R.string.financing_by_day_message));
        FinancingItem financingItem2 = new FinancingItem(2, R.drawable.icon_financing_by_month, R.drawable.bg_contract_type_month, getString(R.string.financing_by_month), getString(R.string.financing_by_month_message));
        FinancingItem financingItem3 = new FinancingItem(3, R.drawable.icon_financing_by_free, R.drawable.bg_contract_type_newbird, getString(R.string.financing_by_free), getString(R.string.financing_by_free_message));

        if (showNewbird) {
            items.add(financingItem3);
        }
        if (showDay) {
            items.add(financingItem1);
        }
        if (showMonth) {
            items.add(financingItem2);
        }
        if (tAddOne) {
            items.add(tAddOneFm);
        }
        // Called from both initData and onSuccess: the data is replaced and the same adapter is
        // set again.
        adapter.setData(items);
        rvFinancing.setAdapter(adapter);
    }

    @Override
    public void onSuccess(boolean isSuccess, int code, String msg, GetFinancingTypeResponse t) {
        // A failed call, a null response or a null result changes nothing: the list keeps what the
        // stored flags produced.
        if (isSuccess && t != null) {
            FinancingType financingType = t.getResult();
            if (financingType != null) {
                showTAddOne = financingType.isIsByTpn();
                showDay = financingType.isIsByday();
                showMonth = financingType.isIsBymonth();
                showNewbird = financingType.isIsByfree();

                loadItems(showTAddOne, showDay, showMonth, showNewbird);

                //缓存
                q preferences = q.a(App.getContext(), "agent");
                preferences.a("T_ADD_ONE", showTAddOne);
                preferences.a("DAY", showDay);
                preferences.a("MONTH", showMonth);
                preferences.a("NEWBIRD", showNewbird);
            }
        }
    }
}
