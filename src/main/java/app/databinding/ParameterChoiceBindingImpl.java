/*
 * Keeps one parameter row's views in step with an Input. setInput and setViewModel each store a
 * value, mark a dirty bit under the object lock and request a rebind. executeBindings then takes
 * and clears those bits in one locked step and writes only the views the bits cover. The label
 * goes to titleView, the description and its render type to descriptionView, the placeholder to
 * subtitleView's hint, and the mandatory flag to checkIcon's visibility. The view model drives no
 * view at all; it is read only when a click arrives through _internalCallbackOnClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solmetro.gd.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import app.injection.ParameterActionListener;
import binding2.ViewBindingAdapters;

/**
 * Binds a parameter Input to its title, description, mandatory marker and hint. Taps on rootLayout
 * go to the view model's onClear. Dirty bits: 0x1 input, 0x2 viewModel, 0x4 full rebind.
 */
public class ParameterChoiceBindingImpl extends ParameterChoiceBinding implements callback.ClickDispatcher.ClickCallback {
    /**
     * No layouts are included, so mapBindings fills the array only from tagged views and the id
     * table below.
     */
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps ids of views that carry no binding expression to their slot in the 8-entry bindings
     * array.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        // This id is taken from com.solmetro.gd.R while divider uses the app's R. Both must resolve to
        // the ids used in the inflated layout.
        viewIdIndexes.put(R.id.icon, 6);
        viewIdIndexes.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    private final View.OnClickListener rootClickListener;

    /**
     * Starts at -1 so that every bit reads as dirty until the constructor's invalidateAll replaces
     * the value with the full-rebind bit alone.
     */
    private long dirtyFlags = -1L;
    public ParameterChoiceBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 8 slots. Slots 0 to 5 are tagged
        // views, and slots 6 and 7 come from viewIdIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }
    private ParameterChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle and always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
        // Tags on the bound views are cleared, so the layout tags that mapBindings used to find
        // them do not stay on the views.
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        this.checkIcon.setTag(null);
        // mainLayout is index 0, the root, and is kept here because the superclass has no field
        // for it.
        this.mainLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The listener is created once. 1 is the source id it passes back to onClick.
        rootClickListener = new callback.ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-rebind bit; that bit covers every block and installs the
                // click listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work. This includes the full-rebind
            // bit set by the constructor before the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 36 and 1 match the ids the setters pass to notifyPropertyChanged. Other ids
            // return false.
            if (36 == variableId) {
                // A value of the wrong type fails the cast with ClassCastException before anything
                // is stored.
                setInput((Input) variable);
            }
            else if (1 == variableId) {
                setViewModel((ParameterActionListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ParameterActionListener ViewModel) {
        // The value is stored before the bit is set, so the pass that requestRebind schedules
        // reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setInput(@Nullable Input Input) {
        this.mInput = Input;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // These are the same ids that setVariable dispatches on.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change can dirty this binding.
        return false;
    }

    /**
     * @param sourceView The view that dispatched the click.
     */
    @Override
    public final void _internalCallbackOnClick(int source, View sourceView) {
        // Fields are read at click time, so the latest input and view model are used. With no view
        // model the click does nothing; input may be null.
        Input input = this.mInput;
        ParameterActionListener vm = this.mViewModel;
        boolean hasViewModel = vm != null;
        if (hasViewModel) {
            vm.onClear(input);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together means a setter running during this pass sets a
        // fresh bit for the next pass instead of having its bit erased here.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Input input = this.mInput;
        String inputDescription = null;
        String inputLabel = null;
        String inputPlaceholder = null;
        Attributes inputGetAttributes = null;
        String descriptionRenderType = null;
        boolean inputGetMandatory = false;

        // 0x5 means input changed or a full rebind. A viewModel change (0x2) alone updates no
        // view, because the view model is only read on click.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null input every text is null and the mandatory marker is hidden.
                // Attributes is only read when the input supplies one.
                if (input != null) {
                    inputDescription = input.getDescription();
                    inputGetMandatory = input.getMandatory();
                    inputLabel = input.getLabel();
                    inputGetAttributes = input.getAttributes();
                    inputPlaceholder = input.getPlaceholder();
                }
                // Attributes is checked separately, so a null returned by getAttributes leaves the
                // render type null rather than failing.
                if (inputGetAttributes != null) {
                    descriptionRenderType = inputGetAttributes.getDescriptionRenderType();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after the first pass, setInput leaves only bit 0x1. Then 0x1 & 0x5 is
            // nonzero, so all five views are rewritten, while 0x1 & 0x4 is 0, so the listener is
            // not set again.
            this.descriptionView.setInputDescContent(inputDescription);
            this.descriptionView.setInputDescStyle(descriptionRenderType);
            TextViewBindingAdapter.setText(this.titleView, inputLabel);
            // The icon's visibility follows the mandatory flag, which stays false for a null
            // input.
            ViewBindingAdapters.setVisibleState(this.checkIcon, inputGetMandatory);
            this.subtitleView.setHint(inputPlaceholder);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full rebind. Once is enough, because it reads the
            // current fields on every click.
            this.rootLayout.setOnClickListener(rootClickListener);
        }
    }
}
