package com.gm.gumi.kit;

import android.content.Context;
import android.content.Intent;

import com.gm.gumi.ui.activity.WebActivity;

/**
 * 打开网页
 */
public class WebNavigator {

    /**
     * Opens url in WebActivity with title in its title bar.
     */
    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
