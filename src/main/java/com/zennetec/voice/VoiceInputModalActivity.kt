/*
 * Starts free-form speech recognition as soon as the activity is created, with the activity acting
 * as its own RecognitionListener. The first recognized phrase, or any error, ends the activity
 * with a result. onDestroy detaches the listener and cancels the recognizer.
 */
package com.zennetec.voice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import dagger.android.support.DaggerAppCompatActivity
import voice.R
import javax.inject.Inject

/**
 * Listens for one spoken phrase and returns its transcript to the caller in the "translation"
 * extra. When recognition fails the result is cancelled, with no failure reason, so the caller
 * shows its generic voice input error.
 */
class VoiceInputModalActivity : DaggerAppCompatActivity(), RecognitionListener {

    @Inject
    lateinit var speechRecognizer: SpeechRecognizer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_input_modal)
        // The listener is attached before listening starts, so no callback can arrive without it.
        // The recognizer is already injected at this point because injection happens inside
        // super.onCreate.
        speechRecognizer.setRecognitionListener(this)
        speechRecognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        )
    }

    override fun onDestroy() {
        // Detaching first keeps a late result or error from calling setResult or finish on a
        // destroyed activity.
        speechRecognizer.setRecognitionListener(null)
        speechRecognizer.cancel()
        super.onDestroy()
    }

    override fun onResults(results: Bundle?) {
        // Only the top candidate is kept. A missing bundle, a missing list or an empty list gives
        // null, and that null is still returned with RESULT_OK.
        val transcript = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_TRANSLATION, transcript))
        finish()
    }

    override fun onError(error: Int) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {}

    override fun onPartialResults(partialResults: Bundle?) {}

    override fun onEvent(eventType: Int, params: Bundle?) {}

    companion object {
        const val EXTRA_TRANSLATION = "translation"

        /**
         * The permissions voice input needs before this activity is started.
         */
        @JvmStatic
        fun getPermissions(): Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)
    }
}
