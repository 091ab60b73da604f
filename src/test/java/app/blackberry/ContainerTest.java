/*
 * Runs the app under a file-backed container: before each test a settings file is written and a
 * system property points the container at it. Every rewrite of that file is followed by a
 * one-second idle so the container picks it up. The test follows note links and checks what the
 * peers wrote to a file, then changes the phone policy and checks the dial flow.
 */
package app.blackberry;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ui.applist.OpenApplicationTest.tap;

/**
 * Signed in, the device's MAM container (its settings file) turns on data-leakage protection and registers a browser
 * and a mail peer app; links then go to those peers, and its policy updates reach the app.
 */
@RunWith(Instance.Runner.class)
public class ContainerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File settings;
    private File received;
    private Activity main;
    private View screen;

    @Before
    public void signIn() throws Exception {
        settings = folder.newFile("container.json");
        received = new File(folder.getRoot(), "received");
        // Set before sign-in, so the app starts with this settings file.
        System.setProperty("gd.container", settings.getPath());
        main = Instance.signIn(Instance.start(), "admin", "admin");
        screen = main.getWindow().getDecorView();
        container("");
    }

    @After
    public void leaveContainer() {
        // without settings the container has its defaults again
        System.clearProperty("gd.container");
    }

    /**
     * The web and mail links of an incident's work notes go to the peers with their fields; an office's phone number
     * can't be called under the protection until a policy update allows calls.
     */
    @Test
    public void linksGoToPeerAppsAndPolicyUpdatesReachTheApp() throws Exception {
        open("Incidents", "All incidents", "INC0010002", "Activity");
        tap(screen, "Activity");
        String mail = "Mail the network team about the VPN gateway";
        Instance.waitFor("notes", () -> Instance.hasText(screen, mail));
        // The mail link is followed first, so the mail peer's line is the first line of the
        // received file.
        follow((TextView) Instance.findText(screen, mail));
        // Scrolls the notes list to row 1 so the note holding the web link is laid out and can be
        // found.
        scrollTo(mail, 1);
        follow((TextView) Instance.findText(screen, "https://kb.example.org/vpn-setup"));

        Instance.waitFor("peers", () -> received.exists() && lines().size() == 2);
        String sentMail = lines().get(0);
        String sentUrl = lines().get(1);
        // Each line is JSON naming the target application and its fields; the assertions match
        // substrings, so the order of the fields does not matter.
        assertTrue(sentMail, sentMail.contains("\"application\":\"com.peer.mail\"")
                && sentMail.contains("\"to\":[\"network@example.com\"]")
                && sentMail.contains("\"cc\":[\"servicedesk@example.com\"]")
                && sentMail.contains("\"subject\":\"VPN access\"")
                && sentMail.contains("\"body\":\"Gateway refuses the client\""));
        assertTrue(sentUrl, sentUrl.contains("\"application\":\"com.peer.browser\"")
                && sentUrl.contains("\"params\":{\"url\":\"https:\\/\\/kb.example.org\\/vpn-setup\"}"));

        tap(screen, "Applications");
        Instance.waitFor("applications", () -> Instance.find(screen, RecyclerView.class) != null);
        // the fourth application is below the fold
        RecyclerView apps = Instance.find(screen, RecyclerView.class);
        apps.scrollToPosition(apps.getAdapter().getItemCount() - 1);
        Instance.idle();
        open("Service Desk", "Offices", "London office", "Street");
        scrollTo("Street", 3);
        // Under the protection the call is refused with the data-leakage toast.
        call();
        assertEquals(main.getString(com.zennetec.requestor.mam.blackberry.R.string.data_leakage_prevented),
                ShadowToast.getTextOfLatestToast());

        // Rewrites the settings with the phone permission on, so the next call is allowed.
        container("\"SNBlackBerryPhoneAllow\": true");
        IntentFilter dialer = new IntentFilter(Intent.ACTION_DIAL);
        dialer.addCategory(Intent.CATEGORY_DEFAULT);
        dialer.addDataScheme("tel");
        // A dialer that answers ACTION_DIAL for tel URIs is registered so that the dial intent can
        // resolve.
        Instance.installApp(main.getApplication(), "com.android.dialer", dialer);
        // Clears earlier started activities so the next one read is the chooser for this call.
        shadowOf(main).clearNextStartedActivities();
        call();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the dial intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_DIAL, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** The container's management sets the settings; the container reads them again within a second. */
    private void container(String policy) throws Exception {
        // The settings JSON turns on copy-paste, names the file where received payloads go, maps
        // each peer to its service, and embeds the given policy fields verbatim.
        Files.writeString(settings.toPath(), "{\"config\": {\"copyPasteOn\": true}, \"received\": \"" + received
                + "\", \"peers\": {\"com.peer.browser\": [\"com.solmetro.gdservice.open-url.http\"],"
                + " \"com.peer.mail\": [\"com.solmetro.gfeservice.send-email\"]}, \"policy\": {" + policy + "}}");
        // Advances the main looper clock a full second so the container's re-read has happened
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Taps through the application, the list and the row, waiting each time for the next text and
     * finally for the text the record should show.
     */
    private void open(String application, String list, String row, String shows) throws Exception {
        tap(screen, application);
        Instance.waitFor(list, () -> Instance.hasText(screen, list));
        tap(screen, list);
        Instance.waitFor(row, () -> Instance.hasText(screen, row));
        tap(screen, row);
        Instance.waitFor(shows, () -> Instance.hasText(screen, shows));
    }

    /** Scrolls the list showing text to its row at position. */
    private void scrollTo(String text, int position) {
        // Climbs from the text to its nearest RecyclerView ancestor, so the text must sit inside
        // one.
        View list = Instance.findText(screen, text);
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        ((RecyclerView) list).scrollToPosition(position);
        Instance.idle();
    }

    /** Taps the office's phone number and chooses to call it. */
    private void call() throws Exception {
        tap(screen, "+44 20 7946 0000");
        // The phone options come up as the latest dialog, and Call is searched for only inside its
        // window.
        View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Instance.waitFor("phone options", () -> Instance.hasText(options, "Call"));
        tap(options, "Call");
    }

    /** Taps the link a note's text shows. */
    private static void follow(TextView note) {
        ((Spanned) note.getText()).getSpans(0, note.length(), ClickableSpan.class)[0].onClick(note);
        // The first clickable span is fired directly, without a touch event, and pending work is
        // then run.
        Instance.idle();
    }

    private List<String> lines() {
        try {
            // IO errors become unchecked so that lines() works inside waitFor lambdas.
            return Files.readAllLines(received.toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
