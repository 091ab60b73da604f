/*
 * Runs the app inside one JUnit test and turns each line typed on standard input into a user or
 * device action. Every command changes shared host state (the back stack of activity controllers,
 * the browser page waiting for sign-in, another app's screen waiting to return a result, the open
 * permission prompt) and then calls settle. settle repeatedly drains the main looper and
 * background work, opens the activities the app started, pops finished ones with their results,
 * raises permission prompts and hands out surfaces, and stops after a round that changes nothing.
 * pass lets real time flow in small slices, moving the looper clock and re-sending the last GPS
 * fix, and settles after each slice. The lookup helpers search the visible view tree of the top
 * activity and of any showing dialog by id name, text, content description or class name.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.speech.SpeechRecognizer;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.CameraPreview;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import testsupport.AppTestRunner;
import testsupport.Instance;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, under Robolectric: the Application that the manifest names,
 * then the launcher activity. Then it reads commands on standard input and acts as the user
 * (see README.md). It does the host's part: activities that the app starts are created, shown
 * and finished in a back stack, what the app starts besides them runs (Device), and the device's inputs (touch,
 * keyboard, permission prompts, position, speech, camera, picked files, pushes, notifications, links) come from
 * commands. Not a test: run it with scripts/start.sh.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    /**
     * Open activities with the newest at the head, so push, peek and pop all work on the top.
     * top() reads the head. Every lifecycle step the driver performs (pause, stop, restart,
     * resume, destroy) goes through these controllers, so their state follows the order the
     * commands imply.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent that started each open activity. */
    private final Map<Activity, Intent> startIntents = new HashMap<>();
    /** The page that the browser shows, when the app has sent the user there (the sign-in page). */
    private String browserUrl;
    /** Another app's screen the app opened for a result (camera, gallery, file picker), and who asked. */
    private Intent outside;
    /**
     * The activity that was on top when the outside screen opened, or null if the stack was empty.
     * answerOutside delivers the result to it and clears this field together with outside, so a
     * second pick or back finds nothing open.
     */
    private Activity outsideFor;
    /** The permission prompt the device shows, and the request each activity made last. */
    private Activity asking;
    /**
     * True only when askPermission paused the top activity for a prompt, so answerPermission
     * resumes exactly what it paused. An asking activity below the top is never paused, so it is
     * never resumed either.
     */
    private boolean pausedForPrompt;
    /**
     * Holds the last request already handled for each activity. askPermission compares by
     * identity, because the shadow keeps returning the same request as the last one, and without
     * this each settle would prompt again. Weak keys let destroyed activities drop out.
     */
    private final Map<Activity, ShadowActivity.PermissionsRequest> requests = new WeakHashMap<>();
    /** The surface callbacks told that their SurfaceView has its surface. */
    private final Set<SurfaceHolder.Callback> surfaces = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Created in run before the launcher activity opens. settle calls its runBackground in every
     * round, so no command can run before setUp.
     */
    private Device device;
    /** The user left the app for the launcher (home): its task is in the background. */
    private boolean atHome;
    /** The device's last GPS fix (the location command's), which the GPS goes on reporting while time passes. */
    private Location gps;

    /**
     * Runs the single test method through JUnitCore and exits with 0 only when run returned
     * normally. quit, exit or end of input all end run normally.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartDriver.class);
        for (Failure failure : result.getFailures()) {
            // The loop below walks getCause until it reaches null, so the printed cause is the
            // innermost throwable rather than the wrapper the test framework reports.
            Throwable cause = failure.getException();
            while (cause.getCause() != null) cause = cause.getCause();
            System.out.println("The app can't start: " + cause);
            // Printed after each failure's cause, so a failure from a class missing from the build
            // comes with the reason it was left out.
            printWhyLeftOut();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The start-chain classes that build-excludes.txt leaves out of the build, with the reason. */
    private static void printWhyLeftOut() {
        // Any read failure, including a missing list file, is swallowed, because the list only
        // adds hints to a startup error that has already been printed.
        try {
            for (String line : Files.readAllLines(Paths.get("build-excludes.txt"))) {
                // Prefix matches on class-file paths. The trailing dot keeps a longer class name
                // that merely starts with the same letters from matching.
                if (line.startsWith("com/zennetec/mobilesky/SkyNowApp.")
                        || line.startsWith("com/zennetec/mobilesky/BaseSkyNowApp.")
                        || line.startsWith("com/zennetec/mobilesky/ui/environments/EnvironmentsActivity.")) {
                    System.out.println("  left out of the build: " + line);
                }
            }
        } catch (Exception ignored) {
            // no list: nothing more to say
        }
    }

    /**
     * The test method that main runs. It starts the launcher activity, then loops over standard
     * input until quit, exit or end of input. An exception from a single command is printed and
     * the loop goes on, so only failures before the loop fail the test.
     */
    @Test
    public void run() throws Exception {
        // Robolectric has created the Application from the manifest before the test method runs,
        // so the printed class name shows which application class loaded.
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The device's side: a touch screen, online, with a browser for the sign-in page and the other usual apps.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Animator duration scale off, as on a test device: endless animations (the chat's typing dots) keep
        // no frame loop running between commands.
        android.animation.ValueAnimator.setDurationScale(0f);
        // The device must be set up before open and settle run, because settle asks it in every
        // round whether background work changed anything.
        device = new Device(app);
        device.setUp();
        // The launcher activity is found the way a home screen finds it: a MAIN/LAUNCHER intent
        // limited to this package, resolved through the package manager, then pinned to the
        // resolved class so that open skips resolution.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // Resolution returns null when no activity of the package declares the launcher filter,
        // and the test then fails before any command is read.
        if (info == null) throw new IllegalStateException("the manifest has no launcher activity");
        launch.setClassName(app.getPackageName(), info.activityInfo.name);
        // open only looks at CLEAR_TOP, so this flag matters only to an activity that reads its
        // own start intent.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(launch);
        // Settling here lets the launcher activity run whatever it starts right away, such as a
        // redirect to another activity, so the printed name is the activity that actually shows.
        settle();
        System.out.println("started: " + describe(top()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        System.out.flush();
        // readLine returns null at end of input, which ends the loop the same way quit does.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // A blank line only prints the prompt again.
            if (line.isEmpty()) { prompt(); continue; }
            if (line.equals("quit") || line.equals("exit")) break;
            // Throwable is caught, not just Exception, so an Error thrown by app code during one
            // command is printed and the session goes on.
            try {
                command(line);
            } catch (Throwable t) {
                System.out.println("error: " + t);
            }
            prompt();
        }
    }

    private void prompt() {
        System.out.print("> ");
        System.out.flush();
    }

    /**
     * Splits off the first word as the command. arg keeps the rest with its inner spaces, so "type
     * name hello world" hands "name hello world" to the type case. An unknown word prints a hint
     * rather than throwing.
     */
    private void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "help":
                System.out.println("tap <id|text|class> | type <id|text> <text> | submit <id|text> [search|done|go|send|next]"
                        + " | scroll <id|text> | touch|longpress <id|text> | swipe <id|text> left|right|up|down | back"
                        + " | menu <id|title> | screen | signin <user> <password> | permission allow|deny"
                        + " | location <lat> <lon> [floor] | speak <text> | pick <file> | scan <code> | push <key=value ...>"
                        + " | notifications | notification <text> [action] | link <url> | network on|off | home | open | png <file> | wait [ms] | quit");
                break;
            case "tap": {
                // findShown returns the matched view itself. clickable then climbs to the nearest
                // clickable ancestor, or keeps the label when there is none or when the label is
                // an EditText.
                View label = findShown(arg);
                View v = clickable(label);
                // An AdapterView as the clickable ancestor means the label sits inside a list row.
                // Item clicks go through performItemClick, so the code climbs from the label until
                // its parent is the list, then clicks that row at its adapter position. v becomes
                // the label so the output names what was matched.
                if (v instanceof AdapterView && v != label) {
                    // a finger on a row of a list (a list dialog's too) chooses that row
                    AdapterView<?> list = (AdapterView<?>) v;
                    View row = label;
                    while (row.getParent() != list) row = (View) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    v = label;
                } else if (!v.performClick()) v.callOnClick();
                // Settling after the click opens any activity, dialog or permission prompt the
                // click started before the result is printed.
                settle();
                System.out.println("tapped " + describe(v));
                break;
            }
            case "type": {
                // The first word is the field key and the rest, spaces kept, is the text. A
                // missing text leaves an empty string, so "type query" just clears the field.
                String[] a = arg.split("\\s+", 2);
                // find swaps the match for a clickable ancestor unless the match is an EditText,
                // so a plain TextView label inside a clickable row becomes the row and is rejected
                // below.
                View v = find(a[0]);
                if (!(v instanceof TextView)) throw new IllegalArgumentException("not a text field: " + describe(v));
                v.requestFocus();
                String text = a.length > 1 ? a[1] : "";
                if (v instanceof EditText) {
                    // a keyboard clears the field, then enters one character at a time at the cursor; the UI thread
                    // runs what each key posted before the next key
                    EditText field = (EditText) v;
                    field.setText("");
                    field.setSelection(0);
                    for (int i = 0; i < text.length(); i++) {
                        // Inserting at getSelectionEnd puts each character after the previous one,
                        // because the cursor moves past inserted text. Text watchers therefore see
                        // one change per key: typing "ab" takes the field from "" to "a" to "ab".
                        field.getText().insert(field.getSelectionEnd(), text.substring(i, i + 1));
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                } else {
                    ((TextView) v).setText(text);
                }
                settle();
                System.out.println("typed into " + describe(v));
                break;
            }
            case "signin": {
                // The browser page is recorded only by open, when the app sends an http or https
                // VIEW intent that resolves outside the package.
                if (browserUrl == null) throw new IllegalStateException("the browser shows no sign-in page");
                String[] a = arg.split("\\s+", 2);
                Uri page = Uri.parse(browserUrl);
                String base = page.getScheme() + "://" + page.getEncodedAuthority();
                String location = Instance.postSignIn(page, base, a[0], a.length > 1 ? a[1] : "");
                // The browser page is cleared before the redirect opens, so a redirect to another
                // web page can record a new one.
                browserUrl = null;
                System.out.println("signed in on " + base + "; the browser goes back to the app");
                // The redirect reaches the app as a browsable VIEW intent, so the manifest's
                // intent filters choose the activity. A redirect to another http address becomes a
                // browser page again.
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE));
                settle();
                System.out.println("now: " + describe(top()));
                break;
            }
            case "back": {
                // The order of checks follows what lies on top on a device: the permission prompt,
                // then another app's screen, then a showing dialog, then the top activity. The
                // prompt branch breaks out early because answerPermission settles and prints by
                // itself.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (asking != null) {
                    answerPermission(false); // the prompt is dismissed
                    break;
                } else if (outside != null) {
                    answerOutside(Activity.RESULT_CANCELED, null); // the other app is left without a result
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    Activity top = top();
                    // Activity's default back handling acts on the up event that follows a tracked
                    // down event, so both halves of the key press are sent.
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                settle();
                // An empty stack after back means settle popped the last activity once it
                // finished.
                System.out.println("back: " + (stack.isEmpty() ? "the app closed" : describe(top())));
                break;
            }
            case "menu":
                chooseMenu(arg);
                settle();
                break;
            case "screen":
                printScreen();
                break;
            case "png": {
                View decor = top().getWindow().getDecorView();
                // Math.max(1, ...) keeps createBitmap from failing on a window that hasn't been
                // laid out and has zero size. Only the activity's window is drawn, not a dialog
                // shown over it. With native graphics mode the bitmap holds real pixels.
                Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                        Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bmp));
                try (FileOutputStream out = new FileOutputStream(arg.isEmpty() ? "screen.png" : arg)) {
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + (arg.isEmpty() ? "screen.png" : arg));
                break;
            }
            case "wait":
                // With no number, half a second passes. Any text that isn't a number makes
                // parseLong throw, and the command loop prints the error.
                long ms = arg.isEmpty() ? 500 : Long.parseLong(arg);
                pass(ms);
                System.out.println("waited " + ms + " ms");
                break;
            case "submit": {
                String[] a = arg.split("\\s+");
                View v = find(a[0]);
                if (!(v instanceof TextView)) throw new IllegalArgumentException("not a text field: " + describe(v));
                // A word's index in this list equals its EditorInfo constant: none 1, go 2, search
                // 3, send 4, next 5, done 6. An unknown word gives -1. Without a word, the field's
                // own imeOptions action is used.
                int action = a.length > 1 ? Arrays.asList("", "none", "go", "search", "send", "next", "done").indexOf(a[1])
                        : ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                // Unknown (-1), unspecified (0) and none (1) all become done. For example, "submit
                // q bogus" sends IME_ACTION_DONE.
                if (action <= EditorInfo.IME_ACTION_NONE) action = EditorInfo.IME_ACTION_DONE;
                v.requestFocus();
                ((TextView) v).onEditorAction(action);
                settle();
                System.out.println("pressed the keyboard's action key in " + describe(v));
                break;
            }
            case "scroll": {
                // scrollTo settles by itself once the key shows, so no settle call is needed here.
                View v = scrollTo(arg);
                System.out.println("scrolled to " + describe(v));
                break;
            }
            case "touch":
            case "longpress":
            case "swipe": {
                // For swipe the argument splits only at its last whitespace, so the key may
                // contain spaces: "swipe Next page left" gives the key "Next page" and the
                // direction "left". touch and longpress take the whole argument as the key.
                String[] a = parts[0].equals("swipe") ? arg.split("\\s+(?=\\S+$)") : new String[]{arg};
                View v = findShown(a[0]);
                gesture(v, parts[0], a.length > 1 ? a[1] : "");
                System.out.println(parts[0] + " on " + describe(v));
                break;
            }
            case "permission":
                answerPermission(arg.equals("allow"));
                break;
            case "location": {
                String[] a = arg.split("\\s+");
                LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
                // Counts the listeners registered on both providers before the fixes are sent, so
                // a zero in the output means no request was listening.
                int listening = 0;
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    listening += shadowOf(locations).getLocationUpdateListeners(provider).size();
                    // GPS and network each get their own fix with the same coordinates and 5 m
                    // accuracy. Each fix carries both wall-clock time and elapsed-realtime
                    // nanoseconds.
                    Location fix = new Location(provider);
                    fix.setLatitude(Double.parseDouble(a[0]));
                    fix.setLongitude(Double.parseDouble(a[1]));
                    fix.setAccuracy(5f);
                    fix.setTime(System.currentTimeMillis());
                    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                    // An optional third number goes into the fix's extras as the int "floor".
                    // parseInt rejects a value that isn't an integer.
                    if (a.length > 2) {
                        Bundle extras = new Bundle();
                        extras.putInt("floor", Integer.parseInt(a[2]));
                        fix.setExtras(extras);
                    }
                    shadowOf(locations).simulateLocation(fix);
                    // Only the GPS fix is kept, so pass can re-send it for each second that
                    // passes. The network fix is sent once.
                    if (provider.equals(LocationManager.GPS_PROVIDER)) gps = fix;
                }
                settle();
                System.out.println("the device is at " + a[0] + ", " + a[1] + (a.length > 2 ? " on floor " + a[2] : "") + " (" + listening + " location listeners)");
                break;
            }
            case "speak": {
                SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
                ShadowSpeechRecognizer speech = recognizer == null ? null : Shadow.extract(recognizer);
                // Only the latest recognizer counts. It must have been started with an intent and
                // must not be destroyed, otherwise the command fails before any callback fires.
                if (speech == null || speech.getLastRecognizerIntent() == null || speech.isDestroyed()) {
                    throw new IllegalStateException("no speech recognizer listens");
                }
                // The callbacks fire in this order: ready for speech, end of speech, then the
                // results.
                speech.triggerOnReadyForSpeech(new Bundle());
                speech.triggerOnEndOfSpeech();
                Bundle results = new Bundle();
                // RESULTS_RECOGNITION needs an ArrayList, hence the copy of the singleton list.
                // The text is the only hypothesis and gets a confidence of 0.9.
                results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(arg)));
                results.putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, new float[]{0.9f});
                speech.triggerOnResults(results);
                settle();
                System.out.println("the recognizer heard \"" + arg + "\"");
                break;
            }
            case "pick":
                pick(new File(arg));
                break;
            case "scan":
                scan(arg);
                break;
            case "push":
                push(arg);
                break;
            case "notifications":
                // Each active notification is printed on one line, with the same titles that the
                // notification command matches.
                for (StatusBarNotification posted : notifications()) System.out.println(describe(posted.getNotification()));
                break;
            case "notification":
                tapNotification(arg);
                break;
            case "link":
                // a VIEW intent from another app, as when the user follows a link there
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                settle();
                System.out.println("now: " + describe(top()));
                break;
            case "network":
                // Anything other than the exact words on or off is rejected before the device
                // changes.
                if (!arg.equals("on") && !arg.equals("off")) throw new IllegalArgumentException("network on|off");
                device.network(arg.equals("on"));
                settle();
                System.out.println("the device's network is " + arg);
                break;
            case "home":
                // the user leaves for the launcher: the shown activity stops, the process goes to the background
                if (atHome) throw new IllegalStateException("the launcher shows already (open brings the app back)");
                // Only the top activity pauses and stops. Those under it were stopped when
                // something opened over them.
                if (!stack.isEmpty()) stack.peek().pause().stop();
                atHome = true;
                // atHome is set before time passes, so a later home fails until open brings the
                // app back.
                pass(1000); // the process lifecycle reports the background once no activity shows for a moment
                System.out.println("the launcher shows; the app is in the background");
                break;
            case "open":
                // the user taps the app's icon: its task comes back to the front as it was left
                if (!atHome) throw new IllegalStateException("the app is in front already");
                if (stack.isEmpty()) throw new IllegalStateException("the app has no open activity");
                atHome = false;
                // restart then resume takes the top activity through onRestart, onStart and
                // onResume, in that order.
                stack.peek().restart().resume();
                settle();
                System.out.println("now: " + describe(top()));
                break;
            default:
                System.out.println("unknown command; try help");
        }
    }

    /**
     * Runs what is queued on the main looper and what the app started in the background, opens or closes the
     * activities the app asked for, shows a permission prompt and gives shown SurfaceViews their surface.
     */
    private void settle() throws Exception {
        // At most 50 rounds, so an app that keeps starting or finishing activities or keeps
        // producing background changes can't hang the driver. The method returns early from the
        // first round in which none of the steps below reports a change.
        for (int round = 0; round < 50; round++) {
            // The main looper runs first, so work posted by the last command (click handlers,
            // lifecycle callbacks) has run before started activities are collected.
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = device.runBackground();
            Application app = RuntimeEnvironment.getApplication();
            Intent next;
            // Each startActivity the app made since the last look is opened in order. changed is
            // set even when open handled the intent outside the stack, so the next round looks
            // again.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                open(next);
                changed = true;
            }
            // Finished activities are popped only from the top. One that finishes under a live top
            // stays on the stack until everything above it is gone.
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                Activity finished = done.get();
                // The finished activity steps through pause, stop and destroy, so its callbacks
                // run in lifecycle order.
                done.pause().stop().destroy();
                // A prompt owned by the finished activity is dropped, so a later permission answer
                // can't reach a destroyed activity.
                if (finished == asking) {
                    asking = null;
                    pausedForPrompt = false;
                }
                // The intent that started the finished activity goes back with its result code and
                // data. The shadow's receiveResult matches it against what the new top started,
                // and throws when the activity wasn't started for a result.
                Intent started = startIntents.remove(finished);
                if (!stack.isEmpty()) {
                    try {
                        // the result goes back to the activity that asked for one
                        shadowOf(top()).receiveResult(started, shadowOf(finished).getResultCode(),
                                shadowOf(finished).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // it was started without asking for a result
                    }
                }
                // The exposed activity restarts and resumes after the result is delivered, so
                // onActivityResult runs before its onResume.
                if (!stack.isEmpty()) stack.peek().restart().resume();
                changed = true;
            }
            // Permission prompts and surfaces are checked last, once the stack for this round is
            // final. Surfaces go only to the top activity's window, not to a dialog's.
            changed |= askPermission();
            if (!stack.isEmpty()) changed |= giveSurfaces(top().getWindow().getDecorView());
            if (!changed) return;
        }
    }

    /** Lets ms of time pass on the device (the clock advances) while its work runs. */
    private void pass(long ms) throws Exception {
        // Real time is slept in slices of at most 50 ms and at least 1 ms, and each slice moves
        // the main looper's clock by the real time that passed. Timers the app posts therefore
        // fire in step with the wall clock: 120 ms passes as slices of about 50, 50 and 20.
        long end = System.currentTimeMillis() + ms;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            Thread.sleep(Math.min(50, Math.max(1, end - System.currentTimeMillis())));
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // the GPS reports the device's position about once a second (each request takes it at its own interval)
            if (gps != null && now - gps.getTime() >= 1000) {
                gps = new Location(gps);
                gps.setTime(now);
                gps.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(gps);
            }
            // Settling after every slice lets activities, prompts and surfaces that timers start
            // appear while time passes.
            settle();
        }
    }

    /**
     * A new permission request of an open activity: the device asks the user (the activity pauses under the prompt),
     * or, when all of it is granted already, answers at once.
     */
    private boolean askPermission() throws Exception {
        // Only one prompt at a time. While one is open, newer requests wait until it is answered
        // and the next settle finds them.
        if (asking != null) return false;
        // The deque iterates from the head, so the top activity's request is served before
        // requests from activities under it.
        for (ActivityController<? extends Activity> open : stack) {
            Activity activity = open.get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // A request already handled (the same object) is skipped. A new request object from
            // the same activity counts as a new request.
            if (request == null || requests.get(activity) == request) continue;
            requests.put(activity, request);
            asking = activity;
            // what is granted already, or not declared in the manifest (denied at once), is answered without a prompt
            boolean ask = false;
            for (String permission : request.requestedPermissions) {
                // ask becomes true when any requested permission is both not yet granted and
                // declared. For example, a declared camera permission that isn't granted brings up
                // a prompt, while a request for an undeclared permission is answered at once and
                // ends denied.
                ask |= activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && declared(permission);
            }
            if (!ask) {
                // answerPermission grants only declared permissions, so this at-once answer
                // reports granted ones as granted and undeclared ones as denied. It settles again
                // from inside settle, and asking is cleared first, so the nested settle can raise
                // the next request.
                answerPermission(true);
            } else {
                // Only the top activity pauses under the prompt. An activity lower in the stack
                // asks without any lifecycle change.
                if (activity == top()) {
                    open.pause();
                    pausedForPrompt = true;
                }
                System.out.println("(the device asks: allow " + String.join(", ", request.requestedPermissions)
                        + "? permission allow|deny)");
            }
            // One request per call. settle reports the change and its next round looks for another
            // request.
            return true;
        }
        return false;
    }

    /** The user's answer to the permission prompt; the activity that asked gets the result and resumes. */
    private void answerPermission(boolean allow) throws Exception {
        if (asking == null) throw new IllegalStateException("the device asks for no permission");
        Activity activity = asking;
        // The request askPermission stored. requests keeps it for as long as the asking activity
        // is still referenced.
        ShadowActivity.PermissionsRequest request = requests.get(activity);
        Application app = RuntimeEnvironment.getApplication();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Grants go to the application, so every activity sees them. checkSelfPermission then
            // fills the result array, so a permission granted earlier is reported as granted even
            // when the user denies now.
            if (allow && declared(request.requestedPermissions[i])) shadowOf(app).grantPermissions(request.requestedPermissions[i]);
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        asking = null;
        // as the permission controller's result does, the request ends (else the activity answers each later
        // request at once with nothing granted: it allows one at a time)
        org.robolectric.util.ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Resumes only when askPermission paused this activity, it is still on top and it isn't
        // finishing. A finishing activity is popped by settle instead.
        if (pausedForPrompt && !stack.isEmpty() && top() == activity && !activity.isFinishing()) stack.peek().resume();
        pausedForPrompt = false;
        settle();
        System.out.println((allow ? "allowed " : "denied ") + String.join(", ", request.requestedPermissions));
    }

    /**
     * True only for permissions in the manifest's uses-permission list. When the package requests
     * none, the array is null and every permission counts as undeclared.
     */
    private static boolean declared(String permission) throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        return declared != null && Arrays.asList(declared).contains(permission);
    }

    /** A shown SurfaceView or TextureView gets its surface once it has a size (the window's compositor). */
    private boolean giveSurfaces(View v) {
        boolean given = false;
        // An invisible view hides its whole subtree, so a camera preview that is hidden gets no
        // surface until it shows.
        if (v.getVisibility() != View.VISIBLE) return false;
        // A width above zero waits for layout. Each callback is told only once, which the surfaces
        // set tracks, so repeated settles don't create a surface again. The callback list is
        // copied so callbacks that change the holder's list during the call don't disturb the
        // loop.
        if (v instanceof SurfaceView && v.getWidth() > 0) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                if (!surfaces.add(callback)) continue;
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
                given = true;
            }
        }
        // A TextureView gets a new SurfaceTexture only while it has none and a listener is set.
        // isAvailable is true after setSurfaceTexture, so each view is served once.
        if (v instanceof TextureView && v.getWidth() > 0 && !((TextureView) v).isAvailable()
                && ((TextureView) v).getSurfaceTextureListener() != null) {
            SurfaceTexture texture = new SurfaceTexture(false);
            ((TextureView) v).setSurfaceTexture(texture);
            ((TextureView) v).getSurfaceTextureListener().onSurfaceTextureAvailable(texture, v.getWidth(), v.getHeight());
            given = true;
        }
        // Children are visited even after a surface was given, and the results are ORed, so a
        // change anywhere makes settle run another round.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) given |= giveSurfaces(((ViewGroup) v).getChildAt(i));
        }
        return given;
    }

    /** Opens the activity the intent names or resolves to; false when it isn't the app's (or none handles it). */
    @SuppressWarnings("unchecked")
    private boolean open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent goes straight to its class name. An implicit one is resolved below
        // first.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            // from a chooser the user picks the (first) app that handles its intent
            Intent target = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            ResolveInfo info = app.getPackageManager().resolveActivity(target, 0);
            if (info == null) {
                System.out.println("(no app handles " + target + ")");
                return false;
            }
            // An activity of another package never enters the stack. An http or https VIEW intent
            // becomes the browser page that signin answers, and anything else becomes the outside
            // screen that pick and back answer, on behalf of whatever is on top now.
            if (!app.getPackageName().equals(info.activityInfo.packageName)) {
                if (Intent.ACTION_VIEW.equals(target.getAction()) && target.getData() != null
                        && target.getData().getScheme().startsWith("http")) {
                    browserUrl = target.getDataString();
                    System.out.println("browser opens " + browserUrl);
                } else {
                    outside = intent;
                    outsideFor = stack.isEmpty() ? null : top();
                    System.out.println("(" + info.activityInfo.packageName + " opens for " + target.getAction() + ")");
                }
                return false;
            }
            name = info.activityInfo.name;
        }
        // an activity that is open already comes to the top with the new intent
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (ActivityController<? extends Activity> open : stack) {
                if (!open.get().getClass().getName().equals(name)) continue;
                // the shown one pauses and stops; those under it are stopped already
                boolean shown = true;
                while (stack.peek() != open) {
                    ActivityController<? extends Activity> above = stack.pop();
                    if (shown) above.pause().stop();
                    shown = false;
                    // Activities destroyed this way are dropped from startIntents, and no result
                    // goes back from them.
                    startIntents.remove(above.destroy().get());
                }
                // When the target is itself on top it was never stopped, so it only pauses,
                // receives the intent and resumes.
                if (shown) open.pause().newIntent(intent).resume();
                else open.newIntent(intent).restart().resume();
                return false;
            }
        }
        Class<? extends Activity> cls;
        try {
            // The class must be on the test classpath. A class left out of the build fails here
            // with a message that names it.
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity " + name + " is not in the build", e);
        }
        // The covered activity pauses and stops first. Then the new one is built with its intent
        // and taken through setup: create, start, post-create, resume and visible.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.push(controller);
        // The intent is recorded before setup, so the entry exists even when the activity finishes
        // during onCreate, and settle can still hand it back with the result.
        startIntents.put(controller.get(), intent);
        controller.setup();
        return true;
    }

    private Activity top() {
        // Throws instead of returning null, so commands run after the app closed fail with a clear
        // message.
        if (stack.isEmpty()) throw new IllegalStateException("no activity is open");
        return stack.peek().get();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(top().getWindow().getDecorView());
        // Only the latest dialog counts. When it is showing, it goes to the front of the list so
        // lookups prefer it over the activity behind it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        return roots;
    }

    /** A shown view whose id name or text is the given one; dialogs first. */
    private View find(String key) {
        return clickable(findShown(key));
    }

    /** The view itself (not the row around a label). */
    private View findShown(String key) {
        // lookUp returns the matched view without climbing to a clickable row. gesture and tap
        // rely on that to touch the exact view.
        View v = lookUp(key);
        if (v == null) throw new IllegalArgumentException("no view on screen with id or text '" + key + "'");
        return v;
    }

    /** An id name, text or content description first; a class name when nothing reads so. */
    private View lookUp(String key) {
        // Two passes over every root. The first matches an id name, text or content description,
        // the second a simple class name, so a view whose text is "Button" wins over a Button
        // found elsewhere.
        for (boolean byClass : new boolean[]{false, true}) {
            for (View root : roots()) {
                View v = find(root, key, byClass);
                if (v != null) return v;
            }
        }
        return null;
    }

    private View find(View v, String key, boolean byClass) {
        // A hidden view hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The conditional operator binds looser than ||, so the text and description checks belong
        // to the non-class branch only, and the class pass compares just the simple name. The
        // search is depth-first with a parent checked before its children, and the first match
        // wins.
        if (byClass ? key.equals(v.getClass().getSimpleName()) : key.equals(idName(v))
                || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))
                || (v.getContentDescription() != null && key.contentEquals(v.getContentDescription()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key, byClass);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the shown lists down, a screenful at a time, until a view with the key shows. */
    private View scrollTo(String key) throws Exception {
        // waited records that the previous round found nothing to scroll and waited for more rows.
        boolean waited = false;
        // Up to 100 rounds. Each round either finds the key, scrolls one step, or, when nothing
        // can scroll, waits 1.5 s once for more rows. Two rounds in a row without a scroll end the
        // search with an error.
        for (int page = 0; page < 100; page++) {
            View v = lookUp(key);
            if (v != null) {
                // requestRectangleOnScreen with immediate set brings the whole view into view in
                // its scrolling parents without animating.
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                settle();
                return v;
            }
            boolean scrolled = false;
            for (View root : roots()) scrolled |= scrollDown(root);
            if (!scrolled && waited) break;
            // at the end of a list the user waits a moment for more rows to load
            if (scrolled) settle(); else pass(1500);
            waited = !scrolled;
        }
        throw new IllegalArgumentException("no view with id or text '" + key + "' in the lists on screen");
    }

    /** Scrolls the innermost shown view that can scroll further down by most of its height. */
    private static boolean scrollDown(View v) {
        // Depth-first with children before their parent, so a list inside a scrolling page moves
        // first, and only the first view that can scroll moves. A step of three quarters of the
        // height keeps a quarter of the old content on screen: a 400 px list moves by 300 px.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (scrollDown(((ViewGroup) v).getChildAt(i))) return true;
        }
        if (!v.canScrollVertically(1)) return false;
        // Lists move through scrollListBy and other views through scrollBy.
        if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(v.getHeight() * 3 / 4);
        else v.scrollBy(0, v.getHeight() * 3 / 4);
        return true;
    }

    /** A finger on the screen at the view's centre: a touch, a long press, or a swipe across half the screen. */
    private void gesture(View v, String kind, String direction) throws Exception {
        // The user touches what the screen shows: a frame is drawn first (a pager's page moves into place as it draws).
        v.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // The touch point is the view's centre in window coordinates: a 100 by 40 view at (20,
        // 300) is touched at (70, 320).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        // All events of the gesture share this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        touchEvent(v, down, MotionEvent.ACTION_DOWN, x, y);
        if (kind.equals("swipe")) {
            // half the screen's width or height
            View screen = v.getRootView();
            // For the activity's window on the configured screen of 360 dp at xhdpi (720 px wide),
            // a left swipe moves 360 px.
            float dx = direction.equals("left") ? -screen.getWidth() / 2f : direction.equals("right") ? screen.getWidth() / 2f : 0;
            float dy = direction.equals("up") ? -screen.getHeight() / 2f : direction.equals("down") ? screen.getHeight() / 2f : 0;
            if (dx == 0 && dy == 0) throw new IllegalArgumentException("swipe left, right, up or down");
            // Ten moves, 16 ms of looper time apart, so the swipe lasts about 160 ms of the
            // driver's clock.
            for (int step = 1; step <= 10; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                touchEvent(v, down, MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10);
            }
            touchEvent(v, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        } else {
            // A long press holds 100 ms past the long-press timeout, so the pending long-click
            // check runs. A touch holds 60 ms and releases before that timeout.
            long hold = kind.equals("longpress") ? ViewConfiguration.getLongPressTimeout() + 100 : 60;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
            touchEvent(v, down, MotionEvent.ACTION_UP, x, y);
        }
        // the gesture detectors' timeouts (a single tap is confirmed once no second tap follows)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        settle();
    }

    /** A touch event at window coordinates, to the window the view is in (the activity's or a dialog's). */
    private void touchEvent(View v, long downTime, int action, float x, float y) {
        // The coordinates are window coordinates with meta state 0. The source is set to the
        // touchscreen so code that checks the input source sees a finger.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        View root = v.getRootView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Events go through the owning Activity or Dialog dispatchTouchEvent, so their window
        // callbacks and onTouchEvent fallbacks take part. Any other window gets the event at its
        // root view.
        if (!stack.isEmpty() && root == top().getWindow().getDecorView()) top().dispatchTouchEvent(event);
        else if (dialog != null && dialog.getWindow() != null && root == dialog.getWindow().getDecorView()) dialog.dispatchTouchEvent(event);
        else root.dispatchTouchEvent(event);
        // The event is recycled right after dispatch, because the driver keeps no reference to it.
        event.recycle();
    }

    /** The user picks a file of this machine in the camera, gallery or file picker the app opened. */
    private void pick(File source) throws Exception {
        if (outside == null) throw new IllegalStateException("no camera, gallery or file picker is open");
        if (!source.isFile()) throw new IllegalArgumentException("no file " + source);
        // The chooser wrapper is unwrapped to see which action the app really asked for.
        Intent asked = Intent.ACTION_CHOOSER.equals(outside.getAction()) ? outside.getParcelableExtra(Intent.EXTRA_INTENT) : outside;
        Application app = RuntimeEnvironment.getApplication();
        Intent result;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction()) || MediaStore.ACTION_VIDEO_CAPTURE.equals(asked.getAction())) {
            // the camera writes its picture where the app asked, or hands a small one back
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Without EXTRA_OUTPUT, the camera answers with a bitmap in the "data" extra. With it,
            // the file's bytes are copied to that uri and the result intent is null.
            result = output == null ? new Intent().putExtra("data", BitmapFactory.decodeFile(source.getPath())) : null;
            if (output != null) {
                try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                    Files.copy(source.toPath(), out);
                }
            }
        } else {
            // the picker hands back its document of the file (copied onto the device)
            Files.copy(source.toPath(), new File(Device.files, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            Uri uri = new Uri.Builder().scheme("content").authority(Device.FILES_AUTHORITY).appendPath(source.getName()).build();
            File copy = new File(Device.files, source.getName());
            // its stream, also for a JVM without java.io opened to Robolectric (see scripts/start.sh)
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new java.io.FileInputStream(copy);
                } catch (java.io.FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            result = new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // When the app allows several files, the uri also comes back as ClipData, where code
            // that handles multiple picks reads it.
            if (asked.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) result.setClipData(ClipData.newRawUri(null, uri));
        }
        answerOutside(Activity.RESULT_OK, result);
        System.out.println("picked " + source.getName() + " for " + asked.getAction());
    }

    /** The other app closes with its result, which goes back to the activity that opened it. */
    private void answerOutside(int resultCode, Intent result) throws Exception {
        // Both fields are cleared before delivery, so a result handler that opens another outside
        // screen sets fresh fields that aren't wiped afterwards.
        Intent asked = outside;
        Activity requester = outsideFor;
        outside = null;
        outsideFor = null;
        // No result goes to a requester that is finishing, or to none when the outside screen
        // opened over an empty stack.
        if (requester != null && !requester.isFinishing()) {
            try {
                shadowOf(requester).receiveResult(asked, resultCode, result);
            } catch (RuntimeException notForResult) {
                // it was opened without asking for a result
            }
        }
        settle();
    }

    /**
     * The device's camera sees the code: its preview frames (NV21, the code drawn in the middle) go to the scanner
     * that opened the camera, whose own decoder reads them.
     */
    private void scan(String code) throws Exception {
        // The scanner's Camera is reached through private fields of the preview's camera instance:
        // cameraManager, then camera. A field with another name throws NoSuchFieldException.
        CameraPreview preview = findView(top().getWindow().getDecorView(), CameraPreview.class);
        Camera camera = null;
        if (preview != null && preview.getCameraInstance() != null) {
            Object manager = field(preview.getCameraInstance(), "cameraManager");
            camera = manager == null ? null : (Camera) field(manager, "camera");
        }
        // Frames are sent only while the camera reports an active preview.
        if (camera == null || !shadowOf(camera).isPreviewing()) throw new IllegalStateException("no camera preview is open");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR code is asked for at half the shorter preview side: a 640 by 480 preview gets a
        // 240 by 240 code.
        BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.QR_CODE,
                Math.min(size.width, size.height) / 2, Math.min(size.width, size.height) / 2);
        // An NV21 frame is a full-size Y plane followed by interleaved V and U at quarter
        // resolution, so it takes width*height*3/2 bytes: for 640 by 480, that is 307200 luma
        // bytes then 153600 chroma bytes. Luma 0xff is white and chroma 0x80 is neutral, so the
        // frame starts as a plain white image.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, 0, size.width * size.height, (byte) 0xff);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
        // The code is centred: (640-240)/2 = 200 px from the left and (480-240)/2 = 120 px from
        // the top. Each dark module sets its luma byte to 0.
        int left = (size.width - matrix.getWidth()) / 2;
        int top = (size.height - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
            }
        }
        // about a second of frames (the scanner takes one whenever its decoder is ready for the next)
        for (int i = 0; i < 10; i++) {
            // 100 ms passes after each frame, so work the frame starts can run and settle before
            // the next frame arrives.
            shadowOf(camera).invokePreviewCallback(frame);
            pass(100);
        }
        System.out.println("the camera saw " + code);
    }

    private static Object field(Object target, String name) throws ReflectiveOperationException {
        // Only fields declared on the object's own class are found. An inherited private field
        // throws NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static <T> T findView(View v, Class<T> type) {
        // A hidden match is skipped but its children are still searched, unlike find, which drops
        // a hidden subtree entirely.
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = findView(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A push as Firebase Messaging delivers it: the data message reaches the app's messaging service (created when
     * it doesn't run) on a background thread.
     */
    private void push(String arg) throws Exception {
        Bundle data = new Bundle();
        // Splits before each "key=" word, so values may contain spaces: "title=Hello there id=7"
        // gives title "Hello there" and id "7". A piece with no "=" after its first character is
        // dropped.
        for (String pair : arg.split("\\s+(?=[\\w.-]+=)")) {
            int eq = pair.indexOf('=');
            if (eq > 0) data.putString(pair.substring(0, eq), pair.substring(eq + 1));
        }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The service comes from device.service, given a MESSAGING_EVENT intent for this package,
        // and its result is cast to the messaging service base class.
        FirebaseMessagingService service = (FirebaseMessagingService) device.service(event).get();
        RemoteMessage message = new RemoteMessage(data);
        Throwable[] failed = new Throwable[1];
        // Delivery runs on its own thread, so code that checks for the main thread sees a
        // background one. A failure is kept in the one-slot array because a lambda can't assign a
        // local variable.
        Thread delivery = new Thread(() -> {
            try {
                service.onMessageReceived(message);
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "Firebase-Messaging-Intent-Handle");
        delivery.start();
        // While delivery runs, the driver settles every 20 ms, so work the service posts to the
        // main thread runs, and a service that waits on that work can finish.
        while (delivery.isAlive()) {
            delivery.join(20);
            settle();
        }
        settle();
        // A failure in the service is printed, not thrown, so the pushed data is still reported.
        if (failed[0] != null) System.out.println("(the messaging service failed: " + failed[0] + ")");
        System.out.println("pushed " + new ArrayList<>(data.keySet()) + " to " + service.getClass().getSimpleName());
    }

    private static List<StatusBarNotification> notifications() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The active notifications, as the notification manager reports them for this app.
        return Arrays.asList(manager.getActiveNotifications());
    }

    private static String describe(Notification n) {
        // The title and text, then phone action titles in brackets, then wearable actions marked
        // "(watch)". tapNotification matches buttons by the same titles.
        StringBuilder sb = new StringBuilder("notification");
        for (String key : new String[]{Notification.EXTRA_TITLE, Notification.EXTRA_TEXT}) {
            if (n.extras.getCharSequence(key) != null) sb.append(" \"").append(n.extras.getCharSequence(key)).append('"');
        }
        if (n.actions != null) for (Notification.Action action : n.actions) sb.append(" [").append(action.title).append(']');
        for (Notification.Action action : new Notification.WearableExtender(n).getActions()) {
            sb.append(" [").append(action.title).append(" (watch)]");
        }
        return sb.toString();
    }

    /** Taps a posted notification whose title or text holds the text, or one of its action buttons. */
    private void tapNotification(String arg) throws Exception {
        // "<text> <action> | <reply>": the reply is typed into the action's input field before it is sent
        String reply = arg.contains(" | ") ? arg.substring(arg.indexOf(" | ") + 3) : null;
        if (reply != null) arg = arg.substring(0, arg.indexOf(" | "));
        // The last word may be a button title, so two keys are tried. The first is the whole
        // argument as notification text with no button; the second is everything before the last
        // space as text plus the last word as a button. "Message Reply" first looks for a
        // notification showing "Message Reply" to tap its body, then for one showing "Message" to
        // press Reply.
        int split = arg.lastIndexOf(' ');
        for (String[] key : new String[][]{{arg, null}, split < 0 ? new String[]{arg, null} : new String[]{arg.substring(0, split), arg.substring(split + 1)}}) {
            for (StatusBarNotification posted : notifications()) {
                Notification n = posted.getNotification();
                // A missing title or text becomes "null" in the joined string. Matching is a
                // substring test on the title, a space and the text.
                String shown = n.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (!shown.contains(key[0])) continue;
                // A plain tap uses the body's contentIntent, and a button uses its actionIntent. A
                // notification without the button or intent is passed over rather than reported as
                // an error.
                android.app.PendingIntent tap = key[1] == null ? n.contentIntent : null;
                Notification.Action chosen = null;
                if (key[1] != null) {
                    // the phone's buttons, then those the paired watch shows
                    List<Notification.Action> actions = new ArrayList<>(new Notification.WearableExtender(n).getActions());
                    if (n.actions != null) actions.addAll(0, Arrays.asList(n.actions));
                    // The first matching title wins, and phone buttons come first because they
                    // were inserted at the front.
                    for (Notification.Action action : actions) if (key[1].contentEquals(action.title) && chosen == null) chosen = action;
                    if (chosen != null) tap = chosen.actionIntent;
                }
                if (tap == null) continue;
                Intent typed = null;
                if (reply != null) {
                    if (chosen == null || chosen.getRemoteInputs() == null) throw new IllegalArgumentException("that button takes no reply");
                    Bundle results = new Bundle();
                    // Every remote input of the button gets the same reply under its own result
                    // key.
                    for (android.app.RemoteInput input : chosen.getRemoteInputs()) results.putCharSequence(input.getResultKey(), reply);
                    typed = new Intent();
                    android.app.RemoteInput.addResultsToIntent(chosen.getRemoteInputs(), typed, results);
                }
                // Auto-cancel removes the notification only when its body is tapped, not when a
                // button is pressed.
                if (key[1] == null && (n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancel(posted.getTag(), posted.getId());
                }
                // Sent with the application as context. typed is the fill-in intent and is null
                // when there is no reply.
                tap.send(RuntimeEnvironment.getApplication(), 0, typed);
                settle();
                System.out.println("tapped " + (key[1] == null ? "" : key[1] + " on ") + describe(n)
                        + (reply == null ? "" : " with the reply \"" + reply + "\""));
                System.out.println("now: " + describe(top()));
                return;
            }
        }
        // Both keys are tried over all notifications before this error is thrown.
        throw new IllegalArgumentException("no notification with '" + arg + "'");
    }

    /** A label inside a clickable row stands for the row. */
    private static View clickable(View v) {
        // Climbs to the nearest clickable view, starting with the view itself. When none is
        // clickable, or when the start is an EditText, the original view is returned, so a text
        // field is never swapped for a clickable row around it.
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        return c != null && c.isClickable() && !(v instanceof EditText) ? c : v;
    }

    private void chooseMenu(String key) {
        // Three tries in order: a toolbar menu item by title, then the key as an id resource name,
        // then a title in the options menu the shadow recorded.
        Activity activity = top();
        Toolbar toolbar = findToolbar(activity.getWindow().getDecorView());
        if (toolbar != null) {
            MenuItem item = findItem(toolbar.getMenu(), key);
            if (item != null) {
                // The activity's onOptionsItemSelected receives the toolbar item directly.
                activity.onOptionsItemSelected(item);
                System.out.println("chose " + item.getTitle());
                return;
            }
        }
        // getIdentifier returns 0 when the package has no id resource with this name, and the
        // title search below takes over.
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        if (id == 0) {
            MenuItem item = findItem(shadowOf(activity).getOptionsMenu(), key);
            if (item == null) throw new IllegalArgumentException("no menu item '" + key + "'");
            id = item.getItemId();
        }
        shadowOf(activity).clickMenuItem(id);
        System.out.println("chose menu item " + key);
    }

    private static MenuItem findItem(Menu menu, String key) {
        // A null menu (none created yet) counts as no match.
        if (menu == null) return null;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle() != null && key.contentEquals(item.getTitle())) return item;
        }
        return null;
    }

    private static Toolbar findToolbar(View v) {
        // Returns the first Toolbar in depth-first order, visible or not.
        if (v instanceof Toolbar) return (Toolbar) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                Toolbar t = findToolbar(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    private void printScreen() {
        // Prints the activity's view tree, then the latest showing dialog, then whatever is
        // waiting for the user: the browser page, the permission prompt, the other app, and the
        // latest toast recorded.
        Activity activity = top();
        System.out.println("activity " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("dialog " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), 1);
        }
        if (browserUrl != null) System.out.println("browser shows " + browserUrl + " (signin <user> <password>)");
        if (asking != null) {
            System.out.println("the device asks: allow " + String.join(", ", requests.get(asking).requestedPermissions)
                    + "? (permission allow|deny)");
        }
        if (outside != null) System.out.println("another app is open for " + outside + " (pick <file> | back)");
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
    }

    private void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        String id = idName(v);
        // A ViewGroup with no id and no text prints nothing and adds no indent, so layout wrappers
        // collapse and their children stay at the parent's level.
        boolean plain = id == null && text.isEmpty() && v instanceof ViewGroup;
        if (!plain) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            // Line breaks in the text become spaces, so each view prints as one output line.
            if (!text.isEmpty()) sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            if (v instanceof EditText && ((EditText) v).getHint() != null) sb.append(" hint=\"").append(((EditText) v).getHint()).append('"');
            if (v.isClickable()) sb.append(" [tap]");
            if (!v.isEnabled()) sb.append(" [off]");
            System.out.println(sb);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), plain ? depth : depth + 1);
        }
    }

    private static String idName(View v) {
        // Resource ids carry a package byte at the top. Ids from View.generateViewId stay below
        // 0x01000000, so their top byte is 0 and they get no name.
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null; // no id, or one the app set in code
        try {
            // An id whose entry can't be found in the resources gives null rather than an error.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static String describe(View v) {
        // Simple class name, then the id name when there is one, then the quoted text for text
        // views.
        String id = idName(v);
        return v.getClass().getSimpleName() + (id != null ? " #" + id : "")
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    private static String describe(Activity a) {
        // The full class name, so activities with the same simple name in different packages stay
        // distinct.
        return a.getClass().getName();
    }
}
