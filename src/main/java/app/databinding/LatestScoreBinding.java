/*
 * Binds a latest-score model to a constraint layout. It switches between a normal view (title,
 * value row, date) and an error view, and it colours the score text. setLatestScoreModel stores
 * the model, sets dirty bit 0x1 and schedules a rebind. invalidateAll sets bit 0x2.
 * executeBindings reads and clears these bits under the lock, then reads isError() once and
 * applies every visibility and colour from that single result.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding2.ViewBindingAdapters;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel;

/**
 * Binds a latest score model to the score views.
 */
public class LatestScoreBinding extends LatestScoreBindingBase {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Views without binding expressions get slots 6 to 8 by id. Slots 0 to 5 belong to views the
    // layout tags for binding.
    viewIdMap.put(R.id.arrowTextView, 6);
    viewIdMap.put(R.id.percentTextView, 7);
    viewIdMap.put(R.id.fromDateTextView, 8);
  }
  // views
  private final LinearLayout valueLayout;
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;
  public LatestScoreBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots cover the eight child views plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }
  private LatestScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    // Clearing the tags removes the markers mapBindings used to locate these views.
    this.titleTextView.setTag(null);
    this.errorTextView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.valueLayout = (LinearLayout) bindings[5];
    this.valueLayout.setTag(null);
    this.dateTextView.setTag(null);
    this.scoreTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the "invalidate all" bit and 0x1 means the model changed; the mask 0x3 in
        // executeBindings reacts to either one.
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
    // 85 is the variable id for the latest-score model. Any other id returns false so the caller
    // knows this binding did not accept it.
    if (85 == variableId) {
        setLatestScoreModel((LatestScoreModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

        @Override
        public void setLatestScoreModel(LatestScoreModel LatestScore) {
            this.latestScore = LatestScore;
            synchronized(this) {
                // The bit is set under the same lock executeBindings uses to read and clear the
                // flags. A change made during a rebind is therefore kept for the next pass instead
                // of being lost.
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(85);
            super.requestRebind();
        }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        int colorTextErrorText = 0;
        LatestScoreModel latestScore = this.latestScore;
        boolean latestScoreIsError = false;
        boolean latestScoreIsNotError = false;

        // With a null model, isError stays false. The normal views then show, the error text
        // hides, and the score uses the default colour.
        if ((dirtyFlags & 0x3L) != 0) {
                if (latestScore != null) {
                    // read latestScore.isError()
                    latestScoreIsError = latestScore.isError();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(latestScoreIsError) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read latestScore.isError() ? R.color.pa_score_error_text : R.color.pa_score_default_text
                colorTextErrorText = latestScoreIsError ? getColorFromResource(scoreTextView, R.color.pa_score_error_text) : getColorFromResource(scoreTextView, R.color.pa_score_default_text);
                // A single negated value drives the title, value row and date together. They are
                // therefore always shown or hidden as a group, opposite to the error text.
                latestScoreIsNotError = !latestScoreIsError;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setVisibleState(this.titleTextView, latestScoreIsNotError);
            ViewBindingAdapters.setVisibleState(this.errorTextView, latestScoreIsError);
            ViewBindingAdapters.setVisibleState(this.valueLayout, latestScoreIsNotError);
            ViewBindingAdapters.setVisibleState(this.dateTextView, latestScoreIsNotError);
            // The colour is applied inside the same dirty check as the visibility, so both always
            // reflect the same isError() reading.
            this.scoreTextView.setTextColor(colorTextErrorText);
        }
  }
}
