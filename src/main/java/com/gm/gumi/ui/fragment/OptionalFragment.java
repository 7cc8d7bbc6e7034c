/*
 * Shows the logged-in user's favourite stocks in a list, looks up one stock by its six-digit code,
 * adds it, and deletes list items after a confirm dialog. Three presenters are built in
 * initPresenter and report back through the view callbacks. The favourite-list response lands in
 * one onSuccess and the stock-detail response in the other. onRetry and onFailure carry add and
 * delete outcomes, going by their default texts, and reload the list when their flag is true.
 * stockCode is shared state: the search sets it and the tv_operate click adds whatever it holds.
 * The login state in LoginUser gates the reloads from onResume and refreshIfEmpty, and a
 * logged-out state switches the empty panel to a not-logged-in message.
 */
package com.gm.gumi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gm.gumi.R;
import com.gm.gumi.adapter.OptionalStockAdapter;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.event.BaseEvent;
import com.gm.gumi.kit.KeyboardUtils;
import com.gm.gumi.model.entity.LoginUser;
import com.gm.gumi.model.entity.Stock;
import com.gm.gumi.model.response.GetCurrentUserFavorStocksResponse;
import com.gm.gumi.model.response.GetStockDetailResponse;
import com.gm.gumi.presenter.FavorStockPresenter;
import com.gm.gumi.presenter.FavorStocksPresenter;
import com.gm.gumi.presenter.StockDetailPresenter;
import com.gm.gumi.ui.activity.SearchActivity;
import com.gm.gumi.ui.dialog.CommonDialog;
import com.gm.gumi.view.ActionView;
import com.gm.gumi.view.FavorStocksView;
import com.gm.gumi.view.StockDetailView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * OptionalStockUi
 */
