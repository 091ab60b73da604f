/*
 * Cannot be instantiated, because the private constructor leaves the nested ScanLimit enum as the
 * class's only use.
 */
package com.zennetec.mobilesky.ui.params.input.qr;

/**
 * Holds the scan limit QrScanViewModel reads. No screen of the app shows a scanner fragment: a QR field's scan opens
 * com.zennetec.barcode.BarcodeActivity.
 */
public final class QrScannerFragment {

    private QrScannerFragment() {
    }

    /**
     * How many codes one scanning session takes: SINGLE closes the scanner with the first result,
     * UNLIMITED keeps scanning.
     */
    public enum ScanLimit {
        SINGLE,
        UNLIMITED
    }
}
