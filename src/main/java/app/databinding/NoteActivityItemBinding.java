/*
 * Binds a note activity cell to a NoteActivityModel. setNote stores the model, sets flag 0x1 and
 * schedules a rebind. executeBindings then reads isModifiedOffline once, uses it to show or hide
 * the offline cloud view, and puts an offline background drawable on the body or removes it.
 * invalidateAll uses flag 0x2, so the first pass runs even before any note is set; flags 0x4 and
 * 0x8 only record which branch the offline test took.
 */
package app.databinding;

import android.view.View;

import com.zennetec.requestor.mam.blackberry.R;

public class NoteActivityItemBinding
        extends NoteActivityBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

  static {
    // Slots 0 to 2 (root, header and cloud view) are found by binding tags; these three ids fill
    // slots 3 to 5.
    viewIndexes.put(R.id.participant, 3);
    viewIndexes.put(R.id.separator, 4);
    viewIndexes.put(R.id.textView, 5);
  }

  public NoteActivityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
  }

  @Override
  public void setNote(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel Note) {
    this.note = Note;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id, 2, that setVariable routes to setNote.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  private NoteActivityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            );
    // Clears the binding tags on the three tagged views once they are mapped.
    this.cloudView.setTag(null);
    this.header.setTag(null);
    this.body.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 falls inside the 0x3 mask, so a fresh instance with no note still binds and hides the
      // cloud view.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 2 goes to setNote; any other id returns false, so the caller can tell the
    // variable does not belong to this layout.
    if (2 == variableId) {
      setNote((com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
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
      // Flags are copied and cleared under the lock, so a setter that runs during this pass marks
      // a new rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel note = this.note;

    boolean noteIsModifiedOffline = false;
    android.graphics.drawable.Drawable bodyAndroidGraphicsDrawableDrawableAppCompatResourcesGetDrawableBodyContextR_drawable_shape_offline_cell_background = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null note leaves noteIsModifiedOffline false, so the cell is drawn as not modified
      // offline.
      if (note != null) {
        // read note.isModifiedOffline()
        noteIsModifiedOffline = note.isModifiedOffline();
      }
      // Example: after setNote with a note whose isModifiedOffline() is true, dirtyFlags is 0x1.
      // It passes the 0x3 test and gains 0x8, shape_offline_cell_background is loaded from the
      // body's context, and the cloud view is made visible through setVisibleState.
      if ((dirtyFlags & 0x3L) != 0) {
        if (noteIsModifiedOffline) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }


        // read noteIsModifiedOffline ? @drawable/shape_offline_cell_background : null
        bodyAndroidGraphicsDrawableDrawableAppCompatResourcesGetDrawableBodyContextR_drawable_shape_offline_cell_background = noteIsModifiedOffline ? androidx.appcompat.content.res.AppCompatResources.getDrawable(body.getContext(), R.drawable.shape_offline_cell_background) : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      binding2.ViewBindingAdapters.setVisibleState(this.cloudView, noteIsModifiedOffline);
      // Passing a null foreground when the note is not modified offline removes a drawable left on
      // the body from a note bound earlier.
      this.body.setForeground(bodyAndroidGraphicsDrawableDrawableAppCompatResourcesGetDrawableBodyContextR_drawable_shape_offline_cell_background);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