public class OptionalFragment
        extends BaseMvpFragment
        implements FavorStocksView, ActionView, StockDetailView {
    /**
     * ButterKnife fills these views from fragment_optional. The empty panel, the search result row
     * and the list are switched by visibility rather than rebuilt.
     */
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.btn_start_stock)
    Button btnStartStock;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.rv_stock)
    RecyclerView rvStock;
    @BindView(R.id.et_key)
    AutoCompleteTextView etKey;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * UI
     */
    private OptionalStockAdapter stockAdapter;
    /**
     * Extra
     */
    private String stockCode;
    /**
     * stockName and stock hold the last successful lookup. stockCode, just above, is overwritten
     * first by the typed key and then by the code the server returns.
     */
    private String stockName;
    private Stock stock;
    /**
     * Internal
     */
    private StockDetailPresenter stockDetailPresenter;
    // 查询自选股列表
    private FavorStocksPresenter favorListPresenter;
    // 添加 / 删除 自选股
    private FavorStockPresenter optionalStockPresenter;

    public static OptionalFragment newInstance() {
        return new OptionalFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_optional;
    }

    /**
     * Returns no single presenter, because the three this screen needs are built in initPresenter.
     */
    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {
        // All three presenters get this fragment for both constructor arguments, so one fragment
        // serves as the view for the list, detail and add/delete requests. Each is then passed to
        // addDisposable.
        stockDetailPresenter = new StockDetailPresenter<>(this, this);
        favorListPresenter = new FavorStocksPresenter<>(this, this);
        optionalStockPresenter = new FavorStockPresenter<>(this, this);
        addDisposable(stockDetailPresenter);
        addDisposable(favorListPresenter);
        addDisposable(optionalStockPresenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter must run before initRefreshListener, because that method sets the item click
        // listener on stockAdapter, which would still be null otherwise.
        initRecyclerView();
        initAdapter();
        initRefreshListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter check skips the reload until initData has run. checkLogin both tests the
        // login and, when logged out, shows the not-logged-in panel, so a logged-out resume never
        // reaches the presenter.
        if (stockAdapter != null && checkLogin()) {
            refreshData();
        }
    }

    @Override
    protected void initRecyclerView() {
        // The empty panel starts hidden with the no-data picture; checkLogin, showNotLogin and the
        // list onSuccess reveal it later.
        ivAdd.setImageResource(R.drawable.img_no_data);
        llEmpty.setVisibility(View.GONE);
        refreshLayout.a(false);
        // Layout manager that never scrolls by itself
        rvStock.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The gray_line colour, together with the numbers 1, 0, 0, 0, goes into the c instance
        // that is added as the list's item decoration.
        int lineColor = ContextCompat.getColor(activity, R.color.gray_line);
        cn.droidlover.xdroidmvp.kit.c divider = new cn.droidlover.xdroidmvp.kit.c(activity,
                1,
                0,
                0,
                0,
                lineColor);
        rvStock.addItemDecoration(divider);
    }

    private void initAdapter() {
        // Created only when absent, so a recreated view reuses the same adapter and the items it
        // already holds.
        if (stockAdapter == null) {
            stockAdapter = new OptionalStockAdapter(activity);
        }
        rvStock.setAdapter(stockAdapter);
    }

    @Override
    protected void initRefreshListener() {
        stockAdapter.setOnItemClickListener(new cn.droidlover.xrecyclerview.d<GetCurrentUserFavorStocksResponse.ResultBean, OptionalStockAdapter.ViewHolder>() {
            @Override
            public void a(int position, GetCurrentUserFavorStocksResponse.ResultBean entity, int action, OptionalStockAdapter.ViewHolder holder) {
                super.a(position, entity, action, holder);
                // In override a, only action code 1 opens the delete confirmation; every other
                // code is ignored.
                switch (action) {
                    case 1:
                        confirmDelete(entity);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void b(int position, GetCurrentUserFavorStocksResponse.ResultBean entity, int action, OptionalStockAdapter.ViewHolder holder) {
                // Override b asks for deletion whatever action code it receives.
                confirmDelete(entity);
            }
        });
        // A pull always reloads, without the login check that onResume applies.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // 监听软键盘的搜索事件
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed, even when the key is rejected;
                // other actions return false and keep their default handling. A five-character key
                // such as 12345 passes the check here but is then refused by searchStock with the
                // six-digit toast. 123456 goes on to loadStockDetail.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String key = v.getText().toString().trim();

                    if (TextUtils.isEmpty(key)) {
                        showToast("请输入股票代码");
                    } else if (key.length() < 5) {
                        showToast("请输入5~6位股票代码");
                    } else {
                        stockCode = key;
                        // searchStock re-reads etKey itself, so the value stored here is at once
                        // replaced by the same trimmed text.
                        searchStock();
                        // 关闭键盘
                        KeyboardUtils.hideKeyboard(activity, v);

                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void refreshData() {
        // This is the single reload path, used by resume, pull, refreshIfEmpty and the flagged add
        // or delete results.
        favorListPresenter.loadFavorStocks();
    }

    private void searchStock() {
        // Exactly six trimmed characters are required. The search icon reaches this method without
        // the editor's empty and minimum-length checks, so this is the only check on that path.
        stockCode = etKey.getText().toString().trim();
        if (stockCode.length() == 6) {
            stockDetailPresenter.loadStockDetail(true, stockCode);
        } else {
            showToast("请输入6位股票代码");
        }
    }

    /**
     * 添加自选股
     *
     * @param stockId 股票id
     */
    private void addStock(String stockId) {
        // stockId is either the stockCode from a lookup or the id extra returned for request code
        // 111.
        optionalStockPresenter.addFavorStock(stockId);
    }

    /**
     * 删除指定的自选股
     *
     * @param id 自选股id
     */
    private void deleteStock(int id) {
        this.optionalStockPresenter.deleteFavorStock(id);
    }

    /**
     * 二次确认删除
     *
     * @param entity Item
     */
    private void confirmDelete(final GetCurrentUserFavorStocksResponse.ResultBean entity) {
        // The dialog gets request code 1005 and the item. Only a RESULT_OK answer deletes, using
        // the id carried by the callback's data; any other result leaves the list unchanged.
        CommonDialog dialog = CommonDialog.newInstance(1005, "您确定要删除吗？");
        dialog.setData(entity);
        dialog.setListener(new GenericResultCallback<GetCurrentUserFavorStocksResponse.ResultBean>() {
            @Override
            public void onGenericResult(int requestCode, int resultCode, int resultType, GetCurrentUserFavorStocksResponse.ResultBean data) {
                if (resultCode == Activity.RESULT_OK) {
                    deleteStock(data.getId());
                }
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onLoading(boolean pullToRefresh) {
        // A true flag shows the loading indicator with empty text; false hides it.
        if (pullToRefresh) {
            showLoading("");
        } else {
            hideLoading();
        }
    }

    @Override
    public void onFailure(boolean pullToRefresh, int totalNum, String message) {
        // An empty message falls back to the delete texts: "deleted successfully" when the flag is
        // true, "delete failed" when it is false. Only the true case reloads, so the removed item
        // drops out of the list.
        if (TextUtils.isEmpty(message)) {
            message = pullToRefresh ? "删除成功" : "删除失败";
        }
        showToast(message);

        if (pullToRefresh) {
            refreshData();
        }
    }

    @Override
    public void onRetry(boolean pullToRefresh, int totalNum, String message) {
        // The same pattern applies with the add texts. The search result row is hidden whatever
        // the outcome.
        if (TextUtils.isEmpty(message)) {
            message = pullToRefresh ? "添加成功" : "添加失败";
        }
        showToast(message);

        if (pullToRefresh) {
            refreshData();
        }
        llSearchResult.setVisibility(View.GONE);
    }

    @Override
    public void onError(boolean pullToRefresh, int totalNum, String message) {
        showToast(message);
    }

    @Override
    public void onFinish() {
        refreshLayout.g();
        refreshLayout.h();
    }

    @OnClick({R.id.iv_search, R.id.tv_operate, R.id.btn_start_stock, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                startActivity3(SearchActivity.class);
                break;
            case R.id.iv_search:
                searchStock();
                break;
            case R.id.tv_operate:
                // 添加自选股

                addStock(stockCode);

                break;
            case R.id.btn_start_stock:
                // Posts BaseEvent(1) on the default EventBus; what happens next is up to that
                // event's subscribers.
                EventBus.getDefault().post(new BaseEvent(1));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                // Both RESULT_OK and a non-null intent are required before the id extra is read.
                // Other request codes are ignored.
                if (resultCode == Activity.RESULT_OK && data != null) {

                    String id = data.getStringExtra("id");

                    addStock(id);

                }
                break;

            default:
                break;
        }

    }

    /**
     * 如果数据为空则刷新
     */
    public void refreshIfEmpty() {
        // The conditions short-circuit in order. checkLogin, with its panel side effect, runs only
        // while resumed, and the item count is read only for a logged-in user. A list that already
        // has items is never reloaded here.
        if (isResumed() && checkLogin() && stockAdapter.getItemCount() == 0) {
            refreshData();
        }
    }

    /**
     * 显示用户未登录
     */
    public void showNotLogin() {
        // Does nothing unless resumed; otherwise it empties the adapter and shows the
        // not-logged-in message.
        if (isResumed()) {
            stockAdapter.clearData();
            stockAdapter.notifyDataSetChanged();
            llEmpty.setVisibility(View.VISIBLE);
            tvMsg.setText(getString(R.string.user_no_login));
        }
    }

    /**
     * Returns LoginUser's login state. When logged out, it also shows the empty panel with the
     * not-logged-in text, but it never hides the panel when logged in.
     */
    private boolean checkLogin() {
        boolean isLogin = true;
        if (!LoginUser.getInstance().isLogin()) {
            isLogin = false;
            llEmpty.setVisibility(View.VISIBLE);
            tvMsg.setText(getString(R.string.user_no_login));
        }
        return isLogin;
    }

    @Override
    public void onSuccess(boolean pullToRefresh, int totalNum, String message, GetCurrentUserFavorStocksResponse response) {
        // Only a true flag replaces the items. With false, the old items stay, and message is
        // shown if the list is empty. For example, a true-flag response with an empty result gives
        // a count of 0 and shows list_no_data.
        if (pullToRefresh) {
            List<GetCurrentUserFavorStocksResponse.ResultBean> dataList = response.getResult();
            stockAdapter.setData(dataList);
            stockAdapter.notifyDataSetChanged();
        }

        if (stockAdapter.getItemCount() < 1) {
            llEmpty.setVisibility(View.VISIBLE);
            tvMsg.setText(pullToRefresh ? getString(R.string.list_no_data) : message);
        } else {
            llEmpty.setVisibility(View.GONE);
        }

        // This runs after the empty-state text, so an unauthorized response ends with the
        // not-logged-in message. It clears the login flag, which makes later onResume and
        // refreshIfEmpty calls skip reloading.
        if (response != null && response.isUnAuthorizedRequest()) {
            LoginUser.getInstance().setLogin(false);
            checkLogin();
        }
    }

    @Override
    public void onSuccess(boolean pullToRefresh, int totalNum, String message, GetStockDetailResponse response) {
        // With a true flag and a non-null result, the row shows name, code and price, and
        // stockCode becomes the server's code for the next add. Every other case hides the row and
        // shows "stock not found" or the given message.
        if (pullToRefresh) {

            stock = response.getResult();

            if (stock != null) {
                llSearchResult.setVisibility(View.VISIBLE);

                stockName = stock.getName();
                stockCode = stock.getCode();

                tvName.setText(stockName);
                tvCode.setText(stockCode);

                tvCurrentPrice.setText(String.format("%s", stock.getCurrentPrice()));

                tvOperate.setText(getString(R.string.add_to_optional_stock));

            } else {
                showToast("没有查询到股票");
                llSearchResult.setVisibility(View.GONE);
            }

        } else {
            llSearchResult.setVisibility(View.GONE);
            if (TextUtils.isEmpty(message)) {
                message = "没有查询到股票";
            }
            showToast(message);
        }
    }
}
