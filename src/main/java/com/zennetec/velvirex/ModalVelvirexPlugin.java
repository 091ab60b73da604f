/*
 * Presents and dismisses modal screens for bridge messages and routes the modal's result back into
 * the bridge. presentModal parses the options into ModalParameters and hands them to the callback.
 * With them goes a JSON-serialized VelvirexCallback built from the message's callback name and
 * context. On dismissal the callback returns that stored string, the results are attached to it,
 * and it is put in an Intent under EXTRA_CALLBACK. handleOnActivityResult reads the same key for
 * REQUEST_CODE_MODAL and asks the bridge to execute it. gson and modalVelvirexCallback must be set
 * before use.
 */
package com.zennetec.velvirex;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import timber.log.Timber;

public class ModalVelvirexPlugin extends VelvirexPlugin {

    /**
     * Gson fills these fields by name from the presentModal options. A close button value outside
     * the three serialized names becomes null and so reads as CLOSE.
     */
    public static class ModalParameters {
        String title;
        String url;
        String modalPresentationStyle;
        CloseButtonStyle closeButtonStyle;

        public enum CloseButtonStyle {
            @SerializedName("close")
            CLOSE,
            @SerializedName("cancel")
            CANCEL,
            @SerializedName("done")
            DONE
        }

        // Falls back to CLOSE when no style was sent
        public CloseButtonStyle getCloseButtonStyle() {
            if (closeButtonStyle == null) {
                return CloseButtonStyle.CLOSE;
            }

            return closeButtonStyle;
        }

        public String getModalPresentationStyle() {
            return modalPresentationStyle;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public interface ModalVelvirexCallback {
        void presentModal(ModalParameters modalParameters, String callback);
        void dismissModal(Intent intent);
        String provideDismissModalVelvirexCallbackString();
    }

    /**
     * handleOnActivityResult acts only on activity results that carry this request code.
     */
    public static final int REQUEST_CODE_MODAL = 72;
    /**
     * Intent extra key under which dismissModal stores the callback JSON and
     * handleOnActivityResult reads it back.
     */
    public static final String EXTRA_CALLBACK = "callback";

    Gson gson;
    ModalVelvirexCallback modalVelvirexCallback;

    @Override
    protected String[] getActions() {
        return new String[]{"presentModal", "dismissModal"};
    }

    /**
     * Builds the result Intent. If the callback supplies a stored callback string, the results are
     * merged into it and the re-serialized JSON goes under EXTRA_CALLBACK. Without one, an Intent
     * with no extra is still passed on. res may be null when the dismissing message sent no
     * results.
     */
    public void dismissModal(JsonElement res) {
        String dismissModalVelvirexCallbackString = modalVelvirexCallback.provideDismissModalVelvirexCallbackString();
        Intent intent = new Intent();
        if (dismissModalVelvirexCallbackString != null) {
            // The stored string is a VelvirexCallback serialized as JSON when the modal was
            // presented.
            VelvirexCallback velvirexCallback = gson.fromJson(dismissModalVelvirexCallbackString, VelvirexCallback.class);
            velvirexCallback.setResults(res);
            String callback = gson.toJson(velvirexCallback);
            intent.putExtra(EXTRA_CALLBACK, callback);
        }
        modalVelvirexCallback.dismissModal(intent);
    }

    @Override
    public boolean handleMessage(String action, VelvirexMessage message, VelvirexBridge velvirexBridge) {
        JsonElement res;
        switch(action) {
            case "presentModal":
                if (message.getOptions() != null) {
                    ModalParameters modalParameters = gson.fromJson(message.getOptions(), ModalParameters.class);
                    // Null options and a modal without a url are both dropped silently; only a
                    // present url leads to presentModal.
                    if (modalParameters.getUrl() != null) {
                        // Results start as null and are filled in later by dismissModal from the
                        // dismissing message.
                        VelvirexCallback velvirexCallback = new VelvirexCallback(message.getCallbackName(), message.getCallbackContext(), null);
                        if (modalVelvirexCallback != null) {
                            modalVelvirexCallback.presentModal(modalParameters, gson.toJson(velvirexCallback));
                        }
                    }
                }
                break;
            case "dismissModal":
                res = null;
                if (message.getOptions() != null) {
                    // Example: options {"results":{"ok":true}} pass that object on, and a missing
                    // key gives null.
                    res = message.getOptions().get("results");
                }
                dismissModal(res);
                break;
            default:
                Timber.e("IMPLEMENT THIS! " + action);
                break;
        }
        // Returns false for every action.
        return false;
    }

    @Override
    public boolean handleOnActivityResult(int requestCode, int resultCode, Intent data, VelvirexBridge velvirexBridge) {
        // A different request code, a null Intent, or an Intent without the extra all fall through
        // to false.
        if(requestCode == REQUEST_CODE_MODAL && data != null) {
            Timber.i("On modal activity result");

            final String callbackString = data.getStringExtra(EXTRA_CALLBACK);
            if(callbackString != null) {
                velvirexBridge.executeCallbackScript(
                        gson.fromJson(callbackString, VelvirexCallback.class));
                return true;
            }
        }

        return false;
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.velvirex.modal";
    }
}
