// Stand-in for XDroidMvp's ILoader (cn.droidlover.xdroidmvp.c.c), written from its callers.
package cn.droidlover.xdroidmvp.c;

import android.widget.ImageView;

import java.io.File;

/**
 * Loads an image into an ImageView.
 */
public interface c {

    /** Loads the image at url; options may be null. */
    void a(ImageView target, String url, a options);

    /** Loads the image file; options may be null. */
    void a(ImageView target, File file, a options);

    /**
     * Load options. Callers only ask for the defaults.
     */
    class a {

        public static a a() {
            return new a();
        }
    }
}
