/*
 * Base for the app's fragments. It inflates and caches one root view, binds views to fields, and
 * then in onActivityCreated runs onPrepare, initPresenter and initData, so subclasses build their
 * state in a fixed order. A presenter comes lazily from createPresenter(). Objects handed to
 * addDisposable are collected and released in onDestroyView, together with the presenter, the
 * loading helper and the view bindings. onResume and onPause report page timing to MobclickAgent
 * under the subclass name, and small helpers cover toasts, a loading dialog, amount checks and
 * starting activities through the activity captured in onAttach.
 */
package com.gm.gumi.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.a_2;

import com.gm.gumi.event.BaseEvent;
import com.gm.gumi.presenter.RxPresenter;
import com.gm.gumi.ui.activity.LoginActivity;
import com.gm.gumi.ui.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public abstract class BaseMvpFragment<P extends cn.droidlover.xdroidmvp.e.a> extends com.trello.rxlifecycle2.components.support.RxFragment implements cn.droidlover.xdroidmvp.e.b<P> {
    /**
     * Only set by getPresenter(). It is cleared in onDestroyView, so the next view lifecycle asks
     * createPresenter() again.
     */
    private P presenter;

    private LoadingDialog loadingDialog;
    private cn.droidlover.xdroidmvp.e.d loadingHelper;
    private Unbinder unbinder;

    protected LayoutInflater inflater;
    protected Activity activity;
    /**
     * Filled by addDisposable and emptied by releaseSubscriptions in onDestroyView; it stays null
     * until the first add.
     */
    private ArrayList<RxPresenter> releasables;
    /**
     * Kept across onDestroyView, so a fragment whose view is torn down and rebuilt reuses the same
     * inflated tree instead of inflating again.
     */
    private View rootView;

    /**
     * The runtime class name, so each subclass is timed as its own page, e.g.
     * com.gm.gumi.ui.fragment.FinancingFragment rather than the base class.
     */
    private String pageName = getClass().getName();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), null);
            // Bindings are made again on every call, because onDestroyView unbinds them even when
            // the root view itself is kept.
            bindViews(rootView);
        } else {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            bindViews(rootView);
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same useEventBus() check guards the matching b(this) call in onDestroyView, so the
        // two calls pair up only if a subclass returns the same value both times.
        if (useEventBus()) {
            cn.droidlover.xdroidmvp.b.a.a().a(this);
        }

        // Views are already bound because onCreateView runs before this. initPresenter runs before
        // initData(), so subclasses can use their presenter there.
        onPrepare();
        initPresenter();
        initData(savedInstanceState);
    }

    public void bindViews(View view) {
        unbinder = cn.droidlover.xdroidmvp.kit.b.a(this, view);
    }

    protected cn.droidlover.xdroidmvp.e.d getLoadingHelper() {
        // activity is set in onAttach and cleared in onDetach, so the helper is built from
        // whichever activity is attached at first use after each onDestroyView.
        if (loadingHelper == null) {
            loadingHelper = cn.droidlover.xdroidmvp.e.e.a(activity);
        }
        return loadingHelper;
    }

    /**
     * Created lazily from createPresenter() and attached to this view. If that returns null, it is
     * asked again on every call.
     */
    protected P getPresenter() {
        if (presenter == null) {
            presenter = (P) createPresenter();
            if (presenter != null) presenter.a(this);
            return presenter;
        }
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; other contexts leave activity as it was. Every start
        // helper below builds its request from this field.
        if (context instanceof Activity) {
            this.activity = ((Activity) context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public boolean useEventBus() {
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (useEventBus()) {
            cn.droidlover.xdroidmvp.b.a.a().b(this);
        }
        if (getPresenter() != null) {
            getPresenter().a();
        }

        releaseSubscriptions();

        getLoadingHelper().c();

        // Nulling these lets the lazy getters build fresh instances if the view is created again.
        presenter = null;
        loadingHelper = null;
        unbinder.unbind();
    }

    protected com.a.a.b getRxPermissions() {
        // Each call builds a new instance from getActivity() and passes a_2.i to its a() method
        // before returning it.
        com.a.a.b rxPermissions = new com.a.a.b(getActivity());
        rxPermissions.a(a_2.i);
        return rxPermissions;
    }

    public void onPrepare() {

    }

    /**
     * 初始化 列表
     * adapter 等
     */
    protected void initRecyclerView() {

    }

    /**
     * 初始化 刷新控件
     */
    protected void initRefreshListener() {

    }


    /**
     * 初始化 数据加载
     */
    protected void initPresenter() {

    }

    protected void addDisposable(RxPresenter disposable) {
        // Lazy creation means a fragment that never adds anything returns early from
        // releaseSubscriptions.
        if (releasables == null) {
            releasables = new ArrayList<>();
        }
        releasables.add(disposable);
    }

    private void releaseSubscriptions() {
        if (releasables == null) {
            return;
        }
        // Null entries are skipped. After a() is called on the rest, the list is cleared, so the
        // same object is not handled twice if the view is destroyed again.
        for (RxPresenter disposable : releasables) {
            if (disposable != null) {
                disposable.a();
            }
        }
        releasables.clear();
    }


    public void showToastResource(int resId) {
        cn.droidlover.xdroidmvp.kit.d.a(resId);
    }

    public void showToast(String res) {
        cn.droidlover.xdroidmvp.kit.d.a(res);
    }

    public void showLongToast(String res) {
        cn.droidlover.xdroidmvp.kit.d.b(res);
    }

    /**
     * An amount field's text is refused when it parses to zero or does not parse, e.g. a lone ".".
     */
    protected static boolean isZeroOrInvalid(String value) {
        // Worked cases: "0.00" parses to 0.0 and is refused. "-0" parses to -0.0, which also
        // equals 0. "12.5" is accepted, and "abc" throws and is refused. A null value makes
        // parseDouble throw NullPointerException, which this catch does not handle.
        try {
            return Double.parseDouble(value) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    protected void showLoading(String loadingStr) {

        // The dialog is created once with the first message. Later calls reuse it and change only
        // the text, through setMessage.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getInstance(loadingStr);
        }
        try {
            // Pending transactions run first, so a show() committed by an earlier call is
            // reflected in isAdded(). This keeps two rapid calls from adding the dialog twice.
            getChildFragmentManager().executePendingTransactions();
            if (loadingDialog.isAdded() || loadingDialog.isRemoving() || loadingDialog.isVisible()) {
                return;
            }

            loadingDialog.setMessage(loadingStr);
            loadingDialog.show(getChildFragmentManager(), "");

        } catch (Exception e) {
            // Any exception from the fragment manager is printed and the dialog is simply not
            // shown.
            e.printStackTrace();
        }
    }

    protected void hideLoading() {
        if (null != loadingDialog) {
            try {
                // dismiss() is attempted even if the dialog was never shown; failures are printed
                // and ignored.
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void startLoginActivity(Bundle bundle) {
        // All start helpers read activity, which is null before onAttach and after onDetach.
        cn.droidlover.xdroidmvp.f.a.a(activity).a(LoginActivity.class).a(bundle).a();
    }

    public void startActivity3(Class<?> clazz) {
        cn.droidlover.xdroidmvp.f.a.a(activity).a(clazz).a();
    }

    public void startActivity2(Class<?> clazz, Bundle bundle) {
        cn.droidlover.xdroidmvp.f.a.a(activity).a(clazz).a(bundle).a();
    }

    public void startActivityForResult2(Class<?> clazz, Bundle bundle, int requestCode) {
        cn.droidlover.xdroidmvp.f.a.a(activity).a(clazz)
                .a(requestCode)
                .a(bundle).a();
    }

    public void postDefaultEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BaseEvent(4));
    }

    /**
     * Empty default; subclasses that reload their content, such as UserTradingAgreementFragment,
     * override it.
     */
    protected void refreshData() {
    }
}
