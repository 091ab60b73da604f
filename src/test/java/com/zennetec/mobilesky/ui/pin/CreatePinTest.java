/*
 * Tests the app PIN flow with AppTestRunner and no server. startCreatePin launches
 * EnvironmentsActivity and has it request CreatePinActivity through the app's own startForResult
 * helper, then builds that activity from the recorded intent. type presses keypad digits with raw
 * touch events, and startAuthPin opens the unlock screen. The PIN saved by the create screen must
 * still hold when AuthPinActivity is built later in the same test, so each create must finish
 * before the auth screen starts. The shows and find helpers search the view tree depth first.
 */
package com.zennetec.mobilesky.ui.pin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity;
import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity;
import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app PIN: created on the keypad as EnvironmentsActivity asks for it, then unlocks AuthPinActivity. */
@RunWith(AppTestRunner.class)
public class CreatePinTest {

    /**
     * startCreatePin asserts that the recorded request code equals this value, so it has to match
     * what EnvironmentsActivity passes.
     */
    private static final int CREATE_NEW_PIN_CODE = 300; // EnvironmentsActivity's request code

    @Test
    public void pinTypedTwiceIsSavedAndUnlocks() {
        Activity create = startCreatePin();

        // After four digits the screen stays open to ask for confirmation; only the second,
        // matching entry closes it.
        type(create, "2580");
        assertFalse("closed after the first entry", create.isFinishing());
        type(create, "2580");

        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        AuthPinActivity auth = startAuthPin();
        type(auth, "2580");
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
    }

    @Test
    public void mismatchedConfirmationAndWrongPinAreRefused() {
        Activity create = startCreatePin();
        type(create, "1111");
        type(create, "2222");
        assertFalse(create.isFinishing());
        // A mismatch keeps the screen open and makes error_text visible with the pin_mismatch
        // string.
        TextView error = create.findViewById(R.id.error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(create.getString(R.string.pin_mismatch), error.getText().toString());

        // After a mismatch the PIN starts over: typed twice again, it is saved.
        type(create, "1357");
        type(create, "1357");
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        AuthPinActivity auth = startAuthPin();
        // The wrong PIN must leave the screen open and show pin_wrong; shows skips hidden
        // branches, so a message that exists but is hidden does not count.
        type(auth, "1111");
        assertFalse("a wrong PIN unlocked", auth.isFinishing());
        assertTrue("no wrong-PIN message", shows(auth.getWindow().getDecorView(), auth.getString(R.string.pin_wrong)));
        type(auth, "1357");
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
    }

    /** As EnvironmentsActivity does when a PIN is needed: startForResult(this, CREATE_NEW, CREATE_NEW_PIN_CODE). */
    private static Activity startCreatePin() {
        Application app = RuntimeEnvironment.getApplication();
        // A launcher intent aimed at EnvironmentsActivity, as the home screen would send it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), EnvironmentsActivity.class.getName());
        EnvironmentsActivity environments = Robolectric.buildActivity(EnvironmentsActivity.class, launch).setup().get();
        // Runs the main looper's pending tasks so EnvironmentsActivity finishes starting before it
        // requests the PIN screen.
        shadowOf(Looper.getMainLooper()).idle();

        CreatePinActivity.startForResult(environments, CreatePinActivity.PinIntentType.CREATE_NEW, CREATE_NEW_PIN_CODE);
        ShadowActivity.IntentForResult started = shadowOf(environments).getNextStartedActivityForResult();
        assertEquals(CREATE_NEW_PIN_CODE, started.requestCode);
        assertEquals(CreatePinActivity.class.getName(), started.intent.getComponent().getClassName());
        CreatePinActivity create = Robolectric.buildActivity(CreatePinActivity.class, started.intent).setup().get();
        // Lets the new screen's posted work run, so the keypad is ready before the first touch.
        shadowOf(Looper.getMainLooper()).idle();
        return create;
    }

    private static AuthPinActivity startAuthPin() {
        Intent intent = AuthPinActivity.createIntent(RuntimeEnvironment.getApplication(), false);
        AuthPinActivity auth = Robolectric.buildActivity(AuthPinActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }

    /** Touches the keypad's digit keys one by one (the keypad reacts on touch down). */
    private static void type(Activity activity, String pin) {
        PinKeyboardView keyboard = find(activity.getWindow().getDecorView(), PinKeyboardView.class);
        // Array index i holds key i, so digit - '0' picks the key: '7' is 55 - 48 = 7, which gives
        // R.id.key7. A character that is not a digit would index outside the array.
        int[] keys = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4,
                R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};
        for (char digit : pin.toCharArray()) {
            View key = keyboard.findViewById(keys[digit - '0']);
            long now = SystemClock.uptimeMillis();
            // Down and up are sent at the same instant at (1, 1), inside the key. Each event is
            // recycled after dispatch, once nothing holds it any longer.
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
            key.dispatchTouchEvent(down);
            down.recycle();
            MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0);
            key.dispatchTouchEvent(up);
            up.recycle();
            // Idling after each digit lets the keypad's handling, and any screen change after the
            // last digit, run before the next touch.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean shows(View view, String text) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so the search returns without
        // looking at its children.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The root itself is tested first; after that, the first match in depth-first child order
        // is returned, or null if there is none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
