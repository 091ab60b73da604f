/*
 * Creates Room database builders that open through the given SQLCipher support factory and allow
 * queries on the main thread.
 */
package secure.storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import net.sqlcipher.database.SupportFactory

class RoomDatabaseFactory(
    private val context: Context,
    private val factory: SupportFactory
) {

    companion object {
        private val CIPHER_HEADER_BYTES_FOR_SQLITE_DATABASE = "SQLite format ".toByteArray()
    }

    fun <E : RoomDatabase> createBuilder(
        clazz: Class<E>,
        name: String
    ): RoomDatabase.Builder<E> {
        // The caller still calls build() on the returned builder, so it can add migrations or
        // callbacks first.
        val builder = Room.databaseBuilder(context, clazz, name).allowMainThreadQueries()
        return builder.openHelperFactory(factory)
    }
}
