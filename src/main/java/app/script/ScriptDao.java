/*
 * Room generates the SQL for each abstract method at build time; the Completable and Single
 * methods run their statement only when subscribed, while deleteAll runs at once on the calling
 * thread.
 */
package app.script;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Room DAO of the `Scripts` table: one row of script text and variables per script environment.
 */
@Dao
public abstract class ScriptDao {

    @Query("DELETE FROM Scripts")
    public abstract void deleteAll();

    @Query("DELETE FROM Scripts WHERE scriptEnvironment = :scriptEnvironment")
    public abstract Completable deleteByEnvironment(String scriptEnvironment);

    /**
     * Fails with EmptyResultSetException when the environment has no script.
     */
    @Query("SELECT script FROM Scripts WHERE scriptEnvironment = :scriptEnvironment")
    public abstract Single<String> getScript(String scriptEnvironment);

    /**
     * An empty table gives an empty list rather than the error that getScript raises.
     */
    @Query("SELECT * FROM Scripts")
    public abstract Single<List<ScriptEntity>> getAllScripts();

    /**
     * A row that conflicts with an existing one replaces it instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Completable insert(ScriptEntity scriptEntity);

    @Query("UPDATE Scripts SET scriptVariables = :scriptVariables WHERE scriptEnvironment = :scriptEnvironment")
    public abstract Completable updateScriptVariables(String scriptEnvironment, String scriptVariables);
}
