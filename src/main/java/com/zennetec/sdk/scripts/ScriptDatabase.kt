/*
 * Abstract Room database that exposes a ScriptDao through its single abstract getter.
 */
package com.zennetec.sdk.scripts

import androidx.room.RoomDatabase
import app.script.ScriptDao

abstract class ScriptDatabase : RoomDatabase() {
    abstract fun getScriptDao(): ScriptDao

    companion object {
    }
}
