/*
 * Loads images for the banner library with Glide and applies one set of RequestOptions, holding a
 * placeholder and an error drawable, to each load. The default constructor uses the same
 * placeholder drawable for both. setOptions replaces the options that later displayImage calls
 * use.
 */
package com.gm.gumi.kit;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gm.gumi.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    private int placeholderId = R.drawable.bg_image_placeholder; // 占位图
    private int errorId = R.drawable.bg_image_placeholder; // 错误图

    private RequestOptions options;

    public GlideImageLoader() {
        options = new RequestOptions();
        options.placeholder(placeholderId);
        options.error(errorId);
    }

    public GlideImageLoader(int placeholderId, int errorId) {
        this.placeholderId = placeholderId;
        this.errorId = errorId;
        options = new RequestOptions();
        options.placeholder(placeholderId);
        options.error(errorId);
    }

    public RequestOptions getOptions() {
        return options;
    }

    public void setOptions(RequestOptions options) {
        this.options = options;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The options are installed as the default request options of the RequestManager for this
        // context, so other loads made through that manager can inherit them as well.
        Glide.with(context).setDefaultRequestOptions(options).load(path).into(imageView);
    }
}
