// Stand-in for XDroidMvp's ApiSubscriber (cn.droidlover.xdroidmvp.net.a_2), written from its callers.
package cn.droidlover.xdroidmvp.net;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber for API calls: b() runs when the subscription starts, and any failure arrives in
 * a(code, message) (see NetError for the codes). onNext and onComplete are the caller's.
 */
public abstract class a_2<T> extends ResourceSubscriber<T> {

    /**
     * The response class is what callers expect; failures are reported by code and message only,
     * so it is not read here.
     */
    public a_2(Class<T> responseClass) {
    }

    @Override
    protected void onStart() {
        b();
        super.onStart();
    }

    /** Called when the subscription starts, before anything is requested. */
    protected void b() {
    }

    @Override
    public void onError(Throwable e) {
        NetError error = NetError.of(e);
        a(error.code, error.getMessage());
    }

    /** The request failed: an HTTP status code or one of NetError's codes, and a message. */
    protected abstract void a(int code, String message);
}
