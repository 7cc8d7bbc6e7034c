/*
 * Lists financing contracts for one status tab, loading pages through
 * CurrentUserContractsPresenter and acting on single contracts through ContractActionPresenter.
 * The status code from the arguments chooses both the adapter and the status sent with each page
 * request. Status 2 gets the trading adapter with view, trade, remargin and settle actions; any
 * other status gets the settled adapter with a view-contract action. An item click records
 * selectedId and may open a dialog; the dialog's result arrives in onGenericResult and drives a
 * remargin or closeContract call, and a successful outcome reloads the list. Page results land in
 * onSuccess, which replaces or appends rows according to pageIndex and manages the empty view and
 * login prompt.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.adapter.SettledAccountStockAdapter;
import com.gm.gumi.adapter.TradingStockAdapter;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.event.BaseEvent;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.response.GetCurrentUserContractsResponse;
import com.gm.gumi.presenter.ContractActionPresenter;
import com.gm.gumi.presenter.CurrentUserContractsPresenter;
import com.gm.gumi.ui.activity.FinancingAgreementActivity;
import com.gm.gumi.ui.activity.MyTradingActivity;
import com.gm.gumi.ui.activity.MyTradingListActivity;
import com.gm.gumi.ui.dialog.CommonDialog;
import com.gm.gumi.ui.dialog.RemarginDialog;
import com.gm.gumi.view.ContractsView;
import com.gm.gumi.view.DualCloseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 配资合约列表
 */
