/*
 * Runs any request whose response type extends c and delivers each item to a TypedResponseView
 * along with a type value chosen by the caller. Items go to onItem, and failures go to onError
 * with false, the code and the message. onFinish comes from onComplete, which the failure override
 * also calls.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import cn.droidlover.xdroidmvp.net.c;
import com.gm.gumi.view.TypedResponseView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Flowable;

public class RequestPresenter<V extends TypedResponseView, LifecycleEvent>
        extends RxPresenter<V, LifecycleEvent> {


    public RequestPresenter(V view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * clazz is handed to the a_2 constructor for T. type is never sent to the server; it is only
     * echoed back in onItem, so the view can match an item to the request that produced it.
     */
    public <T extends c> void requestList(Class<T> clazz, Flowable<T> observable, final int type) {
        applySchedulers(observable)
                .subscribe(new a_2<T>(clazz) {
                    @Override
                    public void onNext(T response) {
                        handleItem(response);
                    }

                    @Override
                    protected void a(int code, String message) {
                        // Every view call here is guarded, so nothing is delivered once getView()
                        // returns null.
                        if (RequestPresenter.this.getView() != null) {
                            RequestPresenter.this.getView().onError(false, code, message);
                        }
                        // Called even with no view attached, because onComplete does its own
                        // check.
                        onComplete();
                    }

                    public void handleItem(T response) {
                        if (RequestPresenter.this.getView() != null) {
                            // The response goes to onItem as delivered, with no null check and no
                            // look at its success flag.
                            RequestPresenter.this.getView().onItem(type, response);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (RequestPresenter.this.getView() != null) {
                            RequestPresenter.this.getView().onFinish();
                        }
                    }
                });
    }
}
