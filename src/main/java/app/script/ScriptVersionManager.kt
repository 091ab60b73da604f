package app.script

import rg.b_2
import rg.v_2
import rg.z_2

class ScriptVersionManager(private val scriptDao: ScriptDao) {
    private val scriptVersionMap = HashMap<String, String?>()
    private val subscriptions = sg.b_2()
    private var isScriptVersionMapPopulated = false

    private fun checkVersion(scriptEnvironment: String, version: String?): z_2<Boolean> {
        // The map is loaded from the database once; later checks read only the in-memory map.
        return if (isScriptVersionMapPopulated) {
            isVersionStored(scriptEnvironment, version)
        } else {
            populateVersionMap()
                .h(isVersionStored(scriptEnvironment, version))
                .h(this::markPopulated)
        }
    }

    private fun markPopulated(value: Boolean) {
        isScriptVersionMapPopulated = true
    }

    private fun isVersionStored(scriptEnvironment: String, version: String?): v_2<Boolean> {
        // Deferred so the map is read when subscribed, after any pending population.
        return v_2.w { compareStoredVersion(scriptEnvironment, version) }
    }

    private fun compareStoredVersion(scriptEnvironment: String, version: String?): Boolean {
        // A missing environment compares as null, so a null version counts as current for an
        // unknown environment.
        return scriptVersionMap.get(scriptEnvironment) == version
    }

    private fun populateVersionMap(): b_2 {
        return getSharedScripts()
            .m(this::clearVersionMap)
            .z(this::putVersions)
            .x()
    }

    private fun clearVersionMap(disposable: sg.c_2) {
        scriptVersionMap.clear()
    }

    private fun putVersions(scriptList: List<ScriptEntity>) {
        for (script in scriptList) {
            scriptVersionMap.put(script.scriptEnvironment, script.version)
        }
    }

    fun reset() {
        scriptVersionMap.clear()
        scriptDao.deleteAllScripts()
        // Also disposes every held subscription.
        subscriptions.j()
    }

    fun isScriptVersionCurrent(scriptEnvironment: String, version: String?): v_2<Boolean> {
        // Deferred so the populated flag is read at subscription time rather than call time.
        return v_2.g { this.checkVersion(scriptEnvironment, version) }
    }

    fun getScript(scriptEnvironment: String): v_2<String> {
        return scriptDao.getEnvironmentScripts(scriptEnvironment)
    }

    fun getSharedScripts(): v_2<List<ScriptEntity>> {
        return scriptDao.getSharedScripts()
    }

    fun storeScripts(scriptEnvironment: String, version: String?, scripts: String, scriptVariables: String?): v_2<String> {
        val deleteCompletable = scriptDao.deleteEnvironmentScripts(scriptEnvironment)
        val insertSingle = scriptDao.insertSharedScripts(ScriptEntity(scriptEnvironment, version, scripts, scriptVariables))
        val populateCompletable = populateVersionMap()
        val scriptSingle = v_2.y(scripts)
        // Steps run in order: delete old scripts, insert the new one, reload the version map, then
        // emit the script text.
        return deleteCompletable
            .g(insertSingle)
            .g(populateCompletable)
            .h(scriptSingle)
    }

    fun removeScripts(scriptEnvironment: String, version: String?): b_2 {
        return scriptDao.removeScripts(scriptEnvironment, version)
    }
}
