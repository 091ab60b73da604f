/*
 * Binds a parameter row that opens a reference list. The label, description, mandatory arrow and
 * hint come from an Input, while the icon pair and container background follow an offline-state
 * LiveData taken from the opener. The setters for input, opener and list state each set their own
 * dirty bit and request a rebind. The LiveData is registered as local field 0, so its changes
 * arrive through onFieldChange as bit 0x1. executeBindings groups its work by mask: 0x12 for input
 * views, 0x15 for offline views and 0x10 for the one-time click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding2.ViewBindingAdapters;
import callback.ClickDispatcher;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import app.injection.ParameterActionListener;

/**
 * Binds a parameter input row whose opener shows an offline icon and grey background while
 * offline.
 */
public class ParameterReferenceListOpenerBindingImpl extends ParameterReferenceListOpenerBinding implements ClickDispatcher.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the divider is found by id, at index 8; it has no binding expression.
        sViewsWithIds.put(R.id.divider, 8);
    }
    /**
     * Created once in the constructor and attached to the content layout on the first full rebind.
     */
    private final View.OnClickListener mCallback3;

    public ParameterReferenceListOpenerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ParameterReferenceListOpenerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the opener's offline LiveData, observed as field 0.
        super(bindingComponent, root, 1
            , (View) bindings[8]
            , (ImageView) bindings[6]
            , (ParameterInputDescriptionView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (AppCompatImageView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[2]
            );
        // Clears the tags mapBindings used to locate the bound views; the divider at index 8 keeps
        // its id and is not touched.
        this.icon.setTag(null);
        this.description.setTag(null);
        this.label.setTag(null);
        this.arrow.setTag(null);
        this.dropIcon.setTag(null);
        this.openerContainer.setTag(null);
        this.valueText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Click source 1 is the content layout; the click clears the input through the list state
        // listener.
        mCallback3 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, and every mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the offline-state LiveData; a change there sets flag 0x1 and rebinds
                // the offline views.
                return onChangeOpenerOfflineState((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true, which lets the base class request a rebind;
     * any other id is ignored.
     */
    private boolean onChangeOpenerOfflineState(LiveData<Boolean> OpenerOfflineState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 36, 83 and 1 are the ids for input, opener and listState, and each setter notifies
            // the same id.
            if (36 == variableId) {
                setInput((Input) variable);
            }
            else if (83 == variableId) {
                setOpener((OfflineModeController) variable);
            }
            else if (1 == variableId) {
                setListState((ParameterActionListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setInput(Input Input) {
        this.mInput = Input;
        synchronized(this) {
            // Each setter owns one bit: input 0x2, opener 0x4, listState 0x8.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setOpener(OfflineModeController Opener) {
        this.mOpener = Opener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setListState(ParameterActionListener ListState) {
        this.mListState = ListState;
        synchronized(this) {
            // Bit 0x8 is in none of the executeBindings masks, so this rebind updates no view; the
            // click handler reads mListState directly.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String inputLabel = null;
        Input input = this.mInput;
        Attributes inputAttributes = null;
        String inputAttributesDescriptionRenderType = null;
        String inputDescription = null;
        boolean inputMandatory = false;
        String inputPlaceholder = null;
        int colorBackground = 0;
        // Fields are read once into locals after the flags are taken, so the whole pass works from
        // one snapshot.
        OfflineModeController opener = this.mOpener;
        boolean openerNotOffline = false;
        boolean openerOfflineStateSafeUnbox = false;
        LiveData<Boolean> openerOfflineState = null;
        Boolean openerOfflineStateValue = null;

        // 0x12 is input (0x2) or full rebind (0x10); a null input leaves every label, hint and
        // description null and mandatory false.
        if ((dirtyFlags & 0x12L) != 0) {
                if (input != null) {
                    inputLabel = input.getLabel();
                    inputAttributes = input.getAttributes();
                    inputDescription = input.getDescription();
                    inputMandatory = input.getMandatory();
                    inputPlaceholder = input.getPlaceholder();
                }

                // Attributes is checked on its own because a non-null input can still have null
                // attributes.
                if (inputAttributes != null) {
                    inputAttributesDescriptionRenderType = inputAttributes.getDescriptionRenderType();
                }
        }

        // 0x15 covers offlineState (0x1), opener (0x4) and full rebind (0x10).
        long offlineDirty = dirtyFlags & 0x15L;
        if (offlineDirty != 0) {
                if (opener != null) {
                    // Example: setting an opener whose LiveData holds true sets bit 0x4, so this
                    // block runs, the observer moves to that LiveData, and the offline views are
                    // drawn.
                    openerOfflineState = opener.getOfflineState();
                }

                // Re-registers on every relevant change so a new opener's LiveData replaces the
                // old observer; passing null removes it.
                updateLiveDataRegistration(0, openerOfflineState);

                if (openerOfflineState != null) {
                    // LiveData.getValue returns the current value at once, or null if none has
                    // been set yet.
                    openerOfflineStateValue = openerOfflineState.getValue();
                }

                // A missing opener, LiveData or value unboxes to false, which is treated as
                // online.
                openerOfflineStateSafeUnbox = safeUnbox(openerOfflineStateValue);
                // This repeats the outer test, so it always holds here.
                if (offlineDirty != 0) {
                    if(openerOfflineStateSafeUnbox) {
                            // Bits 0x20 and 0x40 only record which branch was taken; no later mask
                            // reads them.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // Offline uses the neutral_2 color, online uses white, both resolved against the
                // opener container's context.
                colorBackground = getColorFromResource(this.openerContainer, openerOfflineStateSafeUnbox ? R.color.neutral_2 : com.zennetec.nowchat.R.color.white);
                // Exactly one of the online icon and offline icon is visible at a time.
                openerNotOffline = safeUnbox(Boolean.valueOf(!openerOfflineStateSafeUnbox));
        }
        if ((dirtyFlags & 0x15L) != 0) {
                ViewBindingAdapters.setVisibleState(this.icon, openerNotOffline);
                ViewBindingAdapters.setVisibleState(this.dropIcon, openerOfflineStateSafeUnbox);
                // convertColorToDrawable wraps the resolved colour int in a ColorDrawable for the
                // background.
                ViewBindingAdapter.setBackground(this.openerContainer, Converters.convertColorToDrawable(colorBackground));
        }
        if ((dirtyFlags & 0x12L) != 0) {
                this.description.setInputDescContent(inputDescription);
                this.description.setInputDescStyle(inputAttributesDescriptionRenderType);
                TextViewBindingAdapter.setText(this.label, inputLabel);
                // The arrow's visibility follows input.mandatory, so a null input hides it.
                ViewBindingAdapters.setVisibleState(this.arrow, inputMandatory);
                this.valueText.setHint(inputPlaceholder);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // The click listener is attached only on a full rebind, since it never changes.
                this.contentLayout.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // Reads the fields at click time, so it uses the listener and input current at the click,
        // not those from the last rebind.
        boolean listStateNotNull = false;
        ParameterActionListener listState = this.mListState;
        Input input = this.mInput;

        listStateNotNull = (listState) != (null);
        // With no list state bound the click does nothing.
        if (listStateNotNull) {
            // A null input is still passed to onClear when a list state is bound.
            listState.onClear(input);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): opener.offlineState
        flag 1 (0x2L): input
        flag 2 (0x4L): opener
        flag 3 (0x8L): listState
        flag 4 (0x10L): null
    flag mapping end*/
}
