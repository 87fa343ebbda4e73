/*
 * Checks that AppController's singleton builds its news and event tabs from the settings resource,
 * with the first news tab having ID 0, and that `getWxApi` returns an object.
 */
package io.dcloud.H5074A4C4.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {
    @Test
    public void tabsComeFromTheSettingsResource() {
        AppController app = AppController.getInstance();
        assertEquals(0, app.getNewsTabs().get(0).getID());
        assertEquals("Markets", app.getNewsTabs().get(2).getTitle());
        assertEquals("Forums", app.getEventTabs().get(1).getTitle());
        assertNotNull(app.getWxApi());
    }
}
