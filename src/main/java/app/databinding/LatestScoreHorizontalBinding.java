/*
 * Shows a latest score either as its value views or as an error text. setLatestScoreModel stores
 * the model, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings takes
 * the bits under the lock, reads isError once, picks the score colour resource and toggles the
 * title, error text, container and date. The arrow, percent and from-date views are only mapped
 * and never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel;

import binding2.ViewBindingAdapters;

/**
 * Binding for a latest score card. Slots are 0 card, 1 to 4 the text views, 5 container, and 6 to
 * 8 the arrow, percent and date views found by id.
 */
public class LatestScoreHorizontalBinding extends LatestScoreBindingBase {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Starts with all bits set so that any check against a flag passes before the first bind.
   */
  private long dirtyFlags = -1L;

  private final MaterialCardView card;

  private final LinearLayout container;

  static {
    // These three views are found by id into slots 6 to 8; the other slots come from layout tags.
    // Every slot number must stay below the 9 passed to mapBindings.
    VIEW_IDS.put(R.id.arrowTextView, 6);
    VIEW_IDS.put(R.id.percentTextView, 7);
    VIEW_IDS.put(R.id.fromDateTextView, 8);
  }

  public LatestScoreHorizontalBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
  }

  private LatestScoreHorizontalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots fill the base constructor in its parameter order: arrow 6, date 1, error 3,
    // from-date 8, percent 7, score 2, title 4.
    super(bindingComponent, root, 0, (com.zennetec.sdk.mam.ui.views.TextView) bindings[6] ,
              (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
    );
    this.titleTextView.setTag(null);
    this.errorTextView.setTag(null);
    this.card = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.card.setTag(null);
    this.container = (android.widget.LinearLayout) bindings[5];
    this.container.setTag(null);
    this.dateTextView.setTag(null);
    this.scoreTextView.setTag(null);
    setRootTag(root);
    // Schedules the first pass. With no score set, it shows the title, container and date, hides
    // the error text and uses pa_score_default_text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2, which the 0x3 checks in executeBindings still cover.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads the flags inside the same lock the setters use, so a bit set just before is seen.
        return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 85 must equal the id passed to notifyPropertyChanged in setLatestScoreModel; any other id
    // returns false.
    if (85 == variableId) {
        setLatestScoreModel((com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLatestScoreModel(@Nullable com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel LatestScore) {
    // The field is written before the bit and the rebind request, so the scheduled pass reads the
    // new model.
    this.latestScore = LatestScore;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The local copy shadows the field, so the bits added below affect only this pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    LatestScoreModel LatestScore = latestScore;
    boolean latestScoreNotError = false;
    int scoreTextColor;
    boolean latestScoreError;

    if ((dirtyFlags & 0x3L) != 0) {
            if (LatestScore != null) {
                // Despite its name, this holds isError() until it is flipped below; with a null
                // score it stays false, so the card shows the non-error state.
                latestScoreNotError = LatestScore.isError();
            }
            // This repeats the outer test, so it is always true here.
            if((dirtyFlags & 0x3L) != 0) {
                if(latestScoreNotError) {
                        // Records which colour branch was taken, 0x8 for error and 0x4 otherwise;
                        // nothing later reads these bits.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // error text color when the score failed to load
            scoreTextColor = getColorFromResource(this.scoreTextView,
                    latestScoreNotError ? R.color.pa_score_error_text : R.color.pa_score_default_text);
            // Copied before the flip: error is true when the score failed. After the flip the
            // other flag is the negation, so for example isError true hides the label, container
            // and detail and shows the error text.
            latestScoreError = latestScoreNotError;
            latestScoreNotError ^= true;
    }
    else {
        latestScoreError = false;
        // Not reached when binding after a change, since every pending flag falls inside 0x3.
        scoreTextColor = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ViewBindingAdapters.setVisibleState(this.titleTextView, latestScoreNotError);
        ViewBindingAdapters.setVisibleState(this.errorTextView, latestScoreError);
        ViewBindingAdapters.setVisibleState(this.container, latestScoreNotError);
        ViewBindingAdapters.setVisibleState(this.dateTextView, latestScoreNotError);
        // The colour is set on every pass that binds, so a score that stops failing gets the
        // default colour back.
        this.scoreTextView.setTextColor(scoreTextColor);
    }
  }
}
