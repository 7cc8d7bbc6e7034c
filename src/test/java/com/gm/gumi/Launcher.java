package com.gm.gumi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the manifest's launcher activity against the stand-in
 * server, lets the app run as on a phone and prints each screen that opens with its texts.
 * Not a test (its name keeps it out of the test run); run it with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        driver.print = true;
        System.out.println("[server] " + driver.server.url());
        driver.start();
        driver.run(Long.getLong("launch.millis", 7000L));
        driver.stop();
    }
}
