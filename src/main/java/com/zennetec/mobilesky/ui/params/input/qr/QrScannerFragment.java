package com.zennetec.mobilesky.ui.params.input.qr;

import androidx.fragment.app.Fragment;

/**
 * Screen that scans QR codes with the camera for a parameter input; QrScanViewModel holds its
 * state.
 */
public class QrScannerFragment extends Fragment {

    /**
     * How many codes one scanning session takes: SINGLE closes the scanner with the first result,
     * UNLIMITED keeps scanning.
     */
    public enum ScanLimit {
        SINGLE,
        UNLIMITED
    }
}
