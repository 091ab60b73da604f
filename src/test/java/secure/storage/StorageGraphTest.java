package secure.storage;

import android.app.Application;
import android.content.Context;

import app.lifecycle.ObserverComponentImpl;

import errorreporting.NoOpCrashReporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.AndroidKeyStoreProvider;
import testsupport.ShadowSupportFactory;

import static org.junit.Assert.assertEquals;

/** The storage graph as the app builds it at start, on the test key store and unencrypted SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowSupportFactory.class, instrumentedPackages = "net.sqlcipher")
public class StorageGraphTest {

    @Before
    public void installKeyStore() {
        AndroidKeyStoreProvider.install();
    }

    /** Built the way ServiceNow.buildComponents builds it. */
    public static StorageComponent buildComponent(Context context) {
        return StorageComponentImpl.builder().setContext(context)
                .setSecurityModule(ObserverComponentImpl.builder().build())
                .setName("test-instance-id")
                .setOptions(new NoOpCrashReporter())
                .setFile(context.getFilesDir())
                .build();
    }

    @Test
    public void preferenceWrittenThroughOneGraphIsReadThroughAnother() {
        Context context = RuntimeEnvironment.getApplication();
        buildComponent(context).getStorage().getPreferences("test").edit().putString("key", "value").commit();

        assertEquals("value", buildComponent(context).getStorage().getPreferences("test").getString("key", null));
    }

    @Test
    public void databaseKeyIsStableForTheInstanceId() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(buildComponent(context).getConfig().hashFirebaseId(), buildComponent(context).getConfig().hashFirebaseId());
    }
}
