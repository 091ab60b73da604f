/*
 * Holds the state of a QR scanning screen: scan state, scan limit, flash, loading flag, status
 * message and the last scanned code. Codes enter through onCodeScanned, which sets PROCESSING and
 * then either delivers the code at once or, in unlimited mode, after one second before going back
 * to READY. The other setters use setValue and so must run on the main thread; the scan path uses
 * postValue because its delayed step runs on a Timer thread.
 */
package com.zennetec.mobilesky.ui.params.input.qr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Timer
import java.util.TimerTask

class QrScanViewModel : ViewModel() {

    /**
     * PAUSED and MANUAL_PAUSED are handled apart: resumeIfPaused and the delayed scan step check
     * only PAUSED.
     */
    enum class ScanState { READY, PROCESSING, PAUSED, MANUAL_PAUSED }

    private val scanState = MutableLiveData(ScanState.READY)
    private var scanLimit = QrScannerFragment.ScanLimit.UNLIMITED
    private val message = MutableLiveData<ScanMessage>(ScanMessage.EmptyMessage)

    private val flashOn = MutableLiveData(false)
    private val scanResult = MutableLiveData<String>()
    private val loading = MutableLiveData(false)

    val getFlashOn: LiveData<Boolean> get() = flashOn
    val getScanResult: LiveData<String> get() = scanResult
    val getLoading: LiveData<Boolean> get() = loading
    val getScanLimit: QrScannerFragment.ScanLimit get() = scanLimit
    /**
     * Returns the mutable holder itself, so callers can also write the scan state directly.
     */
    val getScanState: MutableLiveData<ScanState> get() = scanState
    val getCurrentMessage: ScanMessage get() = message.value ?: ScanMessage.EmptyMessage
    val getMessage: LiveData<ScanMessage> get() = message

    /**
     * While the state reads PROCESSING, any new code is dropped, so one scan is handled at a time;
     * a null code changes nothing.
     */
    fun onCodeScanned(code: String?) {
        if (scanState.value == ScanState.PROCESSING) {
            return // Ignore - already processing last scan result
        }
        code?.let {
            getScanState.postValue(ScanState.PROCESSING)
            // With a limit set, the state stays PROCESSING after the result is posted until resume
            // or another setter changes it.
            if (getScanLimit != QrScannerFragment.ScanLimit.UNLIMITED) {
                //AutoClose scanner just sending result back
                scanResult.postValue(it)
            } else {
                // Multiple Scanning Mode, delay scan state change to limit immediate involuntary repeated scans
                Timer().schedule(object : TimerTask() {
                    // Runs one second after the scan on the Timer thread; the result is delivered
                    // and the state returned to READY unless the state is PAUSED by then.
                    override fun run() {
                        if (getMessage.value != ScanMessage.ScanLimitReachedMessage) {
                            scanState.postValue(ScanState.PROCESSING) // still processing if not limit
                        }
                        if (scanState.value != ScanState.PAUSED) {
                            // Don't reset state if actually paused
                            scanResult.postValue(it)
                            scanState.postValue(ScanState.READY)
                        }
                    }
                }, 1000)
            }
        }
    }

    fun manualPause() {
        scanState.value = ScanState.MANUAL_PAUSED
    }

    fun pause() {
        scanState.value = ScanState.PAUSED
    }

    fun turnOffFlash() {
        flashOn.value = false
    }

    fun toggleFlash() {
        flashOn.value = flashOn.value?.not()
    }

    fun resume() {
        scanState.value = ScanState.READY
    }

    fun resumeIfPaused() {
        // Leaves READY, PROCESSING and MANUAL_PAUSED untouched, so a manual pause survives this
        // call.
        if (scanState.value == ScanState.PAUSED) scanState.value = ScanState.READY
    }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun setScanLimit(limit: QrScannerFragment.ScanLimit) {
        scanLimit = limit
    }

    fun setMessage(message: ScanMessage) {
        this.message.value = message
    }

    sealed class ScanMessage(private val text: String) {
        fun getText(): String {
            return text
        }

        object EmptyMessage : ScanMessage("")
        object CameraStoppedMessage : ScanMessage("Camera Stopped")
        object ScanLimitReachedMessage : ScanMessage("Scan Limit Reached")
    }
}
