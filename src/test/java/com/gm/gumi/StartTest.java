/*
 * Drives the app from launch to MainActivity and clicks each bottom tab in turn. After each click
 * it checks that the fragment visible in the R.id.fl_content container is the class paired with
 * that tab. The shown helper finds that fragment by container id, added state and hidden flag.
 * After each click the test polls it instead of reading it at once, because fragment transactions
 * are committed asynchronously.
 */
package com.gm.gumi;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.gm.gumi.ui.activity.MainActivity;
import com.gm.gumi.ui.fragment.FinancingFragment;
import com.gm.gumi.ui.fragment.HomeFragment;
import com.gm.gumi.ui.fragment.MatchFragment;
import com.gm.gumi.ui.fragment.MineFragment;
import com.gm.gumi.ui.fragment.OptionalFragment;
import com.gm.gumi.ui.fragment.TradeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppDriver driver;

    @org.junit.Before
    public void setUp() throws Exception {
        AppDriver.resetStatics();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** The fragment showing in MainActivity's content area. */
    private static Fragment shown(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Several tab fragments can sit in fl_content at once, and the visible one is the one
            // not hidden; null comes back when none is.
            if (f.getId() == R.id.fl_content && f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void splashLeadsToMainWhoseTabsSwitchFragments() {
        driver.start();
        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        Activity main = driver.current();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        assertTrue(tabs.isShown());
        assertTrue(shown(main) instanceof HomeFragment);

        // ids and fragments are parallel arrays: index i pairs a tab button with the fragment
        // class it must show. rb_home comes last, so the loop ends back on the first screen's
        // fragment after the others have replaced it.
        int[] ids = {R.id.rb_financing, R.id.rb_warren_cup, R.id.rb_optional, R.id.rb_trade, R.id.rb_mine, R.id.rb_home};
        Class<?>[] fragments = {FinancingFragment.class, MatchFragment.class, OptionalFragment.class,
                TradeFragment.class, MineFragment.class, HomeFragment.class};
        int switched = 0;
        for (int i = 0; i < ids.length; i++) {
            View tab = main.findViewById(ids[i]);
            // Tabs not shown in this configuration are skipped rather than clicked, and they do
            // not count toward switched.
            if (!tab.isShown()) continue;
            tab.performClick();
            Class<?> want = fragments[i];
            // fragments[i] is copied to an effectively final local so the lambda can capture it.
            driver.until(() -> want.isInstance(shown(main)), 10000);
            assertEquals(fragments[i], shown(main).getClass());
            switched++;
        }
        // At least four of the six tabs must have been visible and switched.
        assertTrue(switched >= 4);
    }
}
