/*
 * Holds one stored script, with its environment, version and variables.
 */
package app.script

class ScriptEntity (val scriptEnvironment: String, val version: String?, val script: String, val scriptVariables: String?){

}
