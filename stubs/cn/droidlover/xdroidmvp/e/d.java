// Stand-in for XDroidMvp's VDelegate (cn.droidlover.xdroidmvp.e.d), written from its callers.
package cn.droidlover.xdroidmvp.e;

/**
 * Helper that follows its host's lifecycle.
 */
public interface d {

    /** Host resumed. */
    void a();

    /** Host paused. */
    void b();

    /** Host destroyed. */
    void c();
}
