package com.gm.gumi.kit;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class ActivityUtils {

    /**
     * Common window setup for the simulated-match screens: they are shown in portrait only.
     */
    public static void init(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
