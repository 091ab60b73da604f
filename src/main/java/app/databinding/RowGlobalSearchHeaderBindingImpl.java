/*
 * Keeps a search header row's text in step with a TextModel. setModel stores the model under bit
 * 0x1 and notifies observers, invalidateAll sets 0x2, and both request a rebind. executeBindings
 * snapshots and clears the bits. If either bit is set, it reads the model's text and writes it to
 * headerText, so the view changes only during that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.search.suggest.TextModel;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds a text model to a single text view.
 */
public class RowGlobalSearchHeaderBindingImpl extends RowGlobalSearchHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewIdMap = null;
  // views
  private final ConstraintLayout rootLayout;

  /**
   * Starts as all ones until the constructor's invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1L;
  public RowGlobalSearchHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and headerText at 1; viewIdMap is null because every view here has
    // a binding expression.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }
  private RowGlobalSearchHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class takes only headerText; the root layout from slot 0 is kept in this class's
    // own field.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.headerText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll comes after both views are assigned and untagged, so the first pass already
    // has its target view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit, inside the 0x3 mask checked in executeBindings.
        dirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 63 is the binding id for model; other ids return false.
    if (63 == variableId) {
        // A value that is not a TextModel fails the cast with a ClassCastException. A null value
        // is accepted and clears the text on the next pass.
        setModel((TextModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

        @Override
        public void setModel(TextModel Model) {
            this.mModel = Model;
            synchronized(this) {
                // 0x1 marks the model as changed so the next pass re-reads its text.
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(63);
            super.requestRebind();
        }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered (local count 0), so nothing ever reaches this method.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock so changes made during binding trigger another pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        String modelText = null;
        TextModel model = this.mModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model binds null text, which clears the header.
                if (model != null) {
                    // read model.getText()
                    modelText = model.getText();
                }
        }
        // This repeats the test above, so the text is read and written in the same pass. Example:
        // invalidateAll leaves 0x2, 0x2 & 0x3 is 2, and the header text is rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, modelText);
        }
  }
}
