/*
 * Exercises EnvironmentLoader.parseEnvironments on JSON text that may hold an array or a single
 * object and must never throw. It also checks how EnvironmentModel derives a name from the
 * instance URL when none is given.
 */
package com.zennetec.sdk.auth.environments;

import android.app.Application;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Predefined instances for sign-in: an array or a single object, and a name taken from the host when unnamed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a unit under test, not the app
public class EnvironmentLoaderTest {

    @Test
    public void readsArrayAndSingleObject() {
        // The second entry has only InstanceUrl, so its other fields fall back to defaults; only
        // the list size depends on it here.
        List<EnvironmentModel> list = EnvironmentLoader.parseEnvironments(
                "[{\"Name\":\"Dev\",\"InstanceUrl\":\"https://dev.example.org\",\"ForceLocalLogin\":true,"
                        + "\"IsVisible\":false,\"MinVersion\":\"3\"},{\"InstanceUrl\":\"https://b.example.org\"}]");
        assertEquals(2, list.size());
        EnvironmentModel dev = list.get(0);
        assertEquals("Dev", dev.getName());
        assertTrue(dev.isForceLocalLogin());
        assertFalse(dev.isVisible());
        assertEquals("3", dev.getMinVersion());

        // A lone object is wrapped into a one-element list.
        assertEquals(1, EnvironmentLoader.parseEnvironments("{\"Name\":\"One\",\"InstanceUrl\":\"https://one.example.org\"}").size());
    }

    @Test
    public void malformedOrScalarJsonGivesEmptyList() {
        // Both truncated JSON and a bare number give an empty list instead of an exception.
        assertTrue(EnvironmentLoader.parseEnvironments("[{\"Name\":").isEmpty());
        assertTrue(EnvironmentLoader.parseEnvironments("42").isEmpty());
    }

    @Test
    public void unnamedInstanceIsNamedByItsHost() {
        assertEquals("acme", new EnvironmentModel("", "HTTPS://Acme.Example.org/", null, false, null).getName());
        assertEquals("10.1.2.3", new EnvironmentModel(null, "https://10.1.2.3:8443", null, false, null).getName());
    }
}
