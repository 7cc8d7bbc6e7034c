/*
 * Base class for the presenters. It passes the view to the inherited a(view) and keeps the
 * lifecycle provider. It also gives subclasses applySchedulers, which prepares a Flowable, and
 * toRequestBody, which builds JSON request bodies.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.c;

import com.google.gson.Gson;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class RxPresenter<V extends cn.droidlover.xdroidmvp.e.b, LifecycleEvent> extends cn.droidlover.xdroidmvp.e.g<V> {

    /**
     * Used only by applySchedulers to bind each request to the lifecycle.
     */
    private com.trello.rxlifecycle2.LifecycleProvider<LifecycleEvent> lifecycleProvider;

    public RxPresenter(V view, com.trello.rxlifecycle2.LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        a(view);
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Applies g.d(), then g.c(), then bindToLifecycle(), in that order. Binding last means the end
     * of the lifecycle cancels the whole chain. The provider must be non-null.
     */
    public <T extends c> Flowable<T> applySchedulers(Flowable<T> observable) {
        return observable.compose(cn.droidlover.xdroidmvp.net.g.d())
                .compose(cn.droidlover.xdroidmvp.net.g.c())
                .compose(lifecycleProvider.bindToLifecycle());
    }

    /**
     * The request object as a JSON body, with the request's field names as keys.
     */
    public RequestBody toRequestBody(Object request) {
        // A new Gson is built on each call. A null request gives a body containing just the text
        // null.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
    }
}
