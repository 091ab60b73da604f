/*
 * Opens Find people via CalendarListTest.openServiceDeskReport, types a name and fires the search
 * action on the field, then waits for the result's email. texts collects the shown text views
 * under that row's parent in depth-first order. The assertion therefore checks both the contents
 * and their order: name, title, email.
 */
package app.report.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarListTest;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;

/**
 * Signed in, the user opens Service Desk > Find people and searches for "Beth": the row found shows her name, then her
 * title and her email.
 */
@RunWith(Instance.Runner.class)
public class PeopleSearchTest {

    @Test
    public void foundPersonShowsNameThenTitle() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();

        CalendarListTest.openServiceDeskReport(screen, "Find people");
        // Instance.find can return null before the screen is built, so null is checked before
        // isShown.
        Instance.waitFor("search field", () -> Instance.find(screen, EditText.class) != null
                && Instance.find(screen, EditText.class).isShown());
        EditText field = Instance.find(screen, EditText.class);
        field.setText("Beth");
        // IME_ACTION_SEARCH triggers the field's search the way the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Instance.idle();

        Instance.waitFor("the person found", () -> Instance.hasText(screen, "beth.anglin@example.com"));
        List<String> row = new ArrayList<>();
        texts((View) Instance.findText(screen, "beth.anglin@example.com").getParent(), row);
        assertEquals(Arrays.asList("Beth Anglin", "Service Desk Agent", "beth.anglin@example.com"), row);
    }

    private static void texts(View view, List<String> out) {
        // Only shown text views are collected, so hidden labels in the row do not enter the
        // expected list.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are visited in index order, depth first, which gives the row's texts in
            // layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
