// Stand-in for XDroidMvp's XPresent (cn.droidlover.xdroidmvp.e.g), written from its callers.
package cn.droidlover.xdroidmvp.e;

/**
 * Base presenter: keeps the attached view until it is detached.
 */
public class g<V extends b> implements a<V> {

    private V view;

    @Override
    public void a(V view) {
        this.view = view;
    }

    @Override
    public void a() {
        view = null;
    }

    /** The attached view, or null once detached. */
    public V getView() {
        return view;
    }
}
