/*
 * Stores and reads scripts in the Scripts table through Room, keyed by script environment. The
 * constructor prepares one insert adapter and three shared statements over the given database.
 * Each write method acquires its statement, binds arguments, runs it inside a transaction and
 * releases it in a finally block. Each overridden DAO method except deleteAll returns an RxJava
 * Completable or Single whose work runs only when subscribed, and runs again on each subscription.
 * Reads build a pooled RoomSQLiteQuery at call time and release it only when the Callable holding
 * it is finalized.
 */
package com.zennetec.sdk.scripts;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.script.ScriptDao;
import app.script.ScriptEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public final class ScriptDao_Impl extends ScriptDao {
    private final RoomDatabase __db;
    /**
     * Each SharedSQLiteStatement keeps one compiled statement that acquire hands out and release
     * returns, so repeated calls reuse it instead of recompiling the SQL.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByEnvironment;
    private final SharedSQLiteStatement __preparedStmtOfUpdateVariables;
    private final EntityInsertionAdapter<ScriptEntity> __insertionAdapterOfScriptEntity;

    /**
     * Read by ScriptDatabase_Impl.getRequiredTypeConverters; the empty list means this DAO needs
     * no type converters to be supplied.
     */
    public static List<Class<?>> getTypeConverters() {
        return Collections.emptyList();
    }

    public ScriptDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfScriptEntity = new EntityInsertionAdapter<ScriptEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ScriptEntity scriptEntity) {
                // Parameter indexes 1 to 4 follow the column order in createQuery, so reordering
                // one side without the other would store values in the wrong columns. A null field
                // binds SQL NULL, which the table rejects for scriptEnvironment and script because
                // both are declared NOT NULL.
                if (scriptEntity.getScriptEnvironment() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, scriptEntity.getScriptEnvironment());
                }
                if (scriptEntity.getVersion() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, scriptEntity.getVersion());
                }
                if (scriptEntity.getScript() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, scriptEntity.getScript());
                }
                if (scriptEntity.getScriptVariables() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, scriptEntity.getScriptVariables());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE works together with scriptEnvironment being the primary key:
                // inserting two entities with environment "A" leaves one row holding the second
                // entity's values.
                return "INSERT OR REPLACE INTO `Scripts` (`scriptEnvironment`,`version`,`script`,`scriptVariables`) VALUES (?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteByEnvironment = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM Scripts WHERE scriptEnvironment = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM Scripts";
            }
        };
        this.__preparedStmtOfUpdateVariables = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE Scripts SET scriptVariables = ? WHERE scriptEnvironment = ?";
            }
        };
    }

    @Override // app.script.ScriptDao
    public void deleteAll() {
        // Unlike the other DAO methods, this runs at once on the caller's thread. It first checks
        // that the caller is not inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back. The finally block returns the shared statement even on failure.
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override // app.script.ScriptDao
    public Completable deleteByEnvironment(final String scriptEnvironment) {
        // Nothing runs until the Completable is subscribed. Returning null from the Callable only
        // signals completion.
        return Completable.fromCallable(new Callable() {
            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                SupportSQLiteStatement acquire = ScriptDao_Impl.this.__preparedStmtOfDeleteByEnvironment.acquire();
                // A null environment binds NULL, and "scriptEnvironment = NULL" matches no row, so
                // the delete removes nothing and still completes.
                String environment = scriptEnvironment;
                if (environment == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, environment);
                }
                ScriptDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ScriptDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ScriptDao_Impl.this.__db.endTransaction();
                    ScriptDao_Impl.this.__preparedStmtOfDeleteByEnvironment.release(acquire);
                }
            }
        });
    }

    @Override // app.script.ScriptDao
    public Single<String> getScript(String scriptEnvironment) {
        // The environment is bound now, when getScript is called, so every subscription to the
        // returned Single reruns the same bound query.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT script FROM Scripts WHERE scriptEnvironment = ?", 1);
        if (scriptEnvironment == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, scriptEnvironment);
        }
        return RxRoom.createSingle(new Callable<String>() {
            @Override // java.lang.Object
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public String call() throws Exception {
                String script;
                Cursor query = DBUtil.query(ScriptDao_Impl.this.__db, acquire, false, null);
                try {
                    if (query.moveToFirst()) {
                        if (query.isNull(0)) {
                            script = null;
                        } else {
                            script = query.getString(0);
                        }
                    } else {
                        script = null;
                    }
                    // A missing row and a row whose script is NULL both reach the exception,
                    // because an RxJava Single cannot emit null. For example, an environment with
                    // no stored row makes the subscriber receive onError with
                    // EmptyResultSetException.
                    if (script != null) {
                        return script;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override // app.script.ScriptDao
    public Single<List<ScriptEntity>> getAllScripts() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Scripts", 0);
        return RxRoom.createSingle(new Callable<List<ScriptEntity>>() {
            @Override // java.lang.Object
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<ScriptEntity> call() throws Exception {
                Cursor query = DBUtil.query(ScriptDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name because SELECT * returns them in table order.
                    // getColumnIndexOrThrow throws if a column is absent.
                    int scriptEnvironmentColumn = CursorUtil.getColumnIndexOrThrow(query, "scriptEnvironment");
                    int versionColumn = CursorUtil.getColumnIndexOrThrow(query, "version");
                    int scriptColumn = CursorUtil.getColumnIndexOrThrow(query, "script");
                    int scriptVariablesColumn = CursorUtil.getColumnIndexOrThrow(query, "scriptVariables");
                    // The capacity comes from the row count. An empty table yields an empty list
                    // as a normal success, unlike getScript, which errors.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Constructor arguments are environment, version, script, variables, in
                        // that order. Each SQL NULL becomes a Java null.
                        arrayList.add(new ScriptEntity(query.isNull(scriptEnvironmentColumn) ? null : query.getString(scriptEnvironmentColumn), query.isNull(versionColumn) ? null : query.getString(versionColumn), query.isNull(scriptColumn) ? null : query.getString(scriptColumn), query.isNull(scriptVariablesColumn) ? null : query.getString(scriptVariablesColumn)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override // app.script.ScriptDao
    public Completable insert(final ScriptEntity scriptEntity) {
        return Completable.fromCallable(new Callable() {
            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                // The insertion adapter acquires and releases its own statement, so only the
                // transaction is managed here.
                ScriptDao_Impl.this.__db.beginTransaction();
                try {
                    ScriptDao_Impl.this.__insertionAdapterOfScriptEntity.insert(scriptEntity);
                    ScriptDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ScriptDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override // app.script.ScriptDao
    public Completable updateScriptVariables(final String scriptEnvironment, final String scriptVariables) {
        return Completable.fromCallable(new Callable() {
            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                SupportSQLiteStatement acquire = ScriptDao_Impl.this.__preparedStmtOfUpdateVariables.acquire();
                // Index 1 is the SET value and index 2 the WHERE key, matching the placeholder
                // order in the UPDATE. If no row has the environment, zero rows change and the
                // Completable still completes.
                String variables = scriptVariables;
                if (variables == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, variables);
                }
                String environment = scriptEnvironment;
                if (environment == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, environment);
                }
                ScriptDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ScriptDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ScriptDao_Impl.this.__db.endTransaction();
                    ScriptDao_Impl.this.__preparedStmtOfUpdateVariables.release(acquire);
                }
            }
        });
    }
}
