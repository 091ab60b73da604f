/*
 * Binds a numeric parameter row to an Input model: label, hint, description, mandatory icon,
 * read-only focus, and which of two edit fields is shown. setInput stores the Input, sets dirty
 * bit 0x1 and requests a rebind. executeBindings later snapshots and clears the flags, derives
 * every view value from the Input in one pass, and writes all of them when bit 0x1 or the
 * full-rebind bit 0x4 is set. The listener setter only stores its value for other code to read.
 * The constructor maps nine views and invalidates everything, so the first pass fills every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding2.ViewBindingAdapters;
import app.injection.ParameterActionListener;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType;

/**
 * Binds an Input and keeps a ParameterActionListener; only the Input triggers a rebind, through
 * bit 0x1, while 0x4 forces a full one.
 */
public class ParameterNumberItemBindingImpl
        extends ParameterNumberItemBinding {

    private static final IncludedLayouts includedLayouts = null;

    /**
     * Views without bound expressions are found by id: index 7 is the content layout and 8 the
     * barrier. mapBindings finds the other indexes from layout tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.content_layout, 7);
        // The barrier id comes from a different R class than the other ids, so both resources must
        // keep existing.
        viewIdMap.put(com.zennetec.nowchat.R.id.barrier, 8);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;
    /**
     * The root layout is held here because the base constructor is not handed bindings[0].
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public ParameterNumberItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private ParameterNumberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base class by index: 8 barrier, 7 content layout, 6 divider, 3 value
        // field, 5 label field, 4 description, 1 icon, 2 label text.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (com.zennetec.sdk.mam.ui.views.EditText) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.EditText) bindings[5]
            , (com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.dividerView.setTag(null);
        this.valueEditText.setTag(null);
        this.labelEditText.setTag(null);
        this.descriptionView.setTag(null);
        this.iconImage.setTag(null);
        // The root at index 0 has its tag cleared like the others before setRootTag links it to
        // this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x5 mask, so a full invalidate rebinds everything.
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 and 1 are the ids for input and parameter. Any other id returns false, so the caller
        // can tell the variable was not taken.
        if (36 == variableId) {
            setInput((Input) variable);
        }
        else if (1 == variableId) {
            // The listener is stored but sets no dirty bit, so changing it alone never redraws the
            // views.
            setParameter((ParameterActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInput(@Nullable Input Input) {
        this.mInput = Input;
        synchronized(this) {
            // ORing keeps pending bits. For example, a full rebind 0x4 plus an input change 0x1
            // gives 0x5.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setParameter(@Nullable ParameterActionListener Parameter) {
        // There is no notifyPropertyChanged or requestRebind here either, so observers of id 1 are
        // not told of the change.
        this.mParameter = Parameter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken under the lock and zeroed, so a setter racing with this pass schedules another
            // rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive for a null input: null texts, no mandatory
        // icon, both fields editable, and render type null, which counts as not LINE.
        java.lang.String inputDescriptionDesc = null;
        java.lang.String inputDescriptionStyle = null;
        boolean inputLayout3 = false;
        java.lang.String inputPlaceholder = null;
        boolean attributesRenderTypeRLine = false;
        boolean mandatoryIconVisible = false;
        java.lang.String inputLabel = null;
        boolean inputLayoutVisibleRLineVisibleRLineGoneSecondInputVisibleRLineVisibleRLineGone = false;
        java.lang.Object inputRenderType = null;
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes inputAttributes = null;

        Input input = mInput;
        // 0x5 is input (0x1) or full rebind (0x4).
        long dirtyFlagsAndFlag = dirtyFlags & 0x5L;
        if (dirtyFlagsAndFlag != 0) {

            // The read-only flag is stored here and inverted just below, so inputLayout3 ends up
            // meaning "editable".
            if (input != null) {
                // read input.description
                inputDescriptionDesc = input.getDescription();
                // read input.placeholder
                inputPlaceholder = input.getPlaceholder();
                // read input.label
                inputLabel = input.getLabel();
                // read input.readOnly
                inputLayout3 = input.getReadOnly();
                // read input.mandatory
                mandatoryIconVisible = input.getMandatory();
                // read input.attributes
                inputAttributes = input.getAttributes();
            }
            // editable only when not read-only
            inputLayout3 = !inputLayout3;

            // read input.attributes != null ? input.attributes.descriptionRenderType : null
            inputDescriptionStyle = inputAttributes != null ? inputAttributes.getDescriptionRenderType() : null;
            // read input.attributes != null ? input.attributes.renderType : null
            inputRenderType = inputAttributes != null ? inputAttributes.getRenderType() : null;
            // read (input.attributes != null ? input.attributes.renderType : null) == RenderType.LINE
            attributesRenderTypeRLine = inputRenderType == RenderType.LINE;

                // The line render type shows only the second input, and every other type,
                // including null attributes, shows the first input and its layout.
                inputLayoutVisibleRLineVisibleRLineGoneSecondInputVisibleRLineVisibleRLineGone = inputRenderType != RenderType.LINE;

        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Worked case: when the render type is LINE this value is false, so the divider and
            // value field are hidden while the label field is shown a few lines below.
            ViewBindingAdapters.setVisibleState(this.dividerView, inputLayoutVisibleRLineVisibleRLineGoneSecondInputVisibleRLineVisibleRLineGone);
            // Both focus flags are set, so a read-only field can be reached neither by keyboard
            // nor by touch.
            this.valueEditText.setFocusable(inputLayout3);
            this.valueEditText.setFocusableInTouchMode(inputLayout3);
            // Both edit fields take the same placeholder as hint; only their visibility differs.
            this.valueEditText.setHint(inputPlaceholder);
            ViewBindingAdapters.setVisibleState(this.valueEditText, inputLayoutVisibleRLineVisibleRLineGoneSecondInputVisibleRLineVisibleRLineGone);
            this.labelEditText.setFocusable(inputLayout3);
            this.labelEditText.setFocusableInTouchMode(inputLayout3);
            this.labelEditText.setHint(inputPlaceholder);
            ViewBindingAdapters.setVisibleState(this.labelEditText, attributesRenderTypeRLine);
            this.descriptionView.setInputDescContent(inputDescriptionDesc);
            this.descriptionView.setInputDescStyle(inputDescriptionStyle);
            // The mandatory icon follows input.mandatory directly, so a null input hides it.
            ViewBindingAdapters.setVisibleState(this.iconImage, mandatoryIconVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, inputLabel);
        }
    }
}
