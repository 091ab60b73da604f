package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.GsonBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.deserializers.FiltersModelDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.utils.parcelable.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashMap;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;

/**
 * A list's filter screen with a range (box) filter, as the server sends one for a number field: the minimum shows in
 * the min box (#searchBoxMin) and the maximum in the max box (#searchBoxMax).
 */
@RunWith(Instance.Runner.class)
public class BoxFilterTest {

    @Test
    public void rangeShowsMinimumInMinBoxAndMaximumInMaxBox() throws Exception {
        Instance.start();
        // Shared filters (the filter screen's own rows, a box row among them) come with Rome.
        String url = Instance.start(data -> data.getAsJsonObject("pre_auth").getAsJsonObject("android")
                .addProperty("min_version", "ROME"));
        Activity main = Instance.signIn(url, "admin", "admin");

        FiltersModel box = new GsonBuilder().registerTypeAdapter(FiltersModel.class, new FiltersModelDeserializer())
                .create().fromJson("{\"Id\":\"reassignment_count\",\"Title\":\"Reassignment count\","
                        + "\"DisplayType\":\"Box\",\"DataType\":\"Integer\"}", FiltersModel.class);
        box.setSelection(Arrays.asList(new Pair("2", ""), new Pair("5", "")));
        HashMap<String, CellFilter> filters = new HashMap<>();
        filters.put(box.getId(), box);
        Intent intent = FilterActivity.createIntent("incidents_open", "incidents_open", main, filters, new HashMap<>(), false);
        Activity screen = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        Instance.waitFor("box row", () -> screen.findViewById(R.id.searchBoxMin) != null);

        assertEquals("2", ((EditText) screen.findViewById(R.id.searchBoxMin)).getText().toString());
        assertEquals("5", ((EditText) screen.findViewById(R.id.searchBoxMax)).getText().toString());
    }
}
