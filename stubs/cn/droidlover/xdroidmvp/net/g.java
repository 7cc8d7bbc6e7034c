// Stand-in for XDroidMvp's XApi (cn.droidlover.xdroidmvp.net.g), written from its callers.
package cn.droidlover.xdroidmvp.net;

import com.gm.gumi.kit.SessionCookieStore;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit per base URL, all on one OkHttpClient that keeps the session cookies in
 * SessionCookieStore, and gives the transformers API calls go through.
 */
public class g {

    private static g instance;
    private static OkHttpClient client;

    private final Map<String, Retrofit> retrofits = new HashMap<>();

    private g() {
    }

    public static synchronized g a() {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    /** The Retrofit for baseUrl, built on first use; useRx adds the RxJava2 call adapter. */
    public synchronized Retrofit a(String baseUrl, boolean useRx) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(b())
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /** The shared OkHttpClient. */
    public static synchronized OkHttpClient b() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .cookieJar(SessionCookieStore.getInstance())
                    .build();
        }
        return client;
    }

    /** Subscribes on the I/O scheduler and delivers on the main thread. */
    public static <T> FlowableTransformer<T, T> c() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** Turns any failure of an API call into a NetError with a code and a message. */
    public static <T extends c> FlowableTransformer<T, T> d() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(Throwable e) {
                        return Flowable.error(NetError.of(e));
                    }
                });
            }
        };
    }
}
