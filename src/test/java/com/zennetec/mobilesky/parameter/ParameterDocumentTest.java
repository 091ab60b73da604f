package com.zennetec.mobilesky.parameter;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennetec.mobilesky.parameter.adapter.ParameterViewHolder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType;

import app.databinding.ParameterNumberItemBinding;
import app.parameter.AdapterValueUpdater;
import app.parameter.InputValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.Instance;

import static com.zennetec.mobilesky.ui.params.MultiEntryReviewTest.openInspections;
import static com.zennetec.mobilesky.ui.params.ParamsFormTest.listed;
import static com.zennetec.mobilesky.ui.params.ParamsFormTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user runs "Site survey" of the inspections list, an action answered in a parameter document: the
 * document (fetched by its id) shows its inputs, each edited in its modal: the text, the choices, the reference
 * list (searched) and the ranking. Submitted, the server stores the answers on a new inspection.
 */
@RunWith(Instance.Runner.class)
public class ParameterDocumentTest {

    @Test
    public void answerSurveyInItsModals() throws Exception {
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        openInspections(screen);
        Instance.waitFor("inspections", () -> Instance.hasText(screen, "Site survey"));
        tap(screen, "Site survey");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ParameterActivity.class.getName(), started.intent.getComponent().getClassName());
        ParameterActivity survey = Robolectric.buildActivity(ParameterActivity.class, started.intent).setup().get();
        View form = survey.getWindow().getDecorView();
        Instance.waitFor("the document", () -> Instance.hasText(form, "Summary"));

        // Text modal: typed, kept on the way back.
        form.findViewById(R.id.input_field).performClick();
        Instance.idle();
        Instance.find(modal(survey), EditText.class).setText("Exits clear");
        back(survey);
        // Choice modal: two choices.
        tap(form, "Areas checked");
        tap(form, "Fire exits");
        tap(form, "Lighting");
        back(survey);
        // Reference list modal: searched for the inspector, who is picked.
        tap(form, "Inspector");
        Instance.waitFor("users", () -> Instance.hasText(form, "beth.anglin@example.com"));
        EditText search = Instance.find(modal(survey).findViewById(R.id.searchView), EditText.class);
        search.setText("Beth");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Instance.waitFor("search", () -> !Instance.hasText(form, "admin@example.com"));
        modal(survey).findViewById(R.id.parameter_multi_select_reference_list_item_view_1).performClick();
        back(survey);
        // Ranking modal: the risks in their order.
        tap(form, "Rank the risks");
        assertTrue(Instance.hasText(form, "Power cut"));
        back(survey);

        tap(form, "Submit");
        Instance.waitFor("submitted", survey::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
        Map<String, String> stored = listed(url, "inspections", "short_description", "Exits clear");
        assertNotNull("survey not stored", stored);
        assertEquals("Fire exits,Lighting", stored.get("checks"));
        assertEquals("Beth Anglin", stored.get("inspector"));
    }

