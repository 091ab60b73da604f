/*
 * Binds one parameter input row, showing the Input's label, description, description render style
 * and a mandatory icon. A click on the root view calls the listener's onClear with the current
 * Input. setInput and setParameterState store their value, set a dirty bit and request a rebind.
 * executeBindings reads and clears the bits under the lock and refreshes only the views those bits
 * affect. The click listener is a ClickDispatcher built once in the constructor and attached on a
 * full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;
import callback.ClickDispatcher;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import app.injection.ParameterActionListener;

public class ParameterInputBinding extends ParameterRankingModalBinding implements ClickDispatcher.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * The root ConstraintLayout in slot 0, kept here because the superclass is not given it.
   */
  private final ConstraintLayout mboundView0;

  /**
   * Bits are 0x1 for a new input, 0x2 for a new listener and 0x4 for a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ParameterInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 to 4 are found by their binding tags, and 5 to 7 come from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ParameterInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
        , (View) bindings[7]
        , (AppCompatImageView) bindings[6]
        , (ParameterInputDescriptionView) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[2]
        );
    this.descriptionView.setTag(null);
    this.icon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    this.root.setTag(null);
    setRootTag(root);
    // Must exist before the first executeBindings pass, which attaches it to the root view.
    mCallback1 = new ClickDispatcher(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (36 == variableId) {
        setInput((Input) variable);
    }
    else if (1 == variableId) {
        setParameterState((ParameterActionListener) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setParameterState(@Nullable ParameterActionListener parameterState) {
    this.mParameterState = parameterState;
    synchronized(this) {
        // Bit 0x2 is in no mask of executeBindings, so no view is redrawn; the new listener is
        // simply read at the next click.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setInput(@Nullable Input input) {
    this.mInput = input;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Uses the same id that setVariable dispatches to this setter.
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean inputMandatory = false;
    String inputLabel = null;
    String inputDescription = null;
    String inputAttributesDescriptionRenderType = null;
    Input input = mInput;

    // Mask 0x5 means input set or full rebind. Example: after only setInput the flags are 0x1, so
    // 0x1 & 0x5 = 1 refreshes the texts, while 0x1 & 0x4 = 0 leaves the click listener as it was.
    if ((dirtyFlags & 0x5L) != 0) {
        Attributes inputAttributes = null;
        // A null Input leaves label, description and render type null and mandatory false, and
        // those values are still pushed to the views below.
        if (input != null) {
            inputDescription = input.getDescription();
            inputMandatory = input.getMandatory();
            inputLabel = input.getLabel();
            inputAttributes = input.getAttributes();
        }
        // The render type is read only when the Input supplied attributes; otherwise it stays
        // null.
        if (inputAttributes != null) {
            inputAttributesDescriptionRenderType = inputAttributes.getDescriptionRenderType();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.descriptionView.setInputDescContent(inputDescription);
        this.descriptionView.setInputDescStyle(inputAttributesDescriptionRenderType);
        ViewBindingAdapters.setVisibleState(this.icon, inputMandatory);
        TextViewBindingAdapter.setText(this.title, inputLabel);
    }
    // Attached only on a full rebind, which the constructor's invalidateAll guarantees for the
    // first pass.
    if ((dirtyFlags & 0x4L) != 0) {
        this.root.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
    // Fields are read at click time, so a listener or Input set after the last rebind is still the
    // one used; without a listener the click does nothing, and a null Input is passed on as is.
    Input input = mInput;
    ParameterActionListener parameterState = mParameterState;
    if (parameterState != null) {
        parameterState.onClear(input);
    }
  }

  private final View.OnClickListener mCallback1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 5 to 7 are views known only by id: the value edit text, the icon and the divider.
    sViewsWithIds.put(R.id.valueEditText, 5);
    sViewsWithIds.put(com.solmetro.gd.R.id.icon, 6);
    sViewsWithIds.put(R.id.divider, 7);
  }
}
