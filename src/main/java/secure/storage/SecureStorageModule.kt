/*
 * Supplies the parts of the encrypted storage stack. A passphrase from the key manager becomes an
 * SQLCipher SupportFactory. That factory carries a hook that sets the license before keying and
 * the KDF iteration count after it, and the utility database opens through it. The module also
 * creates the vault and temp directories and binds concrete vault, preference and cipher classes
 * to the interfaces callers use.
 */
package secure.storage

import android.content.Context
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.room.Room
import com.zennetec.storage.FileStorage
import com.zennetec.storage.EncryptedVault
import com.zennetec.storage.SqlCipherFileCipher
import com.zennetec.storage.UtilityDatabase
import java.io.File
import javax.crypto.SecretKeyFactory
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook
import net.sqlcipher.database.SupportFactory
import securestorage.Encryptor

class SecureStorageModule {

    /**
     * Base64.DEFAULT breaks long output into lines and ends it with a newline.
     */
    fun provideEncoder(): SecureDbKeyManager.Base64Encoder = object : SecureDbKeyManager.Base64Encoder {
        override fun encode(byteArray: ByteArray): String {
            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
    }

    fun provideDatabaseKey(secureDBKeyUtil: SecureDbKeyManager): String {
        return secureDBKeyUtil.hashFirebaseId()
    }

    // Registers the SQLCipher license before keying and lowers the KDF iteration count after keying.
    fun provideDatabaseHook(licenseKey: String): SQLiteDatabaseHook = object : SQLiteDatabaseHook {
        override fun postKey(sqLiteDatabase: SQLiteDatabase) {
            // Runs after the key is set and before the database is first read, which is when
            // SQLCipher applies kdf_iter.
            sqLiteDatabase.query("PRAGMA kdf_iter = 1;").close()
        }

        override fun preKey(sqLiteDatabase: SQLiteDatabase) {
            val licenseString = "PRAGMA cipher_license = '$licenseKey';"
            val cursor = sqLiteDatabase.query(licenseString)
            cursor.moveToNext()
            cursor.close()
        }
    }

    /**
     * A null file resolves FileVault against the working directory. The mkdirs result is ignored,
     * so the File is returned whether or not the directory exists.
     */
    fun provideFileVaultDirectory(file: File?): File {
        val fileVault = File(file, "FileVault")
        fileVault.mkdirs()
        return fileVault
    }

    fun provideTempDirectory(file: File?): File {
        val tmp = File(file, "tmp")
        tmp.mkdirs()
        return tmp
    }

    fun provideSecretKeyFactory(): SecretKeyFactory {
        // Asks the Android Keystore provider for an HMAC-SHA256 key factory and throws if that
        // provider lacks the algorithm.
        return SecretKeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, ANDROID_KEYSTORE)
    }

    fun provideSupportFactory(databaseKey: String, hook: SQLiteDatabaseHook?): SupportFactory {
        // The passphrase chars become bytes, and the false flag tells SupportFactory not to clear
        // that array after use.
        val passphrase: ByteArray = SQLiteDatabase.getBytes(databaseKey.toCharArray())
        return SupportFactory(passphrase, hook, false)
    }

    fun provideUtilityDatabase(context: Context, factory: SupportFactory): UtilityDatabase {
        // Same settings as RoomDatabaseFactory.createBuilder, but built here under the fixed name
        // UtilityDB.
        return Room.databaseBuilder(context, UtilityDatabase::class.java, "UtilityDB")
            .openHelperFactory(factory)
            .allowMainThreadQueries()
            .build()
    }

    fun provideFileStorage(sqlCipherFileVault: EncryptedVault): FileStorage {
        return sqlCipherFileVault
    }

    fun providePreferenceProvider(securePreferenceProvider: SharedPreferencesFactory): PreferenceProvider {
        return securePreferenceProvider
    }

    fun provideEncryptor(sqlCipherEncryptor: SqlCipherFileCipher): Encryptor {
        return sqlCipherEncryptor
    }

    fun provideLicenseKey(): String {
        return "OmNpZDp5ZXYuZ29sZGluQHNlcnZpY2Vub3cuY29tOnBsYXRmb3JtOjE2Mzg0OmV4cGlyZTpuZXZlcjp2ZXJzaW9uOjE6aG1hYzo4MDY5M2QxOWU1N2VhZDY4NWM1YjZmZDIzMWM1OTU5MTljM2Y5MjVj"
    }

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    }
}
