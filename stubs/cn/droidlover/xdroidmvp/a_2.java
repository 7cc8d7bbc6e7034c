// Stand-in for XDroidMvp's configuration flags (XDroidConf, cn.droidlover.xdroidmvp.a_2), written from its callers.
package cn.droidlover.xdroidmvp;

public class a_2 {

    /** Development logging switch; callers hand it to RxPermissions' logging. */
    public static boolean i = false;
}
