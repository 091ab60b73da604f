package testsupport;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import net.sqlcipher.database.SupportFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SQLCipher's native library exists only for Android ABIs, so on the host JVM its SupportFactory
 * opens databases with the framework SQLite that Robolectric runs instead. The passphrase and hook
 * go unused: the files are not encrypted. Enable with
 * {@code @Config(shadows = ShadowSupportFactory.class, instrumentedPackages = "net.sqlcipher")}.
 */
@Implements(SupportFactory.class)
public class ShadowSupportFactory {

    @Implementation
    protected SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
