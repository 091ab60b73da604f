/*
 * Runs the JavaScript UI rules held in the "mobile-ui-rules" script environment against documents
 * and list groups, sending them in as JSON built by Gson and parsing the returned JSON back into
 * models. Each public entry point goes through processRules, which yields a result only when the
 * script reports a change. Whole documents then get a second pass that runs the same rules on each
 * embedded form template and writes the results into the parent document. Script failures of type
 * ScriptExecutionException are posted to errors, and the entry points fall back to the unmodified
 * input, except processParameterScreenRules, which passes the error downstream.
 */
package document.rules

import app.floorlist.EventLiveData
import app.script.JsEnvironmentManager
import app.script.UIRulesScriptResultError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SearchGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.scripts.ScriptErrorType
import com.zennetec.sdk.scripts.ScriptExecutionException
import com.zennetec.sdk.scripts.UiRulesScriptResult
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class DocumentRulesProcessor(
    private val scriptRepository: JsEnvironmentManager,
    private val gson: Gson
) : NowApiClient.DocumentLoader {

    /**
     * Only ScriptExecutionException values reach this source, through postScriptExecutionError;
     * errors exposes the same instance for observers.
     */
    private val errorSource: EventLiveData<ScriptExecutionException> = EventLiveData()
    val errors: EventLiveData<ScriptExecutionException> = errorSource

    /**
     * Applies UI rules for the FormScreen embedded templates.
     */
    private fun processFormScreenEmbeddedTemplatesUIRules(fullDocumentNetworkModelJson: String): Single<FullDocumentNetworkModel> {
        // The JSON is parsed when this method is called, not when the Single is subscribed, so a
        // malformed string throws here; documents whose template is not a form screen are returned
        // unchanged.
        return Single.just(jsonStringToFullDocumentNetworkModel(fullDocumentNetworkModelJson))
            .flatMap { document ->
                val formTemplateModel: FormScreenTemplateModel = document.content?.template as? FormScreenTemplateModel
                    ?: return@flatMap Single.just(document)

                // Each completable mutates an embedded template of this same document object in
                // place, which is why the chain below emits document itself after they finish.
                val completables: List<Completable> =
                    buildEmbeddedFormTemplateCompletables(formTemplateModel)

                // concat runs the embedded rules one after another, and any failure still yields
                // the document with whatever updates were already applied.
                Completable.concat(completables)
                    .andThen(Single.just(document))
                    .onErrorResumeNext { Single.just(document) }
                    .doOnError { postScriptExecutionError(it) }
            }
    }

    /**
     * Applies UI rules for ParameterScreenTemplate
     */
    fun processParameterScreenRules(
        fullDocumentNetworkModel: FullDocumentNetworkModel,
        trigger: RuleTrigger,
        changedFieldName: String?
    ): Maybe<FullDocumentNetworkModel> {

        // Runs before serialization so that, for templates flagged hasQuebecModels, the pages are
        // not sent to the script; note this mutates the caller's model.
        clearParameterPages(fullDocumentNetworkModel)

        val fullDocumentNetworkModelJson: String =
            fullDocumentNetworkModelToJsonString(fullDocumentNetworkModel)

        // For example, "amount" becomes the JSON array ["amount"], passed to the script as a
        // fourth argument.
        val changedFieldsJson: String? = changedFieldName?.let {
            gson.toJson(listOf(it), List::class.java)
        }

        // The Maybe is empty when the script is missing or reports Unchanged, and script errors
        // are passed on without being posted to errors.
        return processRules(
            fullDocumentNetworkModelJson,
            trigger,
            TargetType.ParameterScreen,
            changedFieldsJson
        ).map {
            jsonStringToFullDocumentNetworkModel(it)
        }
    }

    /**
     * Applies UI rules for list groups
     */
    fun processListGroupRules(
        itemViews: List<ItemView>,
        groups: List<SGVGroup<ListTemplateItem>>
    ): Single<List<SGVGroup<ListTemplateItem>>> {
        // The anonymous TypeToken subclass keeps the generic group type at runtime, so Gson can
        // rebuild the nested groups after erasure.
        return processItemsAndItemViews(
            ItemsAndItemViews(itemViews, groups),
            object : TypeToken<ItemsAndItemViews<SGVGroup<ListTemplateItem>>>() {}
        )
    }

    /**
     * Applies UI rules for search groups
     */
    fun processSearchGroupRules(
        itemViews: List<ItemView>,
        groups: List<SearchGroup<ListTemplateItem>>
    ): Single<List<SearchGroup<ListTemplateItem>>> {
        return processItemsAndItemViews(
            ItemsAndItemViews(itemViews, groups),
            object : TypeToken<ItemsAndItemViews<SearchGroup<ListTemplateItem>>>() {}
        )
    }

    /**
     * Sets pages to null in place, and only for a ParameterTemplateModel with hasQuebecModels;
     * other templates are left as they are.
     */
    fun clearParameterPages(currentDocument: FullDocumentNetworkModel) {
        (currentDocument.content?.template as? ParameterTemplateModel)?.let { template ->
            if (template.hasQuebecModels) {
                template.pages = null
            }
        }
    }

    private fun fullDocumentNetworkModelToJsonString(model: FullDocumentNetworkModel?): String {
        // A null model yields an empty string, which would be spliced into the script as-is.
        if (model == null) {
            return ""
        }
        return gson.toJson(model, FullDocumentNetworkModel::class.java) ?: ""
    }

    private fun isRulesScriptAvailable(): Boolean {
        return scriptRepository.hasEnvironment(SCRIPT_NAME)
    }

    /**
     * Delegates to processDocumentJson, so documents loaded through NowApiClient get the same
     * on-load rules.
     */
    override fun load(fullDocumentNetworkModelJson: String): Single<FullDocumentNetworkModel> {
        return processDocumentJson(fullDocumentNetworkModelJson)
    }

    fun processDocument(fullDocumentNetworkModel: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> {
        val json = fullDocumentNetworkModelToJsonString(fullDocumentNetworkModel)
        return processDocumentJson(json)
    }

    fun processDocumentJson(fullDocumentNetworkModelJson: String): Single<FullDocumentNetworkModel> {
        // processRules is the first pass, on the whole document; its result, or the original JSON
        // as a fallback, then goes through the embedded form pass.
        return processRules(
            fullDocumentNetworkModelJson,
            RuleTrigger.OnLoad,
            TargetType.Document
        )
            .doOnError {
                postScriptExecutionError(it)
            }
            .flatMapSingle {
                processFormScreenEmbeddedTemplatesUIRules(it)
            }
            .toSingle()
            .onErrorResumeNext {
                // Re-parses the original JSON, so the caller still gets a document with embedded
                // form rules applied.
                processFormScreenEmbeddedTemplatesUIRules(fullDocumentNetworkModelJson)
            }
    }

    private fun processRules(
        fullDocumentNetworkModelJson: String,
        trigger: RuleTrigger,
        targetType: TargetType,
        changedFieldsJson: String? = null
    ): Maybe<String> {
        // Without the environment no script is built, and callers take their unchanged path.
        if (!isRulesScriptAvailable()) {
            return Maybe.empty()
        }

        val rulesScript: String =
            buildRulesScript(fullDocumentNetworkModelJson, trigger, targetType, changedFieldsJson)
        return scriptRepository.evaluateJavascript(SCRIPT_NAME, rulesScript)
            .flatMapMaybe {

                // The script returns JSON.stringify output, which arrives as a JSON string
                // literal, so it is decoded once into a plain string before being parsed as the
                // result object.
                val unescapedString = gson.fromJson(it, String::class.java)
                // gson.fromJson returns null for empty input, which is turned into a general
                // script error here.
                val value: UiRulesScriptResult =
                    gson.fromJson(unescapedString, UiRulesScriptResult::class.java)
                        ?: return@flatMapMaybe Maybe.error(
                            ScriptExecutionException(
                                UIRulesScriptResultError(
                                    name = "Script Error",
                                    message = "Null script result object",
                                    scriptResultErrorCode = ScriptErrorType.General
                                )
                            )
                        )

                when (value.scriptResultCode) {
                    // data is passed on as its toString form, which callers parse back into their
                    // own model.
                    UiRulesScriptResult.ScriptResultCode.Success -> Maybe.just(value.data.toString())
                    UiRulesScriptResult.ScriptResultCode.Error -> Maybe.error(
                        ScriptExecutionException(value.scriptResultError)
                    )
                    // Unchanged completes empty so that each caller keeps its own input.
                    UiRulesScriptResult.ScriptResultCode.Unchanged -> Maybe.empty()
                }
            }
    }

    private fun jsonStringToFullDocumentNetworkModel(json: String): FullDocumentNetworkModel {
        return gson.fromJson(json, FullDocumentNetworkModel::class.java)
    }

    private fun buildEmbeddedFormTemplateCompletables(formScreenTemplate: FormScreenTemplateModel): List<Completable> {
        // Only templates with fetchType NotRequired are processed; a null list gives no
        // completables, so concat completes at once.
        return formScreenTemplate.embeddedTemplates
            ?.filter {
                it.fetchType == EmbeddedTemplate.FetchType.NotRequired
            }
            ?.map {
                // Templates without an embedded document contribute a completable that does
                // nothing.
                it.document?.let { document ->
                    Single.just(document)
                        .map {
                            fullDocumentNetworkModelToJsonString(it)
                        }
                        .flatMapCompletable { documentJson ->
                            processRules(
                                documentJson,
                                RuleTrigger.OnLoad,
                                TargetType.Document
                            )
                                .doOnError {
                                    postScriptExecutionError(it)
                                }
                                .map {
                                    jsonStringToFullDocumentNetworkModel(it)
                                }
                                .flatMapCompletable { modifiedDocument: FullDocumentNetworkModel ->
                                    Completable.fromRunnable { it.updateDocument(modifiedDocument) }
                                }
                                .onErrorComplete()
                        }
                } ?: Completable.complete()
            }
            ?: emptyList()
    }

    /**
     * Gson reads fields by reflection, so the private itemViews are still written under
     * "ItemViews", next to "Groups".
     */
    data class ItemsAndItemViews<E : SGVGroup<*>>(
        @SerializedName("ItemViews") private val itemViews: List<ItemView>,
        @SerializedName("Groups") val groups: List<E>
    ) {
        fun toJson(gson: Gson): String {
            return gson.toJson(this);
        }

        companion object ItemsCompanion {
            fun <E : SGVGroup<*>> parseFromJson(
                gson: Gson,
                json: String,
                typeToken: TypeToken<ItemsAndItemViews<E>>
            ): ItemsAndItemViews<E> {
                return gson.fromJson<ItemsAndItemViews<E>>(json, typeToken.type)
            }
        }
    }

    private fun <E : SGVGroup<*>> processItemsAndItemViews(
        itemsAndItemViews: ItemsAndItemViews<E>,
        typeToken: TypeToken<ItemsAndItemViews<E>>
    ): Single<List<E>> {
        // Any script or parse failure is posted where applicable, then swallowed, and empty or
        // failed results fall back to the groups passed in.
        return processRules(
            itemsAndItemViews.toJson(gson),
            RuleTrigger.OnLoad,
            TargetType.Items
        )
            .doOnError { postScriptExecutionError(it) }
            .map {
                ItemsAndItemViews.parseFromJson(gson, it, typeToken)
            }
            .onErrorComplete()
            .switchIfEmpty(Single.just(itemsAndItemViews))
            .map { it.groups }
    }

    private fun buildRulesScript(
        fullDocumentNetworkModelJson: String,
        trigger: RuleTrigger,
        targetType: TargetType,
        changedFieldsJson: String?
    ): String {
        // With changedFieldsJson ["amount"], params is `, ["amount"]`, and runUIRules gets four
        // arguments; otherwise it gets three.
        val params = changedFieldsJson?.let { ", $changedFieldsJson" } ?: ""
        // The document JSON is inlined as a JavaScript object literal, and the target type and
        // trigger values are inserted inside double quotes without escaping.
        return "JSON.stringify(runUIRules(${fullDocumentNetworkModelJson}, \"${targetType.value}\", \"${trigger.value}\"$params))"
    }

    private fun postScriptExecutionError(e: Throwable) {
        // Other throwables, such as Gson parse failures or NoSuchElementException, are not posted.
        if (e is ScriptExecutionException) {
            errorSource.postValue(e)
        }
    }

    companion object {
        // Script environment that holds the mobile UI rules
        private const val SCRIPT_NAME = "mobile-ui-rules"
    }
}
