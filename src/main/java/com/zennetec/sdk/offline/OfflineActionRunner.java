/*
 * Runs an offline action script for one stored item and turns its output into an optional
 * replacement value. Each public method JSON-encodes its inputs, hands them to the script
 * executor, treats what the executor returns as a path to evaluate in the JavaScript environment,
 * then decodes and validates that result. A result equal to the quoted word unchanged is dropped.
 * Callers get a Maybe that is empty when nothing changed and fails when the result is null, empty
 * or the text null.
 */
package com.zennetec.sdk.offline;

import com.google.gson.Gson;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.scripts.ScriptErrorType;
import com.zennetec.sdk.scripts.ScriptExecutionException;

import app.script.JsEnvironmentManager;
import app.script.UIRulesScriptResultError;

import logging.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import app.offline2.ActionParams;

import io.reactivex.rxjava3.functions.Function;

import upload.ScriptExecutor;

public class OfflineActionRunner {

    private JsEnvironmentManager restClient;
    private Gson gson;
    private ScriptExecutor scriptExecutor;
    /**
     * Shared flatMap step that turns the executor's output path into the evaluated script result.
     */
    private final Function<String, SingleSource<? extends String>> resultResolver = s -> fetchScriptResult(s);

    OfflineActionRunner(JsEnvironmentManager restClient, Gson gson, ScriptExecutor scriptExecutor) {
        this.restClient = restClient;
        this.gson = gson;
        this.scriptExecutor = scriptExecutor;
    }

    /**
     * The id goes in first and is not encoded; each parameter follows as JSON, so a file name
     * abc.png arrives as "abc.png" with its quotes and a size of 1024 arrives as 1024.
     */
    protected Maybe<String> executeFeedAction(ActionMetadataModel metadata, String id, ActionParams params) {
        return runScript(metadata, id,
                gson.toJson(params.getFileSize()),
                gson.toJson(params.getAttachmentId()),
                gson.toJson(params.getUrl()),
                gson.toJson(params.getContentType()),
                gson.toJson(params.getFileName()))
                .filter(OfflineActionRunner::isFeedChanged);
    }

    /**
     * Passes the id, the whole write-back body as JSON and the action metadata as JSON, in that
     * order.
     */
    protected Maybe<String> executeDocumentAction(ActionMetadataModel metadata, String id, PostWriteBackActionBody body) {
        return runScript(metadata, id, gson.toJson(body), gson.toJson(metadata))
                .filter(OfflineActionRunner::isDocumentChanged);
    }

    /**
     * Runs on Schedulers.io(). The script executor's output is treated as a path whose result is
     * fetched and validated before logging completes.
     */
    private Single<String> runScript(ActionMetadataModel metadata, String... params) {
        final String name = metadata.getName();
        // Nothing runs until subscription, and the executor is called on the subscribing thread;
        // observeOn only moves the final success or error onto an io thread.
        return Single.fromCallable(() -> executeScript(metadata, params))
                .doOnSuccess(s -> logScriptStart(name, s))
                .flatMap(resultResolver)
                .doOnSuccess(s -> logScriptEnd(name, s))
                .observeOn(Schedulers.io());
    }

    private String executeScript(ActionMetadataModel metadata, String[] params) throws Exception {
        return scriptExecutor.execute(metadata, params);
    }

    private static void logScriptStart(String name, String result) throws Throwable {
        Logger.debug("------> %s javascript evaluation started", name);
    }

    private static void logScriptEnd(String name, String result) throws Throwable {
        Logger.debug("<------ %s javascript evaluation completed", name);
    }

    private static boolean isFeedChanged(String result) throws Throwable {
        // Compares the decoded result, so only a value that is itself the word unchanged wrapped
        // in double quotes is dropped; any other text, including plain unchanged without quotes,
        // passes the filter.
        boolean updated = !result.equals("\"unchanged\"");
        if (!updated) {
            Logger.info("Unchanged document - proceeding");
        }
        return updated;
    }

    private static boolean isDocumentChanged(String result) throws Throwable {
        boolean updated = !result.equals("\"unchanged\"");
        if (!updated) {
            Logger.info("Unchanged document - proceeding");
        }
        return updated;
    }

    private SingleSource<String> fetchScriptResult(String path) throws Throwable {
        // Evaluates the path in the offline context, then decodes the JSON reply into a Java
        // string before validating it.
        return restClient.evaluateJavascript("offline", path)
                .map(this::parseResult)
                .map(this::validateResult);
    }

    private String parseResult(String input) throws Throwable {
        return gson.fromJson(input, String.class);
    }

    private String validateResult(String result) throws ScriptExecutionException {
        // A decoded JSON null, an empty string and the literal text null are all rejected with a
        // general script error, which fails the Single and so the caller's Maybe.
        if (result == null || result.isEmpty() || result.equals("null")) {
            throw new ScriptExecutionException(new UIRulesScriptResultError("Invalid offline execution result",
                    "Result was " + result, ScriptErrorType.General, null));
        } return result;
    }
}
