/*
 * Binds a date parameter row from an Input and a ParameterActionListener. The input decides the
 * label, the placeholder, the description, the mandatory indicator and whether the icon shows a
 * date picture or a date-and-time picture; the whole container is clickable. setInput and
 * setDescriptor set dirty bits 0x1 and 0x2, and invalidateAll sets 0x4. executeBindings applies
 * the input-driven views under mask 0x5 and attaches the click listener only on a full refresh.
 * Clicks reach _internalCallbackOnClick through a ClickDispatcher, which passes the current input
 * to the listener's onClear.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType;

import app.injection.ParameterActionListener;
import binding2.ViewBindingAdapters;
import callback.ClickDispatcher;

@SuppressWarnings("unchecked")
public class ItemParameterDateBindingImpl extends ItemParameterDateBinding
        implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // The divider is found by id into slot 7. It is not among the views the constructor
        // untags.
        sparseIntArray.put(R.id.divider, 7);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and attached to the container on a full refresh.
     */
    private final View.OnClickListener clickListener;
    /**
     * Set to -1 in the constructor, then narrowed to 4 by invalidateAll.
     */
    private long dirtyFlags;

    public ItemParameterDateBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, sparseIntArray));
    }

    private ItemParameterDateBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the root layout, is kept in this class; slots 1 to 7 go to the base class in its
        // constructor order.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[2], (View) bindings[7], (AppCompatImageView) bindings[6], (ParameterInputDescriptionView) bindings[4], (AppCompatImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.icon.setTag(null);
        this.descriptionView.setTag(null);
        this.infoIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        this.hint.setTag(null);
        this.setRootTag(view);
        // The dispatcher calls back into this object with source id 1, which
        // _internalCallbackOnClick does not use.
        this.clickListener = new ClickDispatcher(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setInput(@Nullable Input input) {
        this.mInput = input;
        synchronized (this) {
            // The input is stored before bit 0x1 is set, so the next pass reads the new value.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setDescriptor(@Nullable ParameterActionListener parameterActionListener) {
        this.mDescriptor = parameterActionListener;
        synchronized (this) {
            // Bit 0x2 is in neither the 0x5 mask nor the 0x4 mask, so a descriptor-only change
            // rebinds no view. The click handler reads the field when a click happens instead.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit, inside both mask 0x5 and the 0x4 click-listener mask.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (36 == variableId) {
            this.setInput((Input) variable);
        } else if (1 == variableId) {
            this.setDescriptor((ParameterActionListener) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        long flags;
        Input input;
        boolean flag;
        boolean mandatory;
        String placeholder;
        String description;
        String labelText;
        String descriptionStyle;
        String contentDescription;
        Drawable drawable;
        Attributes attributes;
        Attributes descriptionAttributes;
        RenderType renderType;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        input = this.mInput;
        drawable = null;
        contentDescription = null;
        placeholder = null;
        flag = false;
        // 5 means the input bit 0x1 or the full refresh 0x4; when neither is set, nothing is read
        // from the input.
        if ((5L & flags) != 0L) {
            if (input != null) {
                attributes = input.getAttributes();
                labelText = input.getLabel();
                descriptionAttributes = input.getAttributes();
                description = input.getDescription();
                mandatory = input.getMandatory();
                // When the input is null, the placeholder keeps the null it was given above.
                placeholder = input.getPlaceholder();
            } else {
                mandatory = false;
                attributes = null;
                labelText = null;
                descriptionAttributes = null;
                description = null;
            }
            renderType = attributes != null ? attributes.getRenderType() : null;
            descriptionStyle = descriptionAttributes != null ? descriptionAttributes.getDescriptionRenderType() : null;
            // Only the DATE render type counts as a plain date; any other type, or null
            // attributes, selects the date-and-time string and icon.
            flag = renderType == RenderType.DATE;
            // This repeated test always passes inside the outer branch. The bits it adds, 0x8 to
            // 0x40, fall outside the 0x4 and 0x5 masks tested later, so they change no view.
            if ((5L & flags) != 0L) {
                flags |= flag ? 0x10L : 8L;
                flags |= flag ? 0x40L : 0x20L;
            }
            // For example, a DATE input gives the pick-a-date description and the calendar icon,
            // while a null input gives the date-and-time pair.
            contentDescription = this.icon.getResources().getString(flag ? R.string.accessibility_pick_a_date : R.string.accessibility_pick_a_date_and_time);
            drawable = flag ? AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_calendar_outline) : AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_date_and_time);
            // from here on the flag drives the mandatory indicator
            flag = mandatory;
        } else {
            descriptionStyle = null;
            placeholder = null;
            labelText = null;
            description = null;
        }
        // Only a full refresh attaches the listener, because the listener object never changes
        // after the constructor.
        if ((4L & flags) != 0L) {
            this.container.setOnClickListener(this.clickListener);
        }
        if ((5L & flags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(contentDescription);
            }
            ImageViewBindingAdapter.setImageDrawable(this.icon, drawable);
            this.descriptionView.setInputDescContent(description);
            this.descriptionView.setInputDescStyle(descriptionStyle);
            ViewBindingAdapters.setVisibleState(this.infoIcon, flag);
            // The input's placeholder becomes the hint of label, and the input's label becomes the
            // text of hint.
            this.label.setHint(placeholder);
            TextViewBindingAdapter.setText(this.hint, labelText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Input and descriptor are read when the click happens, so a click uses the values set
        // last, even if no rebind has run since.
        Input input = this.mInput;
        ParameterActionListener parameterActionListener = this.mDescriptor;
        boolean hasListener = parameterActionListener != null;
        // With no descriptor set, a click does nothing.
        if (hasListener) {
            parameterActionListener.onClear(input);
        }
    }

}
