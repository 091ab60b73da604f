/*
 * Drives the picker layout's date and time views from a PickerViewState model that holds six
 * observables. setModel and invalidateAll mark bits and request a rebind. executeBindings swaps
 * the bits out, re-reads and re-registers each observable whose mask is hit, then writes only the
 * views behind those masks. Observable changes come back through onFieldChange, whose slot number
 * picks the handler that sets one field bit, so the next pass is narrowed to that field's views.
 * pickers_layout is mapped by id and handed to the base binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.picker.DateTimePickerFragment.PickerViewState;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Concrete picker binding. The model exposes six observables; each one owns a dirty bit (0x1 to
 * 0x20), 0x40 marks a new model and 0x80 means rebind everything.
 */
public class DateTimePickerBindingLandImpl extends DateTimePickerBinding {
  /**
   * There are no included layouts, so mapBindings resolves only the tagged views and the ids
   * below.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Values are slots in the bindings array returned by mapBindings; slots 0 to 4 are filled by
    // tag, so these must stay 5 to 9 and below the size 10.
    sViewsWithIds.put(R.id.ll_tabs, 5);
    sViewsWithIds.put(R.id.date_time_divider, 6);
    // Slot 7 is passed to the base constructor as its ConstraintLayout argument.
    sViewsWithIds.put(R.id.pickers_layout, 7);
    sViewsWithIds.put(R.id.btn_ok, 8);
    sViewsWithIds.put(com.solmetro.gd.R.id.btn_cancel, 9);
  }

  /**
   * Starts as all bits set so any check before the constructor's invalidateAll reports pending
   * work.
   */
  private long mDirtyFlags = -1L;

