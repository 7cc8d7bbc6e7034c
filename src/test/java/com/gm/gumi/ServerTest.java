/*
 * Starts the app through its splash with a fresh AppDriver and checks that the launch requests
 * were answered by the driver's server. AdActivity must receive the ad object and three update
 * flags in its intent. AgentConfig must hold the home button ids and the server's URL as host. The
 * flow must then carry on to MainActivity.
 */
package com.gm.gumi;

import android.app.Activity;

import com.gm.gumi.kit.AgentConfig;
import com.gm.gumi.model.entity.Ad;
import com.gm.gumi.ui.activity.AdActivity;
import com.gm.gumi.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The splash's requests reach the stand-in server, and its answers reach the screens. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Runs before the driver is built, so each test launches the app from the state
        // resetStatics leaves.
        AppDriver.resetStatics();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void splashRequestsAreAnsweredByTheStandIn() {
        driver.start();
        // Waits for the splash to hand over to AdActivity. The next assertion puts the current
        // activity's string form in its message, so a timeout shows which screen was reached
        // instead.
        driver.until(() -> driver.current() instanceof AdActivity, 15000);
        Activity ad = driver.current();
        assertTrue(String.valueOf(ad), ad instanceof AdActivity);
        // The ad config, the app server list, the store-check ids and the tenant setting all answered.
        assertEquals("开屏活动", ((Ad) ad.getIntent().getSerializableExtra("OBJECT")).getTitle());
        assertTrue(ad.getIntent().getBooleanExtra("AGENT_INFO_UPDATE", false));
        assertTrue(ad.getIntent().getBooleanExtra("appStoreCheckArticleIdsUpdated", false));
        assertTrue(ad.getIntent().getBooleanExtra("homeButtonUpdated", false));
        assertEquals(java.util.Arrays.asList(1, 3, 4, 5), AgentConfig.getInstance().getHomeButtonIds());
        // The host must equal the driver's server URL, which ties the app server list to that
        // server.
        assertEquals(driver.server.url(), AgentConfig.getInstance().getAgent().getHostUrl());

        driver.until(() -> driver.current() instanceof MainActivity, 15000);
        assertTrue(driver.current() instanceof MainActivity);
    }
}
