package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.AppTestRunner;
import testsupport.Instance;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, under Robolectric: the Application that the manifest names,
 * then the launcher activity. Then it reads commands on standard input and acts as the user
 * (see README.md). It does the host's part: activities that the app starts are created, shown
 * and finished in a back stack. Not a test: run it with scripts/start.sh.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent that started each open activity. */
    private final Map<Activity, Intent> startIntents = new HashMap<>();
    /** The page that the browser shows, when the app has sent the user there (the sign-in page). */
    private String browserUrl;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartDriver.class);
        for (Failure failure : result.getFailures()) {
            Throwable cause = failure.getException();
            while (cause.getCause() != null) cause = cause.getCause();
            System.out.println("The app can't start: " + cause);
            printWhyLeftOut();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The start-chain classes that build-excludes.txt leaves out of the build, with the reason. */
    private static void printWhyLeftOut() {
        try {
            for (String line : Files.readAllLines(Paths.get("build-excludes.txt"))) {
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

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The device's side: online, with a browser for the sign-in page.
        Instance.online(app);
        Instance.registerBrowser(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        if (info == null) throw new IllegalStateException("the manifest has no launcher activity");
        launch.setClassName(app.getPackageName(), info.activityInfo.name);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(launch);
        settle();
        System.out.println("started: " + describe(top()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) { prompt(); continue; }
            if (line.equals("quit") || line.equals("exit")) break;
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

    private void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "help":
                System.out.println("tap <id|text|class> | type <id|text> <text> | back | menu <id|title> | screen"
                        + " | signin <user> <password> | png <file> | wait [ms] | quit");
                break;
            case "tap": {
                View v = find(arg);
                if (!v.performClick()) v.callOnClick();
                settle();
                System.out.println("tapped " + describe(v));
                break;
            }
            case "type": {
                String[] a = arg.split("\\s+", 2);
                View v = find(a[0]);
                if (!(v instanceof TextView)) throw new IllegalArgumentException("not a text field: " + describe(v));
                v.requestFocus();
                ((TextView) v).setText(a.length > 1 ? a[1] : "");
                settle();
                System.out.println("typed into " + describe(v));
                break;
            }
            case "signin": {
                if (browserUrl == null) throw new IllegalStateException("the browser shows no sign-in page");
                String[] a = arg.split("\\s+", 2);
                Uri page = Uri.parse(browserUrl);
                String base = page.getScheme() + "://" + page.getEncodedAuthority();
                String location = Instance.postSignIn(page, base, a[0], a.length > 1 ? a[1] : "");
                browserUrl = null;
                System.out.println("signed in on " + base + "; the browser goes back to the app");
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE));
                settle();
                System.out.println("now: " + describe(top()));
                break;
            }
            case "back": {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    Activity top = top();
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                settle();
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
                Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                        Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bmp));
                try (FileOutputStream out = new FileOutputStream(arg.isEmpty() ? "screen.png" : arg)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + (arg.isEmpty() ? "screen.png" : arg));
                break;
            }
            case "wait":
                long ms = arg.isEmpty() ? 500 : Long.parseLong(arg);
                long end = System.currentTimeMillis() + ms;
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(50);
                    settle();
                }
                System.out.println("waited " + ms + " ms");
                break;
            default:
                System.out.println("unknown command; try help");
        }
    }

    /** Runs what is queued on the main looper, and opens or closes the activities the app asked for. */
    private void settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Application app = RuntimeEnvironment.getApplication();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                open(next);
                changed = true;
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                Activity finished = done.get();
                done.pause().stop().destroy();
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
                if (!stack.isEmpty()) stack.peek().restart().resume();
                changed = true;
            }
            if (!changed) return;
        }
    }

    /** Opens the activity the intent names or resolves to; false when it isn't the app's (or none handles it). */
    @SuppressWarnings("unchecked")
    private boolean open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("(no activity of the app handles " + intent + ")");
                return false;
            }
            if (!app.getPackageName().equals(info.activityInfo.packageName)) {
                if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                    browserUrl = intent.getDataString();
                    System.out.println("browser opens " + browserUrl);
                } else {
                    System.out.println("(" + info.activityInfo.packageName + " handles " + intent + ")");
                }
                return false;
            }
            name = info.activityInfo.name;
        }
        // an activity that is open already comes to the top with the new intent
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (ActivityController<? extends Activity> open : stack) {
                if (!open.get().getClass().getName().equals(name)) continue;
                while (stack.peek() != open) {
                    Activity above = stack.pop().pause().stop().destroy().get();
                    startIntents.remove(above);
                }
                open.pause().newIntent(intent).resume();
                return false;
            }
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity " + name + " is not in the build", e);
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.push(controller);
        startIntents.put(controller.get(), intent);
        controller.setup();
        return true;
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no activity is open");
        return stack.peek().get();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(top().getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        return roots;
    }

    /** A shown view whose id name or text is the given one; dialogs first. */
    private View find(String key) {
        for (View root : roots()) {
            View v = find(root, key);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view on screen with id or text '" + key + "'");
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(v)) || key.equals(v.getClass().getSimpleName()) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))
                || (v.getContentDescription() != null && key.contentEquals(v.getContentDescription()))) {
            return clickable(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A label inside a clickable row stands for the row. */
    private static View clickable(View v) {
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        return c != null && c.isClickable() && !(v instanceof EditText) ? c : v;
    }

    private void chooseMenu(String key) {
        Activity activity = top();
        Toolbar toolbar = findToolbar(activity.getWindow().getDecorView());
        if (toolbar != null) {
            MenuItem item = findItem(toolbar.getMenu(), key);
            if (item != null) {
                activity.onOptionsItemSelected(item);
                System.out.println("chose " + item.getTitle());
                return;
            }
        }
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
        if (menu == null) return null;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle() != null && key.contentEquals(item.getTitle())) return item;
        }
        return null;
    }

    private static Toolbar findToolbar(View v) {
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
        Activity activity = top();
        System.out.println("activity " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("dialog " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), 1);
        }
        if (browserUrl != null) System.out.println("browser shows " + browserUrl + " (signin <user> <password>)");
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
    }

    private void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        String id = idName(v);
        boolean plain = id == null && text.isEmpty() && v instanceof ViewGroup;
        if (!plain) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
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
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null; // no id, or one the app set in code
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static String describe(View v) {
        String id = idName(v);
        return v.getClass().getSimpleName() + (id != null ? " #" + id : "")
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    private static String describe(Activity a) {
        return a.getClass().getName();
    }
}
