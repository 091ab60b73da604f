/*
 * Room type converter that stores a string set as JSON text and reads it back through Gson.
 */
package secure.storage

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SetJsonConverter {
    @TypeConverter
    fun serializeSet(value: Set<String>): String {
        val gson = Gson()
        return gson.toJson(value)
    }

    @TypeConverter
    fun deserializeSet(value: String): Set<String> {
        // TypeToken keeps the generic Set<String> type that erasure would otherwise lose.
        val listType = object : TypeToken<Set<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

}
