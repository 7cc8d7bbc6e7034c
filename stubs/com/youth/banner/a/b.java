// Stand-in for youth Banner's OnBannerListener (com.youth.banner.a.b), written from its callers.
package com.youth.banner.a;

public interface b {

    /** Called with the position of the tapped image. */
    void a(int position);
}
