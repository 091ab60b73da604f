package app.report.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.binding.BaseDocumentViewModel;

import com.zennetec.mobilesky.repository.DocumentRepository;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarListTest;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        Instance.waitFor("search field", () -> Instance.find(screen, EditText.class) != null
                && Instance.find(screen, EditText.class).isShown());
        EditText field = Instance.find(screen, EditText.class);
        field.setText("Beth");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Instance.idle();

        Instance.waitFor("the person found", () -> Instance.hasText(screen, "beth.anglin@example.com"));
        List<String> row = new ArrayList<>();
        texts((View) Instance.findText(screen, "beth.anglin@example.com").getParent(), row);
        assertEquals(Arrays.asList("Beth Anglin", "Service Desk Agent", "beth.anglin@example.com"), row);
    }

    /** The search's view model opened on another document, then released, keeps no observer on the first one. */
    @Test
    public void secondDocumentOpenedLeavesNoObserverOnTheFirst() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        CalendarListTest.openServiceDeskReport(screen, "Find people");
        Instance.waitFor("search field", () -> Instance.find(screen, EditText.class) != null);
        SearchTemplateFragment search = search(((FragmentActivity) main).getSupportFragmentManager());
        SearchTemplateViewModel model = new ViewModelProvider(search).get(SearchTemplateViewModel.class);
        Field field = BaseDocumentViewModel.class.getDeclaredField("documentRepository");
        field.setAccessible(true);
        DocumentRepository repository = (DocumentRepository) field.get(model);
        assertTrue(repository.getUpdateMessageLiveData(search.getDocumentId()).hasObservers());

        model.openDocument("incident_record", null, null, null, false);
        model.releaseDocument();
        assertFalse("the first document's update messages are still observed",
                repository.getUpdateMessageLiveData(search.getDocumentId()).hasObservers());
    }

    private static SearchTemplateFragment search(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            SearchTemplateFragment found = fragment instanceof SearchTemplateFragment ? (SearchTemplateFragment) fragment
                    : search(fragment.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
