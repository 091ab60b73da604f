/*
 * Shows a list of string entries from the launching Intent and returns the user's choice as the
 * activity result. onCreate reads the entries and seeds selectedMap from the preselected extra
 * before it builds the adapter over filteredValues. Rows take their checkbox state from
 * selectedMap, checkbox changes write back to it, and hasSelection is recomputed after each
 * change. The search field only replaces filteredValues, so selections survive filtering. The
 * submit menu item returns every key mapped to true as a list, while onItemClick returns one value
 * as a string under the same result key.
 */
package com.zennetec.mobilesky.ui.core.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RowMultiselectBinding;
import app.databinding.MultiselectBinding;
import app.support.DrawableUtils;
import app.theme.ColorScheme;

import com.solmetro.gd.widget.GDSearchView;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.mam.ui.views.SearchView;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import dagger.android.support.DaggerAppCompatActivity;

import ui.binding.MultiSelectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Activity that allows a user to select multiple items, or select a single item from a list. RecyclerView is used to show
 * the list of items. SearchView can be used to filter the list. Selected items are returned in an ArrayList.
 *
 * <p>This activity can handle the following in Intent extras </p>
 *
 * <ul>
 *      <li>{@link MultiselectActivity#EXTRA_ENTRY_VALUES}</li>
 *      <li>{@link MultiselectActivity#EXTRA_SELECTED_VALUES}</li>
 *      <li>{@link MultiselectActivity#EXTRA_TITLE}</li>
 * </ul>
 */
public class MultiselectActivity extends DaggerAppCompatActivity implements MultiSelectAdapter.OnItemCheckedListener<String>, MultiSelectAdapter.OnItemClickListener<String>  {
    private static final String EXTRA_ENTRY_VALUES = "values";
    private static final String EXTRA_PARENT_ID = "parentId";
    private static final String EXTRA_SELECTED_VALUES = "selectedValues";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_IS_MULTISELECT = "isMultiselect";
    private static final String EXTRA_RESULT = "result";

    /**
     * One key per distinct entry, true when selected. Duplicate entries in the extra collapse into
     * a single key, and onItemChecked can add keys that were not in the extra.
     */
    private Map<String, Boolean> selectedMap = new HashMap<>();
    /**
     * Created before the binding exists, so bindViewState can set its flags first. The layout
     * reads them once binding.setHandler receives this object.
     */
    private MultiselectViewState viewState = new MultiselectViewState();
    private MultiselectAdapter adapter;
    private MultiselectBinding binding;

    /**
     * allValues is the unfiltered source for every filter pass, and filteredValues is either the
     * same list or a new list of matches. A null allValues shows the empty state.
     */
    private List<String> allValues;
    private List<String> filteredValues;

    @Inject
    ThemedActivityHelper themeHelper;

    @Inject
    ColorScheme colorScheme;

    @Inject
    SecurityPolicy securityPolicy;

    @Inject
    javax.inject.Provider<ServerPropertiesPreferences> settingsProvider;

    private List<String> getValues() {
        return getIntent().getStringArrayListExtra(EXTRA_ENTRY_VALUES);
    }
    private String getParentId() {
        return getIntent().getStringExtra(EXTRA_PARENT_ID);
    }

    private List<String> getSelectedValues() {
        return getIntent().getStringArrayListExtra(EXTRA_SELECTED_VALUES);
    }

    private String getTitleExtra() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            // The up indicator becomes a white-tinted clear icon, and onOptionsItemSelected routes
            // that home action to onBackPressed.
            getSupportActionBar().setHomeAsUpIndicator(DrawableUtils.createTintedDrawable(this, R.color.white, com.zennetec.requestor.mam.blackberry.R.drawable.ic_clear));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        binding.titleView.setText(getTitleExtra());
    }

    private void setupRecyclerView() {
        // The adapter keeps the list it is given, so filterItems must hand it each new
        // filteredValues list.
        adapter = new MultiselectAdapter(isMultiselect());
        adapter.setItems(filteredValues);
        adapter.setItemClickListener(this);
        adapter.setCheckedListener(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        itemDecoration.setDrawable(getResources().getDrawable(com.zennetec.requestor.mam.blackberry.R.drawable.shape_simple_line_divider));

        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initSelections() {
        final List<String> selectedValues = getSelectedValues();
        final List<String> values = getValues();
        if (values == null) {
            return;
        }
        // Throws if the selected values extra is missing, since that list is read without a null
        // check.
        for (String next : values) {
            // An entry starts checked only if it is also in the selected extra. For example,
            // values [A, B, C] with selected [B] give A=false, B=true, C=false.
            selectedMap.put(next, selectedValues.contains(next));
        }
    }

    private void bindViewState() {
        viewState.multiselect.set(isMultiselect());
        // Set once from the initial list. Filtering down to zero matches does not change it.
        viewState.emptyState.set(allValues == null || allValues.isEmpty());
    }

    private boolean isMultiselect() {
        return getIntent().getBooleanExtra(EXTRA_IS_MULTISELECT, false);
    }

    private void onSelectAllClicked(View view){
        selectAll();
    }

    private void onClearClicked(View view){
        clearSelection();
    }

    private void filterItems(String query) {
        // A null or empty query restores the full list, so clearing the search field shows every
        // entry again.
        if(TextUtils.isEmpty(query)){
            filteredValues = allValues;
        } else {
            List<String> filteredList = new ArrayList<>();
            for (String text: allValues) {
                // Case-insensitive substring match using the default locale. For example, query
                // "ab" keeps "Cable" and "LAB" but drops "Bar".
                if (text.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(text);
                }
            }
            filteredValues = filteredList;
        }
        adapter.setItems(filteredValues);
    }

    private void selectAll(){
        // Replacing values of existing keys is not a structural change, so iterating keySet here
        // raises no ConcurrentModificationException. Entries hidden by the current filter are
        // selected too.
        for (String key: selectedMap.keySet()) {
            selectedMap.put(key, true);
        }
        // bindItem reads checkbox state from selectedMap, so every row has to be rebound before
        // the change shows.
        adapter.notifyDataSetChanged();
        updateSelectionState();
    }

    private void submitSelection(){
        ArrayList<String> result = new ArrayList<>();
        // This iterates a HashMap, so the result order need not match the order of the original
        // entries.
        for (String key: selectedMap.keySet()) {
            if (selectedMap.get(key)) {
                result.add(key);
            }
        }
        Intent resultIntent = new Intent();
        resultIntent.putStringArrayListExtra(EXTRA_RESULT, result);
        resultIntent.putExtra(EXTRA_PARENT_ID, getParentId());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
    
    private void clearSelection(){
        for (String key: selectedMap.keySet()) {
            selectedMap.put(key, false);
        }
        adapter.notifyDataSetChanged();
        updateSelectionState();
    }

    private void updateSelectionState(){
        // Linear scan of the map. It includes entries hidden by the filter, so one hidden checked
        // entry keeps this true.
        viewState.hasSelection.set(selectedMap.containsValue(true));
    }

    @Override
    public void onItemChecked(String entryValue, boolean checked) {
        // Stores the change even for a value not yet in the map, so submitSelection will include
        // it if it is checked.
        selectedMap.put(entryValue, checked);
        updateSelectionState();
    }

    @Override
    public void onItemClick(String entryValue) {
        Intent intent = new Intent();
        // The result extra here is one String, whereas submitSelection puts an ArrayList under the
        // same key. The caller must read it according to the mode it requested.
        intent.putExtra(EXTRA_RESULT, entryValue);
        intent.putExtra(EXTRA_PARENT_ID, getParentId());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //initialize values
        allValues = getValues();
        filteredValues = getValues();

        //bind view state
        bindViewState();

        securityPolicy.applyToWindow(getWindow());

        binding = DataBindingUtil.setContentView(this, com.zennetec.requestor.mam.blackberry.R.layout.activity_multiselect);
        binding.setHandler(viewState);
        binding.setViewModel(colorScheme);
        // The confirm button runs selectAll and the cancel button runs clearSelection. Both
        // refresh hasSelection afterwards.
        binding.confirmButton.setOnClickListener(this::onSelectAllClicked);
        binding.cancelButton.setOnClickListener(this::onClearClicked);

        if(settingsProvider.get() != null){
            binding.subtitleView.setText(settingsProvider.get().getUiNoDataAvailableLabel());
        }

        // Selections must exist before the adapter is created so the first bind already shows the
        // preselected checkboxes.
        initSelections();
        setupRecyclerView();
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.zennetec.requestor.mam.blackberry.R.menu.menu_multiselect, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        GDSearchView searchView = (SearchView) menu.findItem(com.zennetec.requestor.mam.blackberry.R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Filtering runs on every keystroke. Returning false from onQueryTextSubmit leaves
        // submission to the view's default handling.
        searchView.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                filterItems(newText);
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Leaving through home never calls setResult, so the caller gets RESULT_CANCELED.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == com.zennetec.requestor.mam.blackberry.R.id.submit) {
            submitSelection();
        }
        return super.onOptionsItemSelected(item);
    }

    private class MultiselectAdapter extends MultiSelectAdapter<String> {

        public MultiselectAdapter(boolean multiselect) {
            super(multiselect);
        }

        @Override
        protected void bindItem(String list, RowMultiselectBinding binding) {
            super.bindRow(list, binding);

            // A null or empty entry is labelled with the none_value string, while the underlying
            // key stays empty.
            final String title = TextUtils.isEmpty(list) ? getString(com.zennetec.requestor.mam.blackberry.R.string.none_value) : list;
            binding.label.setText(title);

            // Null-safe lookup: an entry missing from selectedMap shows unchecked instead of
            // failing on unboxing.
            final boolean checked = selectedMap.get(list) != null && selectedMap.get(list);
            binding.checkBox.setChecked(checked);
        }
    }

    /**
     * Flags the layout observes: selection mode, whether anything is checked, and whether the
     * entry list was empty at launch.
     */
    public class MultiselectViewState{
        public ObservableBoolean multiselect = new ObservableBoolean();
        public ObservableBoolean hasSelection = new ObservableBoolean();
        public ObservableBoolean emptyState = new ObservableBoolean();
    }
}
