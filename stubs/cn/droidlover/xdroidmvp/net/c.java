// Stand-in for XDroidMvp's IModel (cn.droidlover.xdroidmvp.net.c), written from its callers.
package cn.droidlover.xdroidmvp.net;

/**
 * Marks a response model that the API transformer g.d() may carry.
 */
public interface c {
}