    /** A document whose parameter data comes with no input values map: the text typed in its modal is kept. */
    @Test
    public void textTypedIntoDocumentWithoutValuesIsKept() throws Exception {
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        openInspections(screen);
        Instance.waitFor("inspections", () -> Instance.hasText(screen, "Site survey"));
        tap(screen, "Site survey");
        ParameterActivity survey = Robolectric.buildActivity(ParameterActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        View form = survey.getWindow().getDecorView();
        Instance.waitFor("the document", () -> Instance.hasText(form, "Summary"));
        ParameterViewModel model = new ViewModelProvider(survey).get(ParameterViewModel.class);
        ParameterTemplateModel template = model.getParameterTemplateLive().getValue();
        template.getParameterData().setInputValues(null);

        form.findViewById(R.id.input_field).performClick();
        Instance.idle();
        Instance.find(modal(survey), EditText.class).setText("Exits clear");
        back(survey);
        Input summary = null;
        for (Input input : template.getAllInputs()) {
            if ("short_description".equals(input.getName())) summary = input;
        }
        assertEquals("Exits clear", model.getInputValue(summary));
    }

    /** A number row bound again (as the list refreshes) stores a typed digit once. */
    @Test
    public void reboundNumberRowStoresEachKeystrokeOnce() {
        List<Object> stored = new ArrayList<>();
        ParameterViewHolder.NumberInputViewHolder row = numberRow((input, value) -> stored.add(value));
        InputValue amount = new InputValue(numberInput(null), null);
        row.bind(amount, true);
        row.bind(amount, true);
        row.getBinding().valueEditText.requestFocus();
        row.getBinding().valueEditText.setText("5");
        assertEquals(List.of("5"), stored);
    }

    /** A number row that showed an integer input, reused for a decimal one, takes the decimal point. */
    @Test
    public void numberRowReusedForDecimalInputTakesDecimalPoint() {
        ParameterViewHolder.NumberInputViewHolder row = numberRow((input, value) -> { });
        row.bind(new InputValue(numberInput(RenderType.INTEGER), null), true);
        row.bind(new InputValue(numberInput(null), null), true);
        EditText field = row.getBinding().valueEditText;
        field.requestFocus();
        for (int key : new int[] {KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("2.5", field.getText().toString());
    }

    /** The survey's reference input shown inline: its row, bound again, no longer feeds on its previous list. */
    @Test
    public void reboundReferenceListRowDropsItsPreviousList() throws Exception {
        Instance.start();
        String url = Instance.start(data -> ((JsonObject) data.getAsJsonObject("parameter_documents").getAsJsonObject("site_survey")
                .getAsJsonArray("Pages").get(0).getAsJsonObject().getAsJsonArray("Sections").get(0).getAsJsonObject()
                .getAsJsonArray("Inputs").get(2)).getAsJsonObject("Attributes").addProperty("inline", "true"));
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        openInspections(screen);
        Instance.waitFor("inspections", () -> Instance.hasText(screen, "Site survey"));
        tap(screen, "Site survey");
        ParameterActivity survey = Robolectric.buildActivity(ParameterActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        Instance.waitFor("the document", () -> Instance.hasText(survey.getWindow().getDecorView(), "Summary"));
        ParameterViewHolder.ReferenceListViewHolder row = referenceRow(survey.getWindow().getDecorView());
        Input inspector = row.getBinding().getInput();
        ParameterViewModel model = new ViewModelProvider(survey).get(ParameterViewModel.class);
        // The list the row was bound with (a cached fetch hands back the input's latest list).
        LiveData<?> first = model.fetchReferenceList(inspector, null, true, null);
        int errorObservers = observers(model.getReferenceListErrors());

        row.bind(new InputValue(inspector, null), true);
        Instance.idle();
        assertEquals("error observers", errorObservers, observers(model.getReferenceListErrors()));
        assertFalse("the row still observes its previous list", first.hasObservers());
    }

    private static int observers(LiveData<?> data) throws Exception {
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        return ((SafeIterableMap<?, ?>) observers.get(data)).size();
    }

    private static ParameterViewHolder.NumberInputViewHolder numberRow(AdapterValueUpdater updater) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ParameterNumberItemBinding binding = ParameterNumberItemBinding.inflate(LayoutInflater.from(activity), null, false);
        activity.setContentView(binding.getRoot());
        return new ParameterViewHolder.NumberInputViewHolder(binding, updater, null);
    }

    private static Input numberInput(RenderType renderType) {
        HashMap<String, Object> attributes = new HashMap<>();
        if (renderType != null) attributes.put("rendertype", renderType);
        return new Input("amount", "amount", "Amount", null, null, null, InputType.NUMBER, false, false, 0, null, null,
                new Attributes(attributes), false);
    }

    /** The first inline reference list row under view. */
    private static ParameterViewHolder.ReferenceListViewHolder referenceRow(View view) {
        if (view.getParent() instanceof RecyclerView
                && ((RecyclerView) view.getParent()).getChildViewHolder(view) instanceof ParameterViewHolder.ReferenceListViewHolder) {
            return (ParameterViewHolder.ReferenceListViewHolder) ((RecyclerView) view.getParent()).getChildViewHolder(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ParameterViewHolder.ReferenceListViewHolder found = referenceRow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the modal on top. */
    private static View modal(ParameterActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    /** Back closes the modal; its value is applied to the document off the main thread. */
    private static void back(ParameterActivity activity) throws InterruptedException {
        activity.onBackPressed();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            Instance.idle();
        }
    }
}
