/*
 * Binds the parameter search toolbar. setViewModel stores a ColorScheme and sets bit 0x1, which
 * repaints the toolbar background from its primary color. A text watcher installed on the first
 * full pass calls searchListener on every title change, setting bit 0x2 so the next pass formats
 * the heading resource with the current title text and stores the result as the title's content
 * description. executeBindings takes and clears the bits under the lock and runs each block only
 * when its mask matches, so a title edit never repaints the background and a scheme change never
 * reformats the description.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import colors.ThemePalette;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

/**
 * Paints the toolbar from the color scheme and keeps the title's content description in step with
 * its text.
 */
public class ParamsSearchToolbarBindingImpl extends ParamsSearchToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by these ids; slots 1 and 2, the toolbar and title, are tagged
        // views whose tags the constructor clears.
        sViewsWithIds.put(R.id.toolbar_search_constraint_layout, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.param_input_view, 5);
        sViewsWithIds.put(R.id.searchView, 6);
    }
    @NonNull
    private final ConstraintLayout root;
    // Marks the title text as changed so its content description gets rebound.
    private InverseBindingListener searchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Locks the outer binding, the same monitor used by executeBindings and the setters,
            // so the bit is not lost while a pass clears the flags.
            synchronized(ParamsSearchToolbarBindingImpl.this) {
                dirtyFlags |= 0x2L;
            }
            ParamsSearchToolbarBindingImpl.this.requestRebind();
        }
    };
    /**
     * Bits: 0x1 viewModel, 0x2 title text edited, 0x4 full rebind. The listener above touches this
     * field only when it fires, which is after initialisation.
     */
    private long dirtyFlags = -1L;

    public ParamsSearchToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, two tagged views and the four views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ParamsSearchToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base parameter order: 5 as the layout the base does not keep, 4 as the
        // image button, then 6, 2 and 1, and 3 as the container the base does not keep.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (AppCompatImageButton) bindings[4]
            , (ParamsSearchView) bindings[6]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            , (ConstraintLayout) bindings[3]
            );
        // Slot 0 of the 7-slot array is the root, which is kept privately rather than passed to
        // the base.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.title.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // The full-rebind bit runs every block, so the first pass paints the background, sets the
        // content description and installs the watcher.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the flags are taken; a setter that runs after the snapshot sets its bit again
        // and schedules another pass.
        ColorScheme viewModel = this.viewModel;
        int viewModelPrimary = 0;
        String titleTextStringTitleTestClearParenLayoutParentheticalParamsSearchResultsHeading = null;
        CharSequence titleText = null;

        // A null viewModel paints color 0 as the toolbar background.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    viewModelPrimary = viewModel.getPrimaryColor();
                }
        }

        // The heading resource is used as a format string. The title's current text, read from the
        // view itself, is its only argument.
        if ((dirtyFlags & 0x6L) != 0) {

                    // The text comes from the view itself, so the description follows what is
                    // displayed rather than any bound value.
                    titleText = title.getText();

                    titleTextStringTitleTestClearParenLayoutParentheticalParamsSearchResultsHeading = String.format(title.getResources().getString(com.zennetec.velvirex.R.string.heading), titleText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The content description is applied only when the reported build SDK is at least 4.
            if (getBuildSdkInt() >= 4) {
                // setContentDescription leaves the text unchanged, so it does not fire the watcher
                // again and the pass does not loop.
                this.title.setContentDescription(titleTextStringTitleTestClearParenLayoutParentheticalParamsSearchResultsHeading);
            }
        }
        // The watcher is installed only on a full rebind (0x4), not on every edit that sets 0x2.
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the inverse listener is passed, so each text change ends in searchListener
            // setting bit 0x2.
            TextViewBindingAdapter.setTextWatcher(this.title, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The color int is turned into a drawable before being set as the background.
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(viewModelPrimary));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 and any partial bits with the full-rebind bit.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 124 is accepted, the same id setViewModel announces through
        // notifyPropertyChanged.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        // Sets 0x1, so only the background is rebound.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor reserves no observed fields, so nothing routes here.
        return false;
    }
}
