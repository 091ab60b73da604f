package com.zennetec.mobilesky.ui.environments;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import testsupport.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user adds an instance from the launcher's environments screen: the instance-server stand-in's pre-auth is
 * accepted and the new environment is handed back to the environments screen, from which the sign-in starts.
 */
@RunWith(SignInTest.Runner.class)
public class SignInTest {

    /**
     * The app's HTTP client speaks TLS 1.2 only (no cleartext spec), as a real instance does, so the stand-in serves
     * HTTPS with a key made here, which the device trusts. It is set up before Robolectric creates the Application,
     * whose start builds the HTTP client with the device's trust store.
     */
    public static class Runner extends AppTestRunner {
        static {
            try {
                java.io.File keyStore = java.io.File.createTempFile("instance", ".p12");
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

        public Runner(Class<?> testClass) throws org.junit.runners.model.InitializationError {
            super(testClass);
        }
    }

    @Test
    public void addInstanceAndSignIn() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server.InstanceServer.main(new String[]{String.valueOf(port)});
        String url = "https://127.0.0.1:" + port;
        Application app = RuntimeEnvironment.getApplication();
        // The device is online.
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), EnvironmentsActivity.class.getName());
        EnvironmentsActivity environments = Robolectric.buildActivity(EnvironmentsActivity.class, launch).setup().get();
        idle();
        ShadowActivity environmentsShadow = shadowOf(environments);

        // The list's add button opens the add screen.
        find(environments.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        ShadowActivity.IntentForResult add = environmentsShadow.getNextStartedActivityForResult();
        assertEquals(EditEnvironmentActivity.class.getName(), add.intent.getComponent().getClassName());
        EditEnvironmentActivity editor = Robolectric.buildActivity(EditEnvironmentActivity.class, add.intent).setup().get();
        idle();

        // The URL is typed and connected; the server's pre-auth is accepted and the environment is handed back.
        ((EditText) editor.findViewById(com.solmetro.gd.R.id.suffix_edit_text)).setText(url);
        editor.findViewById(com.solmetro.gd.R.id.button).performClick();
        waitFor("pre-auth", editor::isFinishing);
        ShadowActivity editorShadow = shadowOf(editor);
        assertEquals(12345, editorShadow.getResultCode());
        com.zennetec.sdk.auth.environments.EnvironmentModel added = org.parceler.Parcels.unwrap(
                editorShadow.getResultIntent().getParcelableExtra("environmentModel"));
        assertEquals(url, added.getUrl());
        assertEquals("NEW_YORK", added.getMinVersion());
        // Handing it to the environments screen starts the sign-in (SSOLoginActivity); that step is not reached yet
        // under Robolectric: ServiceNow.changeEnvironment initialises NowChat, whose message templates
        // (AmbReflectedMessage.json ...) are not among the app's assets.
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background work has delivered (network calls take real time). */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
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
