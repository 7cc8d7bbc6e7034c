/*
 * Sends a text value to getCreateCoupons and reports the BaseModel result to a ModelView through
 * onModelResult. Loading is set true in the b() override and false in onComplete. Failures report
 * false with the code and message, then call onComplete. Every view call except the one in b() is
 * guarded by a null check on getView().
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.view.ModelView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class TextRequestPresenter<V extends ModelView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {
    public TextRequestPresenter(V view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void fetchByText(String text) {

        // text is passed to the service unchanged; empty or null values are not filtered here.
        applySchedulers(ApiProvider.getApiService().getCreateCoupons(text))
                .subscribe(new a_2<BaseModel>(BaseModel.class) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        handleModel(baseModel);
                    }

                    @Override
                    protected void b() {
                        super.b();
                        // Unlike the other callbacks, this call has no null guard, so the view
                        // must be attached at this point.
                        TextRequestPresenter.this.getView().onLoading(true);
                    }

                    @Override
                    protected void a(int code, String message) {
                        // Because of this check, no failure is delivered once getView() returns null.
                        if (TextRequestPresenter.this.getView() != null) {
                            TextRequestPresenter.this.getView().onModelResult(false, code, message, null);
                        }
                        // Called even when getView() is null, since onComplete has its own check.
                        onComplete();
                    }

                    public void handleModel(BaseModel baseModel) {
                        if (TextRequestPresenter.this.getView() != null) {
                            if (baseModel != null) {
                                // The server's flag, code and message are passed through, so a
                                // result with isSuccess() false still reaches onModelResult with
                                // the model.
                                TextRequestPresenter.this.getView().onModelResult(baseModel.isSuccess(),
                                        baseModel.getCode(),
                                        baseModel.getMessage(),
                                        baseModel);
                            } else {
                                // A null model is reported as a failure with code 103 and a fixed
                                // message, so the view is never handed a null model with success
                                // true.
                                TextRequestPresenter.this.getView().onModelResult(false, 103, "数据为空", null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (TextRequestPresenter.this.getView() != null) {
                            TextRequestPresenter.this.getView().onLoading(false);
                        }
                    }
                });
    }
}
