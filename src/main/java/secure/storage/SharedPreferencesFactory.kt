package secure.storage

import com.zennetec.storage.PreferenceDatabase

class SharedPreferencesFactory constructor(val baseRoomBuilder: RoomDatabaseFactory): PreferenceProvider {

    /**
     * The database is built once, on the first getPreferences call, and every namespace shares
     * that one DAO.
     */
    private val preferenceDaoLazy = lazy {
        val builder = baseRoomBuilder.createBuilder(PreferenceDatabase::class.java, "sharedPrefs")
        val db = builder.build()
        db.getPreferenceDao()
    }

    /**
     * Creates a Dao backed SharedPreferences object to be used in place
     * @return [SharedPreferences] wrapper for [PreferenceStore]
     */
    override fun getPreferences(nameSpace: String): PreferenceDaoSharedPreferences = PreferenceDaoSharedPreferences(preferenceDaoLazy.value, nameSpace)
}
