// Stand-in for youth Banner's ImageLoader (com.youth.banner.loader.ImageLoader), written from its callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner image (a URL, file, resource id, ...) into the banner's ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
