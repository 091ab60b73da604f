/*
 * Binds an AlpMediaSectionModel and a Boolean flag to a media section layout whose views
 * mapBindings finds and hands to MediaSectionBinding. Each setter stores its value, ORs one bit
 * into mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views that depend on them. Whether the model is empty
 * decides if the subtitle or the inner ConstraintLayout may show, and a true flag hides both and
 * shows the play button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;
import com.zennetec.sdk.ui.views.NowImageView;

public class AlpMediaSectionBinding extends MediaSectionBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 4 to 11 of the bindings array; slots 0 to 3 are the views found by
   * binding tag, which the constructor casts by position.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.contentContainer, 4);
    sViewsWithIds.put(R.id.progress_bar, 5);
    sViewsWithIds.put(R.id.superVideoView, 6);
    sViewsWithIds.put(R.id.contentImage, 7);
    sViewsWithIds.put(R.id.titleLL, 8);
    sViewsWithIds.put(com.solmetro.gd.R.id.title, 9);
    sViewsWithIds.put(R.id.description, 10);
    sViewsWithIds.put(R.id.mediaButton, 11);
  }

  /**
   * Inner layout from slot 1, held here rather than in the base class; executeBindings sets its
   * visibility.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  // bit 0: mediaSection, bit 1: flag, bit 2: full rebind
  private long mDirtyFlags = -1;

  public AlpMediaSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the bindings array size, slots 0 to 11, matching the highest index the private
    // constructor reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private AlpMediaSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index must match sViewsWithIds or the tag order of the layout, or the cast throws
    // ClassCastException at runtime.
    super(bindingComponent, root, 0, (SixteenByNineFrameLayout) bindings[4]
        , (NowImageView) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        , (TextView) bindings[11]
        , (FrameLayout) bindings[0]
        , (AppCompatImageView) bindings[2]
        , (ProgressBar) bindings[5]
        , (SuperVideoView) bindings[6]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[8]
        );
    // Drops the tags mapBindings used to find these views; setRootTag then links root to this
    // binding.
    this.subtitleView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.playerContainer.setTag(null);
    this.playButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is kept, and every mask tested in executeBindings (0x7, 0x5,
        // 0x6) includes 0x4, so all views are refreshed.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 71 is the mediaSection id and 82 the flag id; any other id returns false and changes
    // nothing.
    if (71 == variableId) {
      setMediaSection((AlpMediaSectionModel) variable);
    }
    else if (82 == variableId) {
      setFlag((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setMediaSection(@Nullable AlpMediaSectionModel mediaSection) {
    this.mMediaSection = mediaSection;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of id 71, then requestRebind schedules executeBindings instead of binding
    // at once.
    notifyPropertyChanged(71);
    super.requestRebind();
  }
  @Override
  public void setFlag(@Nullable Boolean flag) {
    this.mFlag = flag;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Bits are copied and cleared under the lock, so a setter that runs during binding sets new
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AlpMediaSectionModel mediaSection = this.mMediaSection;
    Boolean flag = this.mFlag;
    String alpSectionSubtitle = null;
    boolean subtitleVisible = false;
    boolean mediaSectionEmpty;
    boolean mediaSectionNotEmpty;

    // Runs on model, flag or full rebind; bits 0x8 to 0x40 set below exist only in the local copy
    // and record which branch was taken.
    if ((dirtyFlags & 0x7L) != 0) {
        if (mediaSection != null) {
            mediaSectionEmpty = mediaSection.isEmpty();
        } else {
            // A null model counts as not empty, so the inner layout may show and the subtitle may
            // not.
            mediaSectionEmpty = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if(mediaSectionEmpty) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }

        mediaSectionNotEmpty = !mediaSectionEmpty;
        // An empty model sets 0x10 and 0x20, a non-empty one 0x8 and 0x40, so the 0x50 test below
        // passes whenever this block runs.
        if((dirtyFlags & 0x7L) != 0) {
            if(mediaSectionNotEmpty) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(mediaSection != null) {
                alpSectionSubtitle = mediaSection.getTitle();
            }

            // A null model leaves the title null, and that null is what String.format receives.
            alpSectionSubtitle = String.format(this.subtitleView.getResources().getString(R.string.alp_section_empty), alpSectionSubtitle);
        }
    } else {
        mediaSectionNotEmpty = false;
        mediaSectionEmpty = false;
    }
    boolean flagValue;
    if((dirtyFlags & 0x6L) != 0) {
        // safeUnbox turns a null flag into false, which hides the play button.
        flagValue = ViewDataBinding.safeUnbox(flag);
    } else {
        flagValue = false;
    }
    boolean flagNotSet;
    // flagNotSet is true when the flag is false or null.
    if((dirtyFlags & 0x50L) != 0) {
        flagValue = ViewDataBinding.safeUnbox(flag);
        flagNotSet = !flagValue;
    } else {
        flagNotSet = false;
    }
    boolean rootLayoutVisible;
    if((dirtyFlags & 0x7L) != 0) {
        // Example: a non-empty model with a null flag gives subtitleVisible false and
        // rootLayoutVisible true; a true flag makes both false for any model.
        subtitleVisible = ((mediaSectionEmpty) ? (flagNotSet) : (false));
        rootLayoutVisible = ((mediaSectionNotEmpty) ? (flagNotSet) : (false));
    } else {
        rootLayoutVisible = false;
    }

    if((dirtyFlags & 0x5L) != 0) {
        // The subtitle text is left as it is when only the flag changed.
        TextViewBindingAdapter.setText(this.subtitleView, alpSectionSubtitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        ViewBindingAdapters.setVisibleState(this.subtitleView, subtitleVisible);
        ViewBindingAdapters.setVisibleState(this.rootLayout, rootLayoutVisible);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // The play button shows exactly when the flag is true.
        ViewBindingAdapters.setVisibleState(this.playButton, flagValue);
    }
  }
}
