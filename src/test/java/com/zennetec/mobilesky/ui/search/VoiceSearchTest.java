/*
 * Checks voice input feeding the search. The microphone on the search screen starts the voice
 * screen for a result, and the test builds that screen itself under Robolectric. It feeds the
 * speech recognizer a heard word and hands the voice screen's result back to the main screen. The
 * search then runs on the spoken word, which shows as a matching record in the results.
 */
package com.zennetec.mobilesky.ui.search;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.voice.VoiceInputModalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Collections;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user opens search from the Home header and taps its microphone (the home launcher turns voice
 * search on); the voice screen listens, the user says a word, and the search shows the records that match it.
 */
@RunWith(Instance.Runner.class)
public class VoiceSearchTest {

    @Test
    public void spokenWordIsSearched() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        // Granted on the application before the microphone is tapped, since recognition records
        // audio.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View screen = main.getWindow().getDecorView();
        GlobalSearchTest.openSearch(screen);
        // Tapped only once shown, after openSearch has returned the search field.
        Instance.waitFor("microphone", () -> screen.findViewById(R.id.iv_icon_search).isShown());
        screen.findViewById(R.id.iv_icon_search).performClick();

        ShadowActivity shadow = shadowOf(main);
        // Robolectric records started activities instead of launching them; the next one started
        // for a result must be the voice screen.
        Intent listen = shadow.getNextStartedActivityForResult().intent;
        assertEquals(VoiceInputModalActivity.class.getName(), listen.getComponent().getClassName());
        // Builds and sets up the voice screen with the very intent the main screen sent, so it
        // sees the same extras.
        VoiceInputModalActivity voice = Robolectric.buildActivity(VoiceInputModalActivity.class, listen).setup().get();
        assertTrue("no listening screen", Instance.hasText(voice.getWindow().getDecorView(), "Listening…"));
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("email")));
        // Delivers the heard word to the latest recognizer as its results, as the platform does
        // once speech ends.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        // The voice screen finishes by itself once results arrive.
        assertTrue(voice.isFinishing());
        // Hands the voice screen's result code and intent back to the main screen as the reply to
        // the recorded request; without this step the search never receives the word.
        shadow.receiveResult(listen, shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());

        Instance.waitFor("results", () -> Instance.hasText(screen, "INC0010001"));
    }
}
