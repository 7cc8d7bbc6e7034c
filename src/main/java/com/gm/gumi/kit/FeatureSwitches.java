/*
 * Tracks a review-passed flag and eight on/off feature flags in one lazily created instance. The
 * pass flag is saved under the key "pass" with the name "SP_APP_COMMON", which StockContentStore
 * also uses. The eight feature flags live only in memory and are filled from an int array by
 * applyFeatures.
 */
package com.gm.gumi.kit;

import com.gm.gumi.App;

import cn.droidlover.xdroidmvp.kit.q;

public class FeatureSwitches {

    private static FeatureSwitches instance;

    // 是否审核通过
    private boolean passed = false;

    private boolean feature1;
    private boolean feature2;
    private boolean feature3;
    private boolean feature4;
    private boolean feature5;
    private boolean feature6;
    private boolean feature7;
    private boolean feature8;

    public static FeatureSwitches getInstance() {
        if (instance == null) {
            synchronized (FeatureSwitches.class) {
                if (instance == null) {
                    instance = new FeatureSwitches();
                }
            }
        }
        return instance;
    }

    /**
     * Element i sets feature i+1, and only the value 1 turns a flag on. Indices are read in order,
     * so an array of length 5 sets features 1 to 5 and then throws at index 5. The exception is
     * caught, and features 6 to 8 keep their previous values. A null array changes nothing.
     */
    public void applyFeatures(int[] features_v2) {
        try {
            if (features_v2 != null) {
                this.setFeature1(features_v2[0] == 1);
                this.setFeature2(features_v2[1] == 1);
                this.setFeature3(features_v2[2] == 1);
                this.setFeature4(features_v2[3] == 1);
                this.setFeature5(features_v2[4] == 1);
                this.setFeature6(features_v2[5] == 1);
                this.setFeature7(features_v2[6] == 1);
                this.setFeature8(features_v2[7] == 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a true result sticks in memory; while the field is false, the saved value is read again
     * on each call, defaulting to false.
     */
    public boolean isPassed() {
        if (!passed) {
            passed = readBoolean("pass");
        }
        return passed;
    }

    /**
     * Only true is saved. setPassed(false) clears the field, but the next isPassed reloads a
     * previously saved true, so once a pass is saved this class cannot turn it back off.
     */
    public void setPassed(boolean passed) {
        if (passed) {
            saveBoolean("pass", true);
        }
        this.passed = passed;
    }

    public boolean isFeature1() {
        return feature1;
    }

    public void setFeature1(boolean feature1) {
        this.feature1 = feature1;
    }

    public boolean isFeature2() {
        return feature2;
    }

    public void setFeature2(boolean feature2) {
        this.feature2 = feature2;
    }

    public boolean isFeature3() {
        return feature3;
    }

    public void setFeature3(boolean feature3) {
        this.feature3 = feature3;
    }

    public boolean isFeature4() {
        return feature4;
    }

    public void setFeature4(boolean feature4) {
        this.feature4 = feature4;
    }

    public boolean isFeature5() {
        return feature5;
    }

    public void setFeature5(boolean feature5) {
        this.feature5 = feature5;
    }

    public boolean isFeature6() {
        return feature6;
    }

    public void setFeature6(boolean feature6) {
        this.feature6 = feature6;
    }

    public boolean isFeature7() {
        return feature7;
    }

    public void setFeature7(boolean feature7) {
        this.feature7 = feature7;
    }

    public boolean isFeature8() {
        return feature8;
    }

    public void setFeature8(boolean feature8) {
        this.feature8 = feature8;
    }

    /**
     * SharedPreference 操作
     */
    private void saveBoolean(String key, boolean value) {
        q.a(App.getContext(), "SP_APP_COMMON").a(key, value);
    }

    private boolean readBoolean(String key) {
        return q.a(App.getContext(), "SP_APP_COMMON")
                .b(key, false);
    }
}
