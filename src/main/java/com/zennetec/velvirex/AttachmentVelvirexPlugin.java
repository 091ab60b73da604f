/*
 * Bridges web page requests to add or view attachments to native callbacks and sends upload
 * results back to the page. handleMessage dispatches "addFile" and "viewFile" by action. viewFile
 * is answered at once through a callback call. addFile stores the incoming message and asks the
 * callback to add a file. The later activity result with REQUEST_CODE carries the server response
 * in the SERVER_RESPONSE extra: its "result" gets an "ext" field, it is sent to the stored
 * message's callback, and then the stored message is cleared. Only one addFile request is tracked
 * at a time, and a newer one replaces the older.
 */
package com.zennetec.velvirex;

import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class AttachmentVelvirexPlugin extends VelvirexPlugin {

    /**
     * Request code that marks an activity result as the answer to an addFile request; results with
     * other codes are passed over.
     */
    public static final int REQUEST_CODE = 9583;
    public static final String SERVER_RESPONSE = "SERVER_RESPONSE";
    /**
     * The pending addFile message whose callback will receive the upload result, or null when
     * nothing is pending. handleAddFile sets it and the delayed task in handleOnActivityResult
     * clears it.
     */
    VelvirexMessage velvirexMessage;
    private Gson gson;
    private AttachmentVelvirexCallback attachmentVelvirexCallback;

    public AttachmentVelvirexPlugin(Gson gson, AttachmentVelvirexCallback attachmentVelvirexCallback) {
        this.gson = gson;
        this.attachmentVelvirexCallback = attachmentVelvirexCallback;
    }

    /**
     * Adds an "ext" field, taken from "file_name", to the attachment JSON object.
     */
    private JsonElement addExtraFields(JsonElement attachmentResult) {
        // Null and non-object results (arrays, primitives, JSON null) are returned unchanged.
        if (attachmentResult != null && attachmentResult.isJsonObject()) {
            JsonObject jsonObject = attachmentResult.getAsJsonObject();
            JsonElement filenameObj = jsonObject.get("file_name");
            String ext = null;

            // When file_name is missing or not a primitive, ext stays null and the "ext" property
            // is still added, as JSON null.
            if (filenameObj != null && filenameObj.isJsonPrimitive()) {
                String filename = filenameObj.getAsJsonPrimitive().getAsString();
                ext = getExtensionFromFilename(filename);
            }
            //add extra fields that web may expect
            jsonObject.addProperty("ext", ext);
            attachmentResult = jsonObject;
        }
        return attachmentResult;
    }

    /**
     * Parses the server response and returns its "result" element with the extra fields added.
     */
    private JsonElement formatResults(String extra) {
        if (extra == null) {
            return null;
        }
        // The response text must be a JSON object. A missing "result" member yields null, and the
        // page then gets a callback with no results field.
        JsonObject attachmentResultJson = gson.fromJson(extra, JsonObject.class);
        JsonElement attachmentResult = attachmentResultJson.get("result");

        return addExtraFields(attachmentResult);
    }

    /**
     * Given a filename, strip out the extension, return null if it doesn't have one if the
     * filename is empty/null or a trailing .
     */
    private String getExtensionFromFilename(String filename) {
        //no filename to extract the extension from
        if (filename == null || filename.isEmpty()) {
            return null;
        }

        //Strip out extension (or null if it doesn't have one)
        int lastDotIndex = filename.lastIndexOf('.');
        String ext;

        // Worked examples: "report.final.pdf" has its last dot at 12, so "pdf" is returned;
        // "README" has no dot (-1) and gives null; ".bashrc" has its dot at 0 and gives "bashrc".
        if (lastDotIndex < 0) {
            ext = null;
        } else if (lastDotIndex >= filename.length() - 1) {
            ext = null;    //trailing dot
        } else {
            ext = filename.substring(lastDotIndex + 1);
        }
        return ext;
    }

    /**
     * Reads the table and record from the options' params. Only when both sysparm_table and
     * sysparm_sys_id are present does it remember the message and ask the callback to add a file;
     * otherwise the request is dropped with no reply to the page.
     */
    private void handleAddFile(VelvirexMessage velvirexMessage) {
        JsonObject optionsJson = gson.fromJson(velvirexMessage.getOptions(), JsonObject.class);
        AttachmentUploadMessage attachmentUploadMessage = gson.fromJson(optionsJson, AttachmentUploadMessage.class);

        if (attachmentUploadMessage.params.containsKey("sysparm_table") && attachmentUploadMessage.params.containsKey("sysparm_sys_id")) {
            String tableName = attachmentUploadMessage.params.get("sysparm_table");
            String sysId = attachmentUploadMessage.params.get("sysparm_sys_id");
            // The encryption context is optional, and Map.get gives null when it is absent.
            String encryptionContext = attachmentUploadMessage.params.get("sysparm_encryption_context");
            // Stored before addFile is called, so the result that arrives later in
            // handleOnActivityResult can be routed to this message's callback.
            this.velvirexMessage = velvirexMessage;
            attachmentVelvirexCallback.addFile(tableName, sysId, encryptionContext);
        }
    }

    /**
     * Returns false when no callback is set, or when the attachment has no sys_id, in which case
     * the error is reported through onError. Returns true when the view was requested, and also
     * when the options lack an "attachment" object, in which case nothing happens.
     */
    private boolean handleViewFile(VelvirexMessage velvirexMessage) {
        if (this.attachmentVelvirexCallback == null) return false;

        JsonObject optionsJson = gson.fromJson(velvirexMessage.getOptions(), JsonObject.class);
        JsonObject attachmentJson = optionsJson.getAsJsonObject("attachment");
        if (attachmentJson != null) {
            NOWAttachment attachment = gson.fromJson(attachmentJson, NOWAttachment.class);
            if (attachment == null || attachment.getSysId() == null) {
                this.attachmentVelvirexCallback.onError(new Exception("Attachment sysId cannot be null"));
                return false;
            }
            this.attachmentVelvirexCallback.viewFile(attachment.getSysId());
        }
        return true;
    }

    @Override
    protected String[] getActions() {
        return new String[]{"addFile", "viewFile"};
    }

    /**
     * Returns false for missing options and for unknown actions. It also returns false after
     * "addFile", whose reply comes later through handleOnActivityResult and not from this call.
     */
    @Override
    boolean handleMessage(String action, VelvirexMessage velvirexMessage, VelvirexBridge velvirexBridge) {

        if (velvirexMessage.getOptions() == null) return false;

        switch (action) {
            case "addFile":
                handleAddFile(velvirexMessage);
                break;
            case "viewFile":
                return handleViewFile(velvirexMessage);
        }
        return false;
    }

    /**
     * Claims any result carrying REQUEST_CODE, even a cancelled one, because resultCode is not
     * checked; a null Intent still produces a callback with no results.
     */
    @Override
    protected boolean handleOnActivityResult(int requestCode, int resultCode, Intent data, VelvirexBridge velvirexBridge) {
        if (requestCode == REQUEST_CODE) {
            //deliver the upload result to the page after a short delay
            new Handler().postDelayed(() -> {
                String extra = data != null ? data.getStringExtra(SERVER_RESPONSE) : null;
                JsonElement results = formatResults(extra);

                if (this.velvirexMessage != null) {
                    velvirexBridge.executeCallbackScript(this.velvirexMessage, results);
                }
                // Cleared after each delivery, so a later result without a new addFile request is
                // not sent to an old callback.
                this.velvirexMessage = null;
            }, 2000);
            return true;
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.velvirex.attachments";
    }

    /**
     * Native side of the plugin. addFile and viewFile receive the page's requests, and onError
     * reports a viewFile request whose attachment has no sys_id.
     */
    public interface AttachmentVelvirexCallback {
        /**
         * Reports an error raised while handling an attachment action.
         */
        void onError(Throwable error);

        /**
         * Adds a file to a record.
         *
         * @param tableName: The table to add the attachment to
         * @param sysId:     sys_id of the record
         * @param encrypt:   The encryption context sys id, if any. Can be null
         */
        void addFile(String tableName, String sysId, String encrypt);

        /**
         * Views an attachment.
         *
         * @param attachmentSysId: sys_id of the attachment that will be viewed
         */
        void viewFile(String attachmentSysId);
    }

    //private classes
    private static class AttachmentUploadMessage {
        /**
         * Gson fills these from the message options. Only params is read here, and handleAddFile
         * expects it to be present.
         */
        String uploadParamName;
        String apiPath;
        Map<String, String> params;
    }
}
