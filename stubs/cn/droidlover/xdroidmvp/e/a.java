// Stand-in for XDroidMvp's IPresent (cn.droidlover.xdroidmvp.e.a), written from its callers.
package cn.droidlover.xdroidmvp.e;

/**
 * A presenter that a view attaches itself to and detaches from when it goes away.
 */
public interface a<V extends b> {

    /** Attaches the view. */
    void a(V view);

    /** Detaches the view. */
    void a();
}
