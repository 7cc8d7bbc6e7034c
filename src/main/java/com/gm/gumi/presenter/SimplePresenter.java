/*
 * Adds no behavior to RxPresenter. It only narrows the view type to ProgressOnlyView and passes
 * both constructor arguments to the superclass.
 */
package com.gm.gumi.presenter;

import com.gm.gumi.view.ProgressOnlyView;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 此类仅仅增加 加载框操作的view定义
 */
public class SimplePresenter<V extends ProgressOnlyView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {

    /**
     * Instantiates a new Rx presenter.
     */
    public SimplePresenter(V v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }
}