  /**
   * Ten slots means indexes 0 to 9; mapBindings walks the tree once and fills them before the
   * private constructor casts them.
   */
  public DateTimePickerBindingLandImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DateTimePickerBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root view, passed as the fifth argument; slots 1 to 4 are the title, subtitle,
    // date picker and time picker.
    super(bindingComponent, root, 6, (TextView) bindings[9],
        (TextView) bindings[8], (DatePicker) bindings[3], (View) bindings[6], (View) bindings[0],
        (LinearLayout) bindings[5], (ConstraintLayout) bindings[7], (TimePicker) bindings[4], (TextView) bindings[1],
        (TextView) bindings[2]
    );
    // Clears the binding tags mapBindings used to locate these views, so later lookups and
    // re-inflation do not see stale tags.
    this.datePicker.setTag(null);
    this.divider.setTag(null);
    this.timePicker.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Runs last, after every view field is stored, so the first pass has every view available.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only 0x80 is set, yet every mask below includes 0x80 (as 0xc1, 0xe0 and so on), so a full
      // invalidate refreshes all six views.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero bit, including the initial -1, means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 133 is the generated id for the model variable; any other id returns false so the caller can
    // try elsewhere.
    if (133 == variableId) {
      // A non-null value of another type throws ClassCastException; null is stored and blanks the
      // views on the next pass.
      setModel((PickerViewState) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable PickerViewState Model) {
    this.model = Model;
    synchronized (this) {
      // Replacing the model sets 0x40, which every section mask also includes, so all observables
      // are re-read and re-registered from the new model.
      mDirtyFlags |= 0x40L;
    }
    // Notifies listeners on this binding itself, using the same id 133 that setVariable matches.
    notifyPropertyChanged(133);
    // If a pass is already pending this request joins it, so several setter calls in a row cost
    // one executeBindings.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the first argument of updateRegistration in executeBindings; changing
    // one without the other sends changes to the wrong dirty bit.
    switch (localFieldId) {
      case 0:
        return onVisibilityChanged((ObservableInt) object, fieldId);
      case 1:
        return onColorChanged((ObservableInt) object, fieldId);
      case 2:
        return onTabCountChanged((ObservableInt) object, fieldId);
      case 3:
        return onTextChanged((ObservableField<String>) object, fieldId);
      case 4:
        return onDateVisibilityChanged((ObservableInt) object, fieldId);
      case 5:
        return onTitleChanged((ObservableField<String>) object, fieldId);
      default:
        break;
    }
    return false;
  }

  private boolean onVisibilityChanged(ObservableInt modelTimeVisibility, int fieldId) {
    // fieldId 0 means the whole observable changed; other property ids are ignored and do not
    // trigger a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1 holds model.timeColor; bit 0x2 refreshes subtitleText's colour.
   */
  private boolean onColorChanged(ObservableInt modelTimeColor, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 2 holds model.dateColor; bit 0x4 refreshes titleText's colour.
   */
  private boolean onTabCountChanged(ObservableInt modelTabCount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 3 holds model.timeText; bit 0x8 refreshes subtitleText's text.
   */
  private boolean onTextChanged(ObservableField<String> modelSubtitleText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Registered against model.dateVisibility in slot 4, so it sets the date-visibility bit 0x10.
   */
  private boolean onDateVisibilityChanged(ObservableInt modelDateVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Registered against model.dateText in slot 5; bit 0x20 drives the title text.
   */
  private boolean onTitleChanged(ObservableField<String> modelDateText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and cleared under the lock so a change arriving mid-bind sets fresh bits and
    // schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The observable and value locals start as null or 0 and are filled only by the blocks whose
    // masks are hit.
    ObservableField<String> modelDateText = null;
    ObservableInt modelTimeVisibility = null;
    ObservableInt modelTimeColor = null;
    ObservableInt modelDateColor = null;
    ObservableField<String> modelTimeText = null;
    ObservableInt modelDateVisibility = null;
    // Example: setModel(null) leaves dirtyFlags at 0x40. All six blocks then run, each
    // updateRegistration drops its slot, both pickers get visibility 0, both texts become null and
    // both colours become 0.
    PickerViewState model = this.model;
    int modelTimeVisibilityGet = 0;
    int modelTimeColorGet = 0;
    int modelDateColorGet = 0;
    String modelTimeTextGet = null;
    int modelDateVisibilityGet = 0;
    String modelDateTextGet = null;

    // 0xff covers all six field bits plus the model and invalidate bits; if none are set, nothing
    // is read and no view is touched.
    if ((dirtyFlags & 0xffL) != 0) {


      // Example mask: 0xc1 = timeVisibility bit 0x1 + new model 0x40 + invalidate-all 0x80.
      if ((dirtyFlags & 0xc1L) != 0) {

        if (model != null) {
          // read model.timeVisibility
          modelTimeVisibility = model.timeVisibility;
        }
        // Runs even with a null model so the listener moves off the old observable; passing null
        // unregisters slot 0.
        updateRegistration(0, modelTimeVisibility);


        // With a null model or observable the value stays 0, which setVisibility treats as
        // VISIBLE.
        if (modelTimeVisibility != null) {
          // read model.timeVisibility.get()
          modelTimeVisibilityGet = modelTimeVisibility.get();
        }
      }
      // 0xc2 is the timeColor bit 0x2 plus the model and full-rebind bits, and it feeds
      // subtitleText's colour.
      if ((dirtyFlags & 0xc2L) != 0) {

        if (model != null) {
          // read model.timeColor
          modelTimeColor = model.timeColor;
        }
        updateRegistration(1, modelTimeColor);


        if (modelTimeColor != null) {
          // read model.timeColor.get()
          modelTimeColorGet = modelTimeColor.get();
        }
      }
      // 0xc4 covers dateColor, which colours titleText.
      if ((dirtyFlags & 0xc4L) != 0) {

        if (model != null) {
          // read model.dateColor
          modelDateColor = model.dateColor;
        }
        updateRegistration(2, modelDateColor);


        if (modelDateColor != null) {
          // read model.dateColor.get()
          modelDateColorGet = modelDateColor.get();
        }
      }
      // 0xc8 covers timeText, which is shown in subtitleText.
      if ((dirtyFlags & 0xc8L) != 0) {

        if (model != null) {
          // read model.timeText
          modelTimeText = model.timeText;
        }
        updateRegistration(3, modelTimeText);


        if (modelTimeText != null) {
          // read model.timeText.get()
          modelTimeTextGet = modelTimeText.get();
        }
      }
      // 0xd0 covers dateVisibility, which is applied to datePicker.
      if ((dirtyFlags & 0xd0L) != 0) {

        if (model != null) {
          // read model.dateVisibility
          modelDateVisibility = model.dateVisibility;
        }
        updateRegistration(4, modelDateVisibility);


        if (modelDateVisibility != null) {
          // read model.dateVisibility.get()
          modelDateVisibilityGet = modelDateVisibility.get();
        }
      }
      // 0xe0 covers dateText, which is shown in titleText.
      if ((dirtyFlags & 0xe0L) != 0) {

        if (model != null) {
          // read model.dateText
          modelDateText = model.dateText;
        }
        updateRegistration(5, modelDateText);


        if (modelDateText != null) {
          // read model.dateText.get()
          modelDateTextGet = modelDateText.get();
        }
      }
    }
    // View writes repeat the same masks as the reads, so a view is only set when its value was
    // just read; otherwise the 0 or null defaults would overwrite it.
    if ((dirtyFlags & 0xd0L) != 0) {

      this.datePicker.setVisibility(modelDateVisibilityGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      this.timePicker.setVisibility(modelTimeVisibilityGet);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

      // Date text and colour go to titleText, time text and colour to subtitleText; a null text
      // clears the view.
      TextViewBindingAdapter.setText(this.titleText, modelDateTextGet);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      // Colour ints are applied as given; a 0 from a missing observable has zero alpha, so the
      // text is transparent.
      this.titleText.setTextColor(modelDateColorGet);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      TextViewBindingAdapter.setText(this.subtitleText, modelTimeTextGet);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

      this.subtitleText.setTextColor(modelTimeColorGet);
    }
  }

}
