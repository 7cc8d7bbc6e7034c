package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.c;

import io.reactivex.e_2;

/**
 * Base for all presenters here. It keeps the lifecycle provider that each request is bound to.
 */
public abstract class RxPresenter<V extends cn.droidlover.xdroidmvp.e.b, LifecycleEvent> extends cn.droidlover.xdroidmvp.e.g<V> {

    private com.trello.rxlifecycle2.b<LifecycleEvent> lifecycleProvider;

    public RxPresenter(V view, com.trello.rxlifecycle2.b<LifecycleEvent> lifecycleProvider) {
        a(view);
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Every request in these presenters passes through this method. It is the only user of
     * lifecycleProvider.
     */
    public <T extends c> e_2<T> applySchedulers(e_2<T> observable) {
        return observable.a(cn.droidlover.xdroidmvp.net.g.d())
                .a(cn.droidlover.xdroidmvp.net.g.c())
                .a(lifecycleProvider.D());
    }
}
