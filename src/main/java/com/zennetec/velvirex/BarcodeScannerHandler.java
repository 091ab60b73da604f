/*
 * Declares the hook a host implements to run a barcode scan and pass the scanned text to a
 * consumer.
 */
package com.zennetec.velvirex;

import androidx.core.util.Consumer;

interface BarcodeScannerHandler {
    /**
     * Launches a barcode scanner and passes the scanned value to the consumer.
     */
    void launchBarcodeScanner(Consumer<String> consumer);
}
