/*
 * Loads contact information and shows it in a ContactUsView. The b() override calls
 * onLoading(true), onSuccess carries both results and failures, and onComplete calls
 * onLoading(false). The failure override calls onComplete itself, so loading also ends after an
 * error. No view call is null-checked.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.model.response.GetContactUsResponse;
import com.gm.gumi.view.ContactUsView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class ContactUsPresenter<LifecycleEvent> extends RxPresenter<ContactUsView, LifecycleEvent> {

    public ContactUsPresenter(ContactUsView view, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void fetchContactUs() {
        // The argument 1 is fixed; callers cannot choose it.
        applySchedulers(ApiProvider.getApiService().getContactInfo(1))
                .subscribe(new a_2<GetContactUsResponse>(GetContactUsResponse.class) {
                    @Override
                    public void onNext(GetContactUsResponse getContactUsResponse) {
                        handleResponse(getContactUsResponse);
                    }

                    // Public here, unlike the protected b() overrides in most of the other
                    // presenters. super.b() still runs before loading is shown.
                    @Override
                    public void b() {
                        super.b();
                        ContactUsPresenter.this.getView().onLoading(true);
                    }

                    @Override
                    protected void a(int code, String message) {
                        // Reports false with no data, then ends loading through onComplete.
                        ContactUsPresenter.this.getView().onSuccess(false, code, message, null);
                        onComplete();
                    }

                    public void handleResponse(GetContactUsResponse getContactUsResponse) {
                        // A result with isSuccess() false still goes to onSuccess; the view reads
                        // the flag.
                        ContactUsPresenter.this.getView().onSuccess(getContactUsResponse.isSuccess(), getContactUsResponse.getCode(),
                                getContactUsResponse.getMessage(), getContactUsResponse);
                    }

                    @Override
                    public void onComplete() {
                        ContactUsPresenter.this.getView().onLoading(false);
                    }
                });
    }
}
