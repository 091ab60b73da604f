package testsupport;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennetec.sdk.auth.SSOLoginActivity;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The instance-server stand-in (stubs/server) for tests that sign in, and the user's way in: the launcher's
 * environments screen, the add form, and the SSO sign-in, whose browser step is the stand-in's sign-in form, posted
 * directly.
 */
public final class Instance {

    private Instance() {
    }

    /**
     * The app's HTTP client speaks TLS 1.2 only (no cleartext spec), as a real instance does, so the stand-in serves
     * HTTPS with a key made here, which the device trusts. It is set up before Robolectric creates the Application,
     * whose start builds the HTTP client with the device's trust store.
     */
    public static class Runner extends AppTestRunner {
        static {
            try {
                File keyStore = File.createTempFile("instance", ".p12");
                keyStore.delete();
                keyStore.deleteOnExit();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "instance", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                        "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                        "-keystore", keyStore.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                        .redirectErrorStream(true).start();
                keytool.getInputStream().readAllBytes();
                if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
                System.setProperty("server.keystore", keyStore.getPath());
                System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
                System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            } catch (Exception e) {
                throw new ExceptionInInitializerError(e);
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    /** Starts a stand-in with its shipped data on a free port, and returns its URL; the device is online. */
    public static String start() throws Exception {
        String url = serve();
        Application app = RuntimeEnvironment.getApplication();
        registerBrowser(app);
        online(app);
        return url;
    }

    /** A second stand-in, after start(): the shipped data changed by edit (a server with other settings). */
    public static String start(Consumer<JsonObject> edit) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("instance", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return serve(file.getPath());
    }

    private static String serve(String... data) throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String[] args = new String[data.length + 1];
        args[0] = String.valueOf(port);
        System.arraycopy(data, 0, args, 1, data.length);
        server.InstanceServer.main(args);
        return "https://127.0.0.1:" + port;
    }

    /** The device has a network with internet. */
    public static void online(Application app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * From the launcher: adds the environment at url, signs in as user, and returns the main screen (TabsActivity)
     * once it shows the server's applications.
     */
    public static Activity signIn(String url, String user, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), EnvironmentsActivity.class.getName());
        EnvironmentsActivity environments = Robolectric.buildActivity(EnvironmentsActivity.class, launch).setup().get();
        idle();

        // With no instance saved, the screen shows the add form (once the saved instances are read): the URL is typed
        // and connected, and once the server's pre-auth is accepted the sign-in starts.
        waitFor("add form", () -> environments.findViewById(com.solmetro.gd.R.id.suffix_edit_text) != null);
        ((EditText) environments.findViewById(com.solmetro.gd.R.id.suffix_edit_text)).setText(url);
        environments.findViewById(com.solmetro.gd.R.id.button).performClick();
        return signInFrom(environments, url, user, password);
    }

    /**
     * From the instances screen that has started signing in to url: signs in as user, and returns the main screen
     * (TabsActivity) once it shows the server's applications.
     */
    public static Activity signInFrom(EnvironmentsActivity environments, String url, String user, String password)
            throws Exception {
        ShadowActivity environmentsShadow = shadowOf(environments);
        waitFor("sign-in", () -> environmentsShadow.peekNextStartedActivityForResult() != null);

        // The sign-in screen starts.
        ShadowActivity.IntentForResult signIn = environmentsShadow.getNextStartedActivityForResult();
        assertNotNull("sign-in not started", signIn);
        assertEquals(SSOLoginActivity.class.getName(), signIn.intent.getComponent().getClassName());
        SSOLoginActivity login = Robolectric.buildActivity(SSOLoginActivity.class, signIn.intent).setup().get();
        idle();
        ShadowActivity loginShadow = shadowOf(login);
        ShadowActivity.IntentForResult authorize = loginShadow.getNextStartedActivityForResult();
        assertNotNull("no authorization started", authorize);

        // The user signs in on the server's page; its redirect goes back to AppAuth's management activity.
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(authorize.intent.getStringExtra("authRequest"));
        String location = postSignIn(request.toUri(), url, user, password);
        Intent response = new AuthorizationResponse.Builder(request).fromUri(Uri.parse(location)).build().toIntent();
        loginShadow.receiveResult(authorize.intent, Activity.RESULT_OK, response);
        waitFor("token exchange", login::isFinishing);
        assertEquals(Activity.RESULT_OK, loginShadow.getResultCode());

        environmentsShadow.receiveResult(signIn.intent, loginShadow.getResultCode(), loginShadow.getResultIntent());
        waitFor("main screen", environments::isFinishing);
        Intent tabs = environmentsShadow.getNextStartedActivity();
        assertEquals(TabsActivity.class.getName(), tabs.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(TabsActivity.class, tabs).setup().get();
        View screen = main.getWindow().getDecorView();
        waitFor("applications", () -> hasText(screen, "Incidents"));
        return main;
    }

    /** The browser's part: posts the sign-in form for the authorize URI and returns the redirect's location. */
    public static String postSignIn(Uri authorizeUri, String base, String user, String password) throws Exception {
        StringBuilder form = new StringBuilder();
        for (String name : authorizeUri.getQueryParameterNames()) {
            form.append(URLEncoder.encode(name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(authorizeUri.getQueryParameter(name), "UTF-8")).append('&');
        }
        form.append("user_name=").append(URLEncoder.encode(user, "UTF-8"))
                .append("&user_password=").append(URLEncoder.encode(password, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/oauth_auth.do").openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** A browser the sign-in can open (AppAuth looks for one that handles https VIEW and is signed). */
    public static void registerBrowser(Application app) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        ResolveInfo browser = installApp(app, "com.android.chrome", filter);
        Intent view = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
    }

    /** The device's file picker (com.android.documentsui): it answers get-content, open-document and pick of any type. */
    public static void installFilePicker(Application app) throws IntentFilter.MalformedMimeTypeException {
        IntentFilter picker = new IntentFilter(Intent.ACTION_GET_CONTENT);
        picker.addAction(Intent.ACTION_OPEN_DOCUMENT);
        picker.addAction(Intent.ACTION_PICK);
        picker.addCategory(Intent.CATEGORY_DEFAULT);
        picker.addCategory(Intent.CATEGORY_OPENABLE);
        picker.addDataType("*/*");
        installApp(app, "com.android.documentsui", picker);
    }

    /** Installs another (signed) app on the device whose one activity handles the filter's intents. */
    public static ResolveInfo installApp(Application app, String pkg, IntentFilter filter) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signatures = new Signature[]{new Signature("0102030405")};
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.applicationInfo = new android.content.pm.ApplicationInfo();
        activity.applicationInfo.packageName = pkg;
        info.applicationInfo = activity.applicationInfo;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo resolved = new ResolveInfo();
        resolved.activityInfo = activity;
        resolved.filter = filter;
        // and any intent the filter matches resolves to it
        ComponentName component = new ComponentName(pkg, activity.name);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        return resolved;
    }

    /** Whether a shown text view under view reads text. */
    public static boolean hasText(View view, String text) {
        return findText(view, text) != null;
    }

    /** The first shown text view under view that reads text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background work has delivered (network calls take real time). */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** The first view of the given type under view. */
    public static <T extends View> T find(View view, Class<T> type) {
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