public class TradeSubFragment extends BaseMvpFragment implements ContractsView,DualCloseView,GenericResultCallback<String> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.btn_apply_for_trade)
    Button btnApplyForTrade;

    private CurrentUserContractsPresenter listPresenter;
    private ContractActionPresenter actionPresenter;

    /**
     * 2 is the default and the only value treated as the active-contract tab; onCreate overwrites
     * it from the "StatusCode" argument.
     */
    private int statusCode = 2;/*合约状态码*/
    /**
     * Next page to request; refreshData resets it to 1, and onSuccess advances it only when a page
     * comes back non-empty.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();
    /*加载下一页*/
    private Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            loadPage(pageIndex);
        }
    };

    /*当前正在操作的合约*/
    private int selectedId;

    // 提供这个方法是用来创建该 Fragment 对象，并传递参数
    public static TradeSubFragment newInstance(int statusCode) {
        TradeSubFragment fragment = new TradeSubFragment();

        // The key must match the "StatusCode" key that onCreate reads.
        Bundle args = new Bundle();
        args.putInt("StatusCode", statusCode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_stock_list;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments, or arguments without the key, keep status 2.
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusCode = bundle.getInt("StatusCode", 2);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here. initRecyclerView sets the layout manager and the refresh listener,
        // then releaseSubscriptions creates the adapter for this status, and only then is the
        // adapter attached. The first load is started only when logged in; otherwise
        // checkLoginState has already shown the login prompt.
        initRecyclerView();
        releaseSubscriptions();
        recyclerView.setAdapter(adapter);
        if (checkLoginState()) {
            refreshLayout.i();// 触发自动刷新
        }
    }

    // ==============================================================================================
    // 与 MVP 相关的接口与方法
    // ==============================================================================================

    @Override
    protected void initPresenter() {
        // Both presenters report back to this fragment, which implements their view and callback
        // interfaces, and both are registered through addDisposable.
        listPresenter = new CurrentUserContractsPresenter<>(this, this);
        actionPresenter = new ContractActionPresenter<>(this,this);
        addDisposable(listPresenter);
        addDisposable(actionPresenter);
    }

    @Override
    protected void initRecyclerView() {
        // Hidden at setup; onSuccess and the login checks decide later whether the empty view is
        // shown.
        llEmpty.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // The divider thickness comes from a dimension resource, rounded to whole pixels.
        int height_line = getResources().getDimensionPixelSize(R.dimen.splite_line_height_content);
        cn.droidlover.xdroidmvp.kit.c dividerDecoration = new cn.droidlover.xdroidmvp.kit.c(activity, height_line);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);

        initRefreshListener();
    }

    @Override
    protected void initRefreshListener() {
        // One callback loads page pageIndex without resetting it, and onRefresh goes through
        // refreshData, which restarts at page 1; for example, after a refresh that returned rows,
        // the other callback asks for page 2.
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.e() {
            @Override
            public void b(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {// 加载下一页
                loadPage(pageIndex);
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {// 下拉刷新
                refreshData();
            }
        });
    }

    /*列表适配器，随 Tab 不同而不同*/
    cn.droidlover.xdroidmvp.a.a adapter;

    /**
     * Creates the list adapter at most once, choosing it by statusCode; a later call keeps the
     * existing adapter and its listener.
     */
    public void releaseSubscriptions() {
        if (statusCode == 2) {// 配资合约 Tab
            if (adapter == null) {
                adapter = new TradingStockAdapter(activity);
                adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<GetCurrentUserContractsResponse.ResultBean.DataBean, TradingStockAdapter.ViewHolder>() {
                    @Override
                    public void a(int position, GetCurrentUserContractsResponse.ResultBean.DataBean dataBean, int type, TradingStockAdapter.ViewHolder vh) {
                        super.a(position, dataBean, type, vh);

                        // Recorded before any action, so that a dialog result arriving later in
                        // onGenericResult acts on this contract.
                        selectedId = dataBean.getId();

                        // type picks the action for the tapped item: 0 and 4 both pass statusCode
                        // and the contract id with FinancingAgreementActivity, 1 passes
                        // MyTradingActivity, 2 and 3 open dialogs, and any other value only
                        // updates selectedId.
                        switch (type) {
                            case 0:// 查看合同
                                cn.droidlover.xdroidmvp.f.a.a(activity)
                                        .a(FinancingAgreementActivity.class)
                                        .a("tag", statusCode)
                                        .a("id", dataBean.getId())
                                        .a();
                                break;
                            case 1:// 进入炒股
                                // usableMoney is a formatted string; its commas are stripped
                                // before parsing, so "12,345.60" becomes 12345.6. A null or
                                // non-numeric value throws at this line.
                                double amount = Double.parseDouble(dataBean.getUsableMoney().replaceAll(",", ""));
                                cn.droidlover.xdroidmvp.f.a.a(activity)
                                        .a(MyTradingActivity.class)
                                        .a("id", dataBean.getId())
                                        .a("amount", amount)
                                        .a();
                                break;
                            case 2:// 点击保证金追加
                                showRemarginDialog();
                                break;
                            case 3:// 点击结算申请
                                showSettleDialog();
                                break;
                            case 4:// 查看合同
                                cn.droidlover.xdroidmvp.f.a.a(activity)
                                        .a(FinancingAgreementActivity.class)
                                        .a("tag", statusCode)
                                        .a("id", dataBean.getId())
                                        .a();
                                break;
                        }
                    }
                });
            }
        } else {// 已结算配资合约 Tab
            if (adapter == null) {
                adapter = new SettledAccountStockAdapter(activity);
                adapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<GetCurrentUserContractsResponse.ResultBean.DataBean, SettledAccountStockAdapter.ViewHolder>() {
                    @Override
                    public void a(int position, GetCurrentUserContractsResponse.ResultBean.DataBean dataBean, int type, SettledAccountStockAdapter.ViewHolder vh) {
                        super.a(position, dataBean, type, vh);

                        selectedId = dataBean.getId();

                        // Only type 1 is handled for settled contracts; other types just set
                        // selectedId.
                        switch (type) {
                            case 1:// 查看合同
                                cn.droidlover.xdroidmvp.f.a.a(activity)
                                        .a(FinancingAgreementActivity.class)
                                        .a("tag", statusCode)
                                        .a("id", dataBean.getId())
                                        .a();
                                break;
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void refreshData() {
        // Resetting to 1 makes onSuccess replace the adapter's rows instead of appending to them.
        pageIndex = 1;
        loadPage(pageIndex);
    }

    /**
     * 加载列表数据
     */
    private void loadPage(int pageIndex) {
        // The parameter shadows the field. Callers pass the field's current value, and the field
        // itself changes only in refreshData and onSuccess.
        listPresenter.loadCurrentUserContracts(pageIndex, statusCode);
    }

    @Override
    public void onLoading(boolean loading) {
        if (loading) {
            showLoading("");
        } else {
            hideLoading();
        }
    }

    @Override
    public void onError(boolean pullToRefresh, int code, String msg) {
        // Only shows the message; the rows and the empty view are left as they were.
        showToast(msg);
    }

    @Override
    public void onFinish() {// 结束刷新状态
        refreshLayout.h();
        refreshLayout.g();
    }

    // ==============================================================================================
    // 合约操作后的回调
    // ==============================================================================================

    @Override
    public void onRetry(boolean success, int code, String msg) {
        // The fallback texts here concern settlement. On success the list reloads from page 1 and
        // postDefaultEvent is called; an empty msg is replaced by a fixed text in both branches.
        if (success) {
            refreshData();
            showToast(TextUtils.isEmpty(msg) ? "结算申请已提交" : msg);
            postDefaultEvent();
        } else {
            showToast(TextUtils.isEmpty(msg) ? "结算失败" : msg);
        }
    }

    @Override
    public void onSkip(boolean success, int code, String msg) {
        // The same pattern, with remargin texts: on success the list reloads and the default event
        // is posted, and an empty msg falls back to a fixed text.
        if (success) {
            refreshData();
            showToast(TextUtils.isEmpty(msg) ? "保证金追加申请已提交" : msg);
            postDefaultEvent();
        } else {
            showToast(TextUtils.isEmpty(msg) ? "保证金追加失败" : msg);
        }
    }

    // ==============================================================================================
    //  交互方法
    // ==============================================================================================

    /*展示保证金追加对话框*/
    private void showRemarginDialog() {
        // Request code 1003 is matched in onGenericResult as the remargin case; this fragment is
        // the dialog's listener.
        RemarginDialog dialog = RemarginDialog.newInstance(1003);
        dialog.setListener(this);
        dialog.show(getChildFragmentManager(), "");
    }

    /*展示结算对话框*/
    private void showSettleDialog() {
        // Request code 1010 is matched in onGenericResult as the settle case.
        CommonDialog dialog = CommonDialog.newInstance(1010, "您确定要结算合约吗?");
        dialog.setListener(this);
        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onGenericResult(int requestCode, int resultCode, int flag, String data) {
        // Only resultCode -1 leads to an action; any other result code does nothing. For 1003 the
        // dialog's data string is passed as the remargin value, and for 1010 data is ignored. Both
        // use the selectedId from the last item click.
        switch (requestCode) {
            case 1003:// 保证金追加
                if (resultCode == -1) {
                    actionPresenter.remargin(selectedId,data);
                }
                break;
            case 1010:// 结算申请
                if (resultCode == -1) {
                    actionPresenter.closeContract(selectedId);
                }
                break;
        }
    }

    @OnClick(R.id.btn_apply_for_trade)
    public void onViewClicked() {
        // Posts a BaseEvent with code 1 on the default EventBus. The host is finished only when it
        // is a MyTradingListActivity; in any other host the button just posts the event.
        org.greenrobot.eventbus.EventBus.getDefault().post(new BaseEvent(1));

        if (activity instanceof MyTradingListActivity) {
            activity.finish();
        }
    }

    // ==============================================================================================
    //  登录状态变化后的处理
    // ==============================================================================================

    /*已登录时重新加载数据*/
    public void reloadIfLoggedIn() {
        // Does nothing unless resumed. The status-2 tab always reloads when logged in, and other
        // tabs reload only when empty, so a settled list that already has rows is not fetched
        // again.
        if (!isResumed())
            return;

        if (checkLoginState()) {
            if (statusCode == 2) {
                refreshData();
            } else if (adapter.getItemCount() == 0) {
                refreshData();
            }
        }
    }

    /*清空列表并提示用户登录*/
    public void showLoggedOut() {
        // Ignored when not resumed; otherwise all rows are cleared and the empty view shows the
        // login text.
        if (!isResumed()) {
            return;
        }

        adapter.clearData();// 清除列表中所有数据
        adapter.notifyDataSetChanged();// 通知 View 更新

        llEmpty.setVisibility(View.VISIBLE);
        tvMsg.setText(getString(R.string.user_no_login));
    }

    /**
     * 检查登录状态
     *
     * @return 返回 true,表示用户现在已登录;
     * 如果没有登录就更新页面上相关的 View,给出相应的提示.
     */
    private boolean checkLoginState() {
        // Writes to the views only when logged out; when logged in it leaves the empty view as it
        // is.
        boolean state = true;

        if (!LoginUser.getInstance().isLogin()) {// 未登录
            llEmpty.setVisibility(View.VISIBLE);
            tvMsg.setText(getString(R.string.user_no_login));
            state = false;
        }

        return state;
    }

    @Override
    public void onSuccess(boolean success, int code, String msg, GetCurrentUserContractsResponse result) {
        if (result != null) {
            // An unauthorized response sets the shared login flag to false first, so the
            // checkLoginState calls in this method show the login prompt.
            if (result.isUnAuthorizedRequest()) {// 未授权，标记为未登录并显示登录提示
                LoginUser.getInstance().setLogin(false);
                checkLoginState();
            }
        }

        // result is dereferenced when success is true, so a successful report must carry a
        // non-null result.
        if (success) {
            GetCurrentUserContractsResponse.ResultBean body = result.getResult();

            if (body != null) {
                List<GetCurrentUserContractsResponse.ResultBean.DataBean> dataList = body.getData();

                // Page 1 replaces the rows through setData, and any later page goes through the
                // adapter's b.
                if (pageIndex == 1) {
                    adapter.setData(dataList);
                } else {
                    adapter.b(dataList);
                }

                // The page advances only on a non-empty result, so an empty page makes the next
                // load ask for the same page again. Example: a refresh gets 10 rows and pageIndex
                // goes from 1 to 2; page 2 then returns none, and pageIndex stays 2.
                if (dataList != null && !dataList.isEmpty()) {
                    pageIndex++;
                }

                adapter.notifyDataSetChanged();
            }
        } else {
            showToast(msg);
        }

        // The empty-view text depends on tab and outcome: a success with no rows gives the tab's
        // no-contracts text, and a failure shows msg. checkLoginState then replaces it with the
        // login text when logged out. The apply button is shown only on the status-2 tab after a
        // successful empty load, and its visibility is left alone when rows exist.
        if (adapter.getItemCount() > 0) {
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            if (statusCode == 2) {
                tvMsg.setText(success ? "您还没有配资合约哦！" : msg);
            } else {
                tvMsg.setText(success ? "您还没有已结算配资合约哦！" : msg);
            }
            checkLoginState();// 未登录时保留登录提示

            if (statusCode == 2 && success) {// 配资合约 Tab
                btnApplyForTrade.setVisibility(View.VISIBLE);
            } else {
                btnApplyForTrade.setVisibility(View.GONE);
            }
        }
    }
}
