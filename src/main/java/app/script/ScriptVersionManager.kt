/*
 * Tracks which script version is stored for each environment in an in-memory map from environment
 * to version, filled from the rows in scriptDao. The first version check fills the map from the
 * DAO and sets a flag, and later checks read only the map. storeScripts replaces an environment's
 * row and then refills the map.
 */
package app.script

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class ScriptVersionManager(private val scriptDao: ScriptDao) {
    private val scriptVersionMap = HashMap<String, String?>()
    private val subscriptions = CompositeDisposable()
    private var isScriptVersionMapPopulated = false

    private fun checkVersion(scriptEnvironment: String, version: String?): SingleSource<Boolean> {
        return if (isScriptVersionMapPopulated) {
            isVersionStored(scriptEnvironment, version)
        } else {
            // The flag is set only after this chain succeeds, so if loading fails, the next check
            // loads the map again.
            populateVersionMap()
                .andThen(isVersionStored(scriptEnvironment, version))
                .doAfterSuccess(this::markPopulated)
        }
    }

    private fun markPopulated(value: Boolean) {
        isScriptVersionMapPopulated = true
    }

    private fun isVersionStored(scriptEnvironment: String, version: String?): Single<Boolean> {
        return Single.fromCallable { compareStoredVersion(scriptEnvironment, version) }
    }

    private fun compareStoredVersion(scriptEnvironment: String, version: String?): Boolean {
        // A missing environment reads as null, so a null version matches it: with the map {a=3},
        // (a,3) gives true, (a,4) false and (b,null) true.
        return scriptVersionMap.get(scriptEnvironment) == version
    }

    /**
     * The map is cleared when this is subscribed, so each run starts empty and rows no longer in
     * the DAO drop out of the map.
     */
    private fun populateVersionMap(): Completable {
        return getSharedScripts()
            .doOnSubscribe(this::clearVersionMap)
            .map(this::putVersions)
            .ignoreElement()
    }

    private fun clearVersionMap(disposable: Disposable) {
        scriptVersionMap.clear()
    }

    private fun putVersions(scriptList: List<ScriptEntity>) {
        for (script in scriptList) {
            scriptVersionMap.put(script.scriptEnvironment, script.version)
        }
    }

    fun reset() {
        scriptVersionMap.clear()
        scriptDao.deleteAll()
        subscriptions.clear()
    }

    fun isScriptVersionCurrent(scriptEnvironment: String, version: String?): Single<Boolean> {
        // defer reads the populated flag when the Single is subscribed, not when this method is
        // called.
        return Single.defer { this.checkVersion(scriptEnvironment, version) }
    }

    fun getScript(scriptEnvironment: String): Single<String> {
        return scriptDao.getScript(scriptEnvironment)
    }

    fun getSharedScripts(): Single<List<ScriptEntity>> {
        return scriptDao.getAllScripts()
    }

    fun storeScripts(scriptEnvironment: String, version: String?, scripts: String, scriptVariables: String?): Single<String> {
        val deleteCompletable = scriptDao.deleteByEnvironment(scriptEnvironment)
        val insertSingle = scriptDao.insert(ScriptEntity(scriptEnvironment, version, scripts, scriptVariables))
        val populateCompletable = populateVersionMap()
        val scriptSingle = Single.just(scripts)
        // The chain runs delete, insert, map refill and then emits the given scripts, so the map
        // holds the new version before callers receive the text.
        return deleteCompletable
            .andThen(insertSingle)
            .andThen(populateCompletable)
            .andThen(scriptSingle)
    }

    fun updateScriptVariables(scriptEnvironment: String, version: String?): Completable {
        return scriptDao.updateScriptVariables(scriptEnvironment, version)
    }
}
