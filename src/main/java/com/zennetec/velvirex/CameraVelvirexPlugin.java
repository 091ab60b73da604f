/*
 * Connects a web request for a barcode to a native scanner: handleMessage stores the pending
 * bridge message and asks the callback to launch the scanner, and handleOnActivityResult later
 * sends a non-empty scanned barcode to that stored message through the bridge's callback script.
 * The stored message is shared between these two calls, so a request must come before its result.
 */
package com.zennetec.velvirex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import dagger.Lazy;

import java.util.Objects;

public class CameraVelvirexPlugin extends VelvirexPlugin {
    @Override
    public String getIdentifier() {
        return "com.zennetec.velvirex.camera";
    }
    public static final String ACTION_GET_BARCODE = "getBarcode";
    public static final String EXTRA_RESULT_BARCODE = "barcode";

    /**
     * The scanner's activity result must carry this request code for handleOnActivityResult to
     * claim it.
     */
    public static final int REQUEST_SCAN_BARCODE = 998;

    Lazy<VelvirexBridge> velvirexBridge;
    private VelvirexMessage message;

    public interface CameraVelvirexCallback {
        void launchBarcodeScanner();
    }

    private CameraVelvirexCallback callback;

    public CameraVelvirexPlugin(CameraVelvirexCallback callback) {
        this.callback = callback;
        this.message = null;
    }

    @Override
    protected String[] getActions() {
        return new String[] {ACTION_GET_BARCODE};
    }

    @Override
    public boolean handleMessage(String action, VelvirexMessage message, VelvirexBridge velvirexBridge) {
        if (action.equals(ACTION_GET_BARCODE)) {
            this.message = message;
            callback.launchBarcodeScanner();
        }
        // Returning false stops the base class from running the callback script now; the reply
        // goes out later from the activity result.
        return false;
    }

    @Override
    protected boolean handleOnActivityResult(int requestCode, int resultCode, Intent data, VelvirexBridge velvirexBridge) {
        if (requestCode == REQUEST_SCAN_BARCODE) {
            if (resultCode == Activity.RESULT_OK) {

                Bundle bundle = data.getExtras();
                String barcodeResult = Objects.requireNonNull(bundle).getString(EXTRA_RESULT_BARCODE);
                if (barcodeResult != null && !barcodeResult.isEmpty()) {
                        velvirexBridge.executeCallbackScript(this.message, barcodeResult);
                        this.message = null;
                }
            }
            return true;
        }
        return false;
    }

    @Deprecated
    public void setCameraVelvirexCallback(CameraVelvirexCallback cameraVelvirexCallback) {
        callback = cameraVelvirexCallback;
    }
}
