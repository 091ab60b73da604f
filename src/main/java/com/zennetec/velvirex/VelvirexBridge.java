/*
 * Connects a WebView page to the native plugins in both directions. initialize must run first. It
 * collects every plugin's action names, registers this object as the JavaScript interface
 * "VelvirexClient" and keeps the WebView for later scripts. The page calls hasMethod, getConfig
 * and postMethod, and postMethod parses the options into a VelvirexMessage and hands it to the
 * plugin the registry returns for the action. Plugins answer through executeCallbackScript, which
 * turns results and callback context into JSON text and runs the page's named callback function
 * with it on the WebView's thread.
 */
package com.zennetec.velvirex;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class VelvirexBridge {
    private Gson gson;
    private WebView webView;
    private VelvirexPluginRegistry pluginRegistry;

    /**
     * Filled by initialize; before that, hasMethod answers false for every action. Entries are
     * appended, so a second initialize adds duplicates.
     */
    private List<String> pluginActions = new ArrayList<>();

    public VelvirexBridge(Gson gson, VelvirexPluginRegistry pluginRegistry) {
        this.gson = gson;
        this.pluginRegistry = pluginRegistry;
    }

    /**
     * JS actions are handled through plugins, which have the actions in their getActions().
     * Build the plugin action list for VelvirexBridge.hasMethod to check against
     */
    private void buildPluginActionList() {
        for (VelvirexPlugin velvirexPlugin : pluginRegistry.getPlugins()) {
            pluginActions.addAll(velvirexPlugin.getActionsFull());
        }
    }

    /**
     * Throws when called before initialize, and only logs a null script. The script is posted to
     * the WebView so evaluateJavascript runs on its thread, and its return value is echoed to the
     * page console.
     */
    private void evaluateJavascript(String script) {
        if (webView == null) {
            throw new RuntimeException("Must be initialized with initialize(WebView) first");
        }
        if (script == null) {
            Logger.w("Null script, nothing to evaluate");
            return;
        }

        webView.post(() ->
                webView.evaluateJavascript(script, resultValue -> jsLog("Return response: " + (resultValue == null ? "" : resultValue)))
        );
    }

    /**
     * This is a means to log JS messages to the web console.
     */
    private void jsLog(String msg) {
        // If the WebView is not set yet, post throws and the message goes to the native log
        // instead.
        try {
            webView.post(() -> {
                // gson.toJson turns msg into a quoted, escaped JavaScript string literal, so
                // quotes or newlines in msg cannot break the script.
                String script = "console.log(" + gson.toJson(msg) + ")";
                webView.evaluateJavascript(script, null);
            });
        } catch (Exception e) {
            Logger.e(e);
            Logger.d(msg);
        }

    }

    /**
     * Sends the dismiss callback to the ModalVelvirexPlugins.
     */
    public void dismissModal() {

        // Every modal plugin in the registry is told to dismiss, with null as its argument.
        for (VelvirexPlugin velvirexPlugin : pluginRegistry.getPlugins()) {
            if (velvirexPlugin instanceof ModalVelvirexPlugin) {
                ((ModalVelvirexPlugin) velvirexPlugin).dismissModal(null);
            }
        }
    }

    /**
     * Executes the callback script in a velvirex button
     */
    public void executeButton(VelvirexButton velvirexButton) {
        if (velvirexButton != null
                && velvirexButton.getJavascriptCallback() != null) {

            evaluateJavascript(velvirexButton.getJavascriptCallback());
        } else {
            Logger.w("Invalid VelvirexButton - nothing to execute");
        }

    }

    /**
     * Takes the callback name and context from the message and nests results under "results". The
     * three-argument form can place them at the top level instead.
     */
    public void executeCallbackScript(VelvirexMessage velvirexMessage, Object results) {
        executeCallbackScript(new VelvirexCallback(velvirexMessage.getCallbackName(),
                velvirexMessage.getCallbackContext(), results));

    }


    @JavascriptInterface
    public String getConfig() {
        JsonObject configJson = new JsonObject();
        configJson.addProperty("acceptObjects", false);
        return gson.toJson(configJson);
    }

    /**
     * Passes an activity result to the plugins and returns true once one of them handles it.
     */
    public boolean handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Plugins are asked in registry order, and the first that returns true ends the search, so
        // later plugins never see that result.
        for (VelvirexPlugin velvirexPlugin : pluginRegistry.getPlugins()) {
            if (velvirexPlugin.handleOnActivityResult(requestCode, resultCode, data, this))
                return true;
        }
        return false;
    }

    @JavascriptInterface
    public boolean hasMethod(String action) {
        return pluginActions.contains(action);
    }

    public void initialize(WebView webView) {
        //set up action list for velvirex interfacing
        buildPluginActionList();

        // Only methods marked @JavascriptInterface are reachable from the page through this name.
        webView.addJavascriptInterface(this, "VelvirexClient");

        //set the webview reference so as to execute javascript
        this.webView = webView;
    }

    /**
     * Checks that the bridge was initialized with a webView.
     */
    public void initializePage() {
        if (webView == null) {
            throw new RuntimeException("Must be initialized with initialize(WebView) first");
        }
    }

    /**
     * This exposes a means for JS to interact with the apps via root level
     * plugins.
     */
    @JavascriptInterface
    public void postMethod(String action, String optionsStr) {

        // Gson returns null for null or empty input. An empty message is used instead, so the
        // action is still dispatched.
        VelvirexMessage velvirexMessage = gson.fromJson(optionsStr, VelvirexMessage.class);
        if (velvirexMessage == null) {
            velvirexMessage = gson.fromJson("{}", VelvirexMessage.class);
        }
        velvirexMessage.setAction(action);
        jsLog("Velvirex Action: " + action + "; Payload: " + velvirexMessage);

        // Actions with no matching plugin are dropped without a reply.
        VelvirexPlugin velvirexPlugin = pluginRegistry.getPlugin(action);
        if (velvirexPlugin != null) {
            velvirexPlugin.handleMessage(velvirexMessage, this);
        }
    }

    /**
     * When wrapResults is false, the results object is put at the same level as the
     * callbackContext instead of in its own results field.
     * <p>
     * Needs the VelvirexMessage for the callbackname and callbackcontext.
     */
    void executeCallbackScript(VelvirexMessage velvirexMessage, Object results, boolean wrapResults) {
        executeCallbackScript(new VelvirexCallback(velvirexMessage.getCallbackName(),
                velvirexMessage.getCallbackContext(), results, wrapResults));
    }

    /**
     * Only puts the 'results' field if the results are non-null.
     */
    void executeCallbackScript(VelvirexCallback velvirexCallback) {
        // Without a callback name there is nothing to call, so no script is built.
        if (velvirexCallback.getCallbackName() == null) {
            return;
        }

        JsonObject velvirexResponseObj = new JsonObject();

        if (velvirexCallback.getResults() != null) {
            Object resultsObject = velvirexCallback.getResults();
            // Example: results {"a":1} with context {"id":"x"} give
            // {"results":{"a":1},"callbackContext":{"id":"x"}}.
            if (velvirexCallback.wrapResults()) {
                JsonElement resultsElement = gson.toJsonTree(resultsObject);
                velvirexResponseObj.add("results", resultsElement);
            } else {
                // Unwrapped, an object result becomes the response itself: {"a":1} with context
                // {"id":"x"} gives {"a":1,"callbackContext":{"id":"x"}}, and any results member
                // named callbackContext is replaced. Arrays and primitives are dropped, leaving
                // only the context.
                JsonElement resultsElement = gson.toJsonTree(resultsObject);
                if (resultsElement.isJsonObject()) {
                    velvirexResponseObj = resultsElement.getAsJsonObject();
                } else {
                    Logger.d("Unable to transform velvirex result object");
                }
            }
        }

        if (velvirexCallback.getCallbackContext() != null) {
            velvirexResponseObj.add("callbackContext", velvirexCallback.getCallbackContext());
        }

        String strRes = gson.toJson(velvirexResponseObj);

        // Encoding a second time makes the JSON text a string literal, so for callback cb the
        // script reads cb("{\"a\":1}"); and the page must parse its argument.
        String jsonStr = gson.toJson(strRes);
        //pass the JSON text to the callback as a string literal
        String script = velvirexCallback.getCallbackName() + "(" + jsonStr + ");";
        jsLog("Running script: " + script);
        evaluateJavascript(script);
    }
}
