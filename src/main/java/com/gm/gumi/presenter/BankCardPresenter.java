/*
 * Adds and deletes a user's bank card by posting JSON request bodies and reporting the outcome to
 * an ActionOnlyView. Both methods follow one pattern: onLoading(true) in the b() override, then
 * the result or failure sent with a success flag, then onLoading(false) from onComplete. The
 * failure path calls onComplete directly. Adding reports through onError and deleting through
 * onFailure, so the method called tells the view which action finished. The view is used without
 * null checks.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.reqest.AddUserBankCardRequest;
import com.gm.gumi.model.reqest.DeleteUserBankCardRequest;
import com.gm.gumi.view.ActionOnlyView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class BankCardPresenter<LifecycleEvent> extends RxPresenter<ActionOnlyView, LifecycleEvent> {

    public BankCardPresenter(ActionOnlyView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * idCard and identifyCode are wrapped in AddUserBankCardRequest and serialised to JSON by
     * toRequestBody.
     */
    public void addBankCard(int idCard, String identifyCode) {
        AddUserBankCardRequest addUserBankCardRequest = new AddUserBankCardRequest(idCard, identifyCode);
        applySchedulers(ApiProvider.getApiService().addUserBankCard(toRequestBody(addUserBankCardRequest)))
                .subscribe(new a_2<BaseModel>(BaseModel.class) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        handleModel(baseModel);
                    }

                    @Override
                    protected void b() {
                        super.b();
                        BankCardPresenter.this.getView().onLoading(true);
                    }

                    @Override
                    protected void a(int code, String message) {
                        BankCardPresenter.this.getView().onError(false, code, message);
                        // The direct call turns loading off after a failure as well as after a
                        // result.
                        onComplete();
                    }

                    public void handleModel(BaseModel baseModel) {
                        // The server's success flag is passed through, so onError also carries
                        // successful results; the view must check the first argument.
                        BankCardPresenter.this.getView().onError(baseModel.isSuccess(), baseModel.getCode(), baseModel.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        BankCardPresenter.this.getView().onLoading(false);
                    }
                });
    }

    /**
     * Only idCard goes into the delete request.
     */
    public void deleteBankCard(int idCard) {
        DeleteUserBankCardRequest deleteUserBankCardRequest = new DeleteUserBankCardRequest(idCard);
        applySchedulers(ApiProvider.getApiService().deleteUserBankCard(toRequestBody(deleteUserBankCardRequest)))
                .subscribe(new a_2<BaseModel>(BaseModel.class) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        handleModel(baseModel);
                    }

                    @Override
                    protected void b() {
                        super.b();
                        BankCardPresenter.this.getView().onLoading(true);
                    }

                    @Override
                    protected void a(int code, String message) {
                        BankCardPresenter.this.getView().onFailure(false, code, message);
                        onComplete();
                    }

                    public void handleModel(BaseModel baseModel) {
                        // As with adding, results and failures share one callback, here onFailure,
                        // and the flag tells them apart.
                        BankCardPresenter.this.getView().onFailure(baseModel.isSuccess(), baseModel.getCode(), baseModel.getMessage());
                    }

                    // Runs after either outcome, so the view always leaves the loading state once
                    // the stream ends or fails.
                    @Override
                    public void onComplete() {
                        BankCardPresenter.this.getView().onLoading(false);
                    }
                });
    }
}
