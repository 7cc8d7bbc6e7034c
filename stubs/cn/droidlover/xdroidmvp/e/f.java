// Stand-in for XDroidMvp's XFragment (cn.droidlover.xdroidmvp.e.f), written from its callers.
package cn.droidlover.xdroidmvp.e;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment that inflates getLayoutId() once, binds its views, registers with the event bus when
 * asked, and creates its presenter on first use.
 */
public abstract class f<P extends a> extends RxFragment implements b<P> {

    /** The host activity while attached. */
    protected Activity b_3;

    private P presenter;
    private View rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            bindUI(rootView);
        } else if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void bindUI(View rootView) {
        unbinder = cn.droidlover.xdroidmvp.kit.b.a(this, rootView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (useEventBus()) {
            cn.droidlover.xdroidmvp.b.a.a().a(this);
        }
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected P getPresenter() {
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
        if (context instanceof Activity) {
            b_3 = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        b_3 = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            cn.droidlover.xdroidmvp.b.a.a().b(this);
        }
        if (presenter != null) {
            presenter.a();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
    }
}
