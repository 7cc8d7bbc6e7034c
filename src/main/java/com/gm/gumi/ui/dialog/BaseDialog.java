/*
 * Abstract non-cancelable dialog base with a transparent window, a root view inflated once and
 * reused, optional EventBus registration and a lazily created presenter. onActivityCreated runs
 * the subclass hooks in a fixed order, and onDestroyView reverses the setup by unregistering from
 * EventBus, dropping the presenter, releasing the stored presenters and unbinding the views.
 */
package com.gm.gumi.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.Unbinder;

import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.presenter.RxPresenter;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.ListIterator;

public abstract class BaseDialog<T, P extends cn.droidlover.xdroidmvp.e.a> extends RxDialogFragment
        implements cn.droidlover.xdroidmvp.e.b<P> {

    protected GenericResultCallback<T> callback;
    public void setCallback(GenericResultCallback<T> callback) {
        this.callback = callback;
    }

    private Unbinder unbinder;
    private View rootView;
    protected Activity activity;
    protected LayoutInflater layoutInflater;
    protected int defaultDialogId = 1014;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setStyle(1, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when needsEventBus returns true, matching the registration in
        // onActivityCreated, so that override must return the same value on both calls.
        if (needsEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing the presenter makes the next getPresenter call create and attach a new one.
        presenter = null;
        releaseSubscriptions();
        // The unbinder comes from bindViews, which onCreateView calls on every path, so it is set
        // whenever a view was created.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean needsEventBus() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        layoutInflater = inflater;
        // The root view is inflated once and reused when the dialog view is recreated
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            bindViews(rootView);
        } else {
            // A reused view may still belong to the previous container, and Android refuses to add
            // a view that already has a parent, so it is detached first.
            ViewGroup parent = ((ViewGroup) rootView.getParent());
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
        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Hook order is widgets, then listeners, then data with no arguments, then data with the
        // saved state, all after EventBus registration.
        initWidgets();
        setListeners();
        initData();
        initData(savedInstanceState);
    }

    protected void initData() {

    }

    /**
     * Calls a() on each non-null entry and empties the list; a null list is skipped.
     */
    private void releaseSubscriptions() {
        if (releasables != null) {
            ListIterator<RxPresenter> listitr = releasables.listIterator();
            while (listitr.hasNext()) {
                RxPresenter p = listitr.next();
                if (null != p) {
                    p.a();
                }
            }
            releasables.clear();
        }
    }

    /**
     * Stores the returned Unbinder so onDestroyView can release the bindings.
     */
    public void bindViews(View root) {
        unbinder = cn.droidlover.xdroidmvp.kit.b.a(this, root);
    }

    public void setListeners() {}

    protected void initWidgets() { }

    private ArrayList<RxPresenter> releasables;
    private P presenter;

    @SuppressWarnings("unchecked")
    protected P getPresenter() {
        // Created on first use and passed this view through a(this); later calls return the same
        // instance until onDestroyView clears it.
        if (presenter == null) {
            presenter = (P) createPresenter();
            if (presenter != null) {
                presenter.a(this);
            }
        }
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when attached to a non-Activity context, and onDetach nulls it
        // again, so subclasses may only use it between attach and detach.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
