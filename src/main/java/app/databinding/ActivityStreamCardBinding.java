/*
 * Binds an activity stream card's views to a user model and an ActivityStreamViewModel. The view
 * model's work-note, upload and progress LiveData and its busyFlag ObservableBoolean become view
 * visibility, and the user becomes an avatar. Setters and observer callbacks only OR bits into
 * mDirtyFlags under the object's lock and ask for a rebind. executeBindings later takes and clears
 * those bits in one step, re-registers observers for the four observed fields, and refreshes only
 * the views whose input bits are set. Bits 0x1 to 0x40 record what changed. Bits 0x80 and up are
 * derived inside executeBindings from the values just read and live only in its local copy.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamViewModel;
import com.zennetec.sdk.rest.models.general.UserModel;
import app.floorlist.BooleanLiveData;

public class ActivityStreamCardBinding extends FragmentActivityStreamBinding  {

    /**
     * No included layouts, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
    // Views with an id but no binding expression go into fixed slots 15 to 18 of the bindings
    // array, which the private constructor then reads by index.
    sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.addCommentTopDivider, 15);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.ribbonIconContainer, 16);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.participantTextContainer, 17);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.addCommentBottomDivider, 18);
        }

    public ActivityStreamCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the number of slots mapBindings fills; 15 to 18 come from sViewsWithIds and the
        // rest from the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityStreamCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching slots 0 to 3 that onFieldChange
        // dispatches on and executeBindings registers; each cast must match the superclass
        // parameter at the same position.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[18]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (android.view.View) bindings[15]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[2]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[9]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[11]
            , (android.view.View) bindings[10]
            , (com.zennetec.nowviews.ProgressView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[14]
            );
        // Clears the placeholder tags mapBindings used to find these views, so later tag reads on
        // them see null.
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.actionDivider.setTag(null);
        this.actionIcon.setTag(null);
        this.footerLayout.setTag(null);
        this.footerDivider.setTag(null);
        this.footerIcon.setTag(null);
        this.iconImage.setTag(null);
        this.dividerView.setTag(null);
        this.thumbnailDivider.setTag(null);
        this.thumbnailImage.setTag(null);
        this.subtitleText.setTag(null);
        this.itemRecyclerView.setTag(null);
        this.progressView.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Runs last so every view field is assigned before the first full rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit and every mask tested in executeBindings includes
                // it, so every view is refreshed; assigning rather than OR-ing also replaces the
                // all-ones start value.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters and callbacks write under, so a bit set on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 and 133 are the variable ids this layout declares; any other id returns false so the
        // caller can tell the variable does not belong here.
        if (19 == variableId) {
            setUser((com.zennetec.sdk.rest.models.general.UserModel) variable);
        }
        else if (133 == variableId) {
            setActivityStreamViewModel((com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.zennetec.sdk.rest.models.general.UserModel User) {
        // The field is written before the bit is set, so the pass that sees 0x10 reads the new
        // user.
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        // Schedules executeBindings instead of running it, so several setter calls in a row fold
        // into one pass.
        super.requestRebind();
    }

    @Override
    public void setActivityStreamViewModel(@Nullable com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamViewModel ActivityStreamViewModel) {
        // 0x20 appears in every mask except the avatar's, so a new view model makes
        // executeBindings re-read and re-register all four observed fields from it.
        this.activityStreamViewModel = ActivityStreamViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot used in executeBindings: 0 work-note LiveData, 1
        // upload LiveData, 2 progress LiveData, 3 busyFlag; a true return marks the binding for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeStateHolder((BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeObservableFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FirstLiveData, int fieldId) {
        // Only fieldId 0, the whole-object change id that LiveData changes report, marks bit 0x1;
        // any other id leaves the views alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> SecondLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateHolder(BooleanLiveData StateHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean changes also report fieldId 0, so a busyFlag change sets 0x8.
     */
    private boolean onChangeObservableFlag(androidx.databinding.ObservableBoolean ObservableFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step; changes arriving during the pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables once so the whole pass works on one user and view model even if a
        // setter runs meanwhile.
        UserModel user = this.user;
        ActivityStreamViewModel activityStreamViewModel = this.activityStreamViewModel;
        LiveData<Boolean> viewModelUploadEnabled = null;
        boolean viewModelWorkNoteEnableValue;
        int workNoteVisibility;
        Boolean viewModelUploadEnabledValue;
        boolean uploadEnabled;
        LiveData viewModelProgressLiveData;
        Boolean viewModelProgressValue;
        boolean viewModelFlag;
        boolean viewModelFlagNotSet;
        boolean progressShown;

        // 0x7f covers all seven input bits; with none set, every value takes its default below and
        // no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x63 is work-note LiveData, upload LiveData, view model or invalidate-all, the
            // inputs the container visibility depends on.
            if ((dirtyFlags & 0x63L) != 0) {
                LiveData<Boolean> viewModelWorkNoteEnable;
                if (activityStreamViewModel != null) {
                    viewModelWorkNoteEnable = activityStreamViewModel.getWorkNoteEnabled();
                } else {
                    viewModelWorkNoteEnable = null;
                }
                // Observes the current model's LiveData in slot 0, replacing the previous
                // registration, so a later change reaches onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelWorkNoteEnable);
                // A null LiveData or a null value unboxes to false.
                viewModelWorkNoteEnableValue = ViewDataBinding.safeUnbox(viewModelWorkNoteEnable != null ? viewModelWorkNoteEnable.getValue() : null);
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= viewModelWorkNoteEnableValue ? 0x100L : 0x80L;
                }
                // Bit 0x200 records that work notes are off, which makes the block after these
                // reads re-read upload state for the container.
                if ((dirtyFlags & 0x63L) != 0) {
                    if (viewModelWorkNoteEnableValue) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // GONE only when work notes are off; when only the upload input changed the value
                // stays VISIBLE, but the thumbnail views are not written in that case.
                if ((dirtyFlags & 0x61L) != 0 && !viewModelWorkNoteEnableValue) {
                    workNoteVisibility = android.view.View.GONE;
                } else {
                    workNoteVisibility = android.view.View.VISIBLE;
                }
            } else {
                viewModelWorkNoteEnableValue = false;
                workNoteVisibility = android.view.View.VISIBLE;
            }

            // 0x72 adds the user bit, because upload visibility also depends on whether the user
            // is external.
            long uploadDirtyFlags = dirtyFlags & 0x72L;
            if (uploadDirtyFlags != 0) {
                if (activityStreamViewModel != null) {
                    viewModelUploadEnabled = activityStreamViewModel.getUploadEnabled();
                } else {
                    viewModelUploadEnabled = null;
                }
                updateLiveDataRegistration(1, viewModelUploadEnabled);
                if (viewModelUploadEnabled != null) {
                    viewModelUploadEnabledValue = viewModelUploadEnabled.getValue();
                } else {
                    viewModelUploadEnabledValue = null;
                }
                uploadEnabled = ViewDataBinding.safeUnbox(viewModelUploadEnabledValue);
                if (uploadDirtyFlags != 0) {
                    // 0x1000 marks upload as enabled and gates the external-user check further
                    // down.
                    if (uploadEnabled) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                viewModelUploadEnabled = null;
                viewModelUploadEnabledValue = null;
                uploadEnabled = false;
            }

            if ((dirtyFlags & 0x64L) != 0) {
                if (activityStreamViewModel != null) {
                    viewModelProgressLiveData = activityStreamViewModel.getProgressLiveData();
                } else {
                    viewModelProgressLiveData = null;
                }
                // Slot 2; the value is cast from a raw LiveData, and a null value reads as not
                // shown.
                updateLiveDataRegistration(2, viewModelProgressLiveData);
                if (viewModelProgressLiveData != null) {
                    viewModelProgressValue = (Boolean) viewModelProgressLiveData.getValue();
                } else {
                    viewModelProgressValue = null;
                }
                progressShown = ViewDataBinding.safeUnbox(viewModelProgressValue);
            } else {
                viewModelProgressLiveData = null;
                viewModelProgressValue = null;
                progressShown = false;
            }

            // 0x6c joins the progress and busyFlag bits because the recycler view's state depends
            // on both.
            long flagDirtyFlags = dirtyFlags & 0x6cL;
            if (flagDirtyFlags != 0) {
                ObservableBoolean viewModelObservableFlag;
                if (activityStreamViewModel != null) {
                    // busyFlag is a public field, and it is watched with updateRegistration
                    // because it is an ObservableBoolean rather than LiveData.
                    viewModelObservableFlag = activityStreamViewModel.busyFlag;
                } else {
                    viewModelObservableFlag = null;
                }
                updateRegistration(3, viewModelObservableFlag);
                if (viewModelObservableFlag != null) {
                    viewModelFlag = viewModelObservableFlag.get();
                } else {
                    viewModelFlag = false;
                }
                // 0x10000 marks busyFlag as false, the only case in which the recycler view can be
                // passed true.
                viewModelFlagNotSet = !viewModelFlag;
                if (flagDirtyFlags != 0) {
                    if (viewModelFlagNotSet) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                viewModelFlag = false;
                viewModelFlagNotSet = false;
            }
        } else {
            viewModelProgressLiveData = null;
            viewModelProgressValue = null;
            viewModelUploadEnabledValue = null;
            viewModelWorkNoteEnableValue = false;
            viewModelFlag = false;
            viewModelFlagNotSet = false;
            workNoteVisibility = android.view.View.VISIBLE;
            progressShown = false;
            uploadEnabled = false;
        }

        // upload state is only needed for the container when work notes are off
        if ((dirtyFlags & 0x200L) != 0) {
            // Example: only the work-note LiveData changes, to false; 0x72 is clear so upload was
            // never read, and without this re-read containerVisible would use the default false.
            LiveData<Boolean> uploadEnabledLiveData = activityStreamViewModel != null ? activityStreamViewModel.getUploadEnabled() : viewModelUploadEnabled;
            updateLiveDataRegistration(1, uploadEnabledLiveData);
            uploadEnabled = ViewDataBinding.safeUnbox(uploadEnabledLiveData != null ? uploadEnabledLiveData.getValue() : viewModelUploadEnabledValue);
            // 0x1000 is set only when 0x72 is dirty, since upload visibility is refreshed only
            // then.
            if ((dirtyFlags & 0x72L) != 0) {
                if (uploadEnabled) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        boolean progressHidden;
        // With busyFlag false the recycler view gets the inverse of progress, so it is passed true
        // only when progress is not shown.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (activityStreamViewModel != null) {
                viewModelProgressLiveData = activityStreamViewModel.getProgressLiveData();
            }
            updateLiveDataRegistration(2, viewModelProgressLiveData);
            progressShown = ViewDataBinding.safeUnbox(viewModelProgressLiveData != null ? (Boolean) viewModelProgressLiveData.getValue() : viewModelProgressValue);
            progressHidden = !progressShown;
        } else {
            progressHidden = false;
        }
        // Example: work notes off and upload on give true; work notes on give true whatever upload
        // is; both off give false.
        boolean containerVisible = (dirtyFlags & 0x63L) != 0 ? viewModelWorkNoteEnableValue ? true : uploadEnabled : false;
        // A set busyFlag forces false for the recycler view, e.g. busyFlag true and progress false
        // still give false.
        if ((dirtyFlags & 0x6cL) == 0 || !viewModelFlagNotSet) {
            progressHidden = false;
        }
        boolean notExternalUser;
        if ((dirtyFlags & 0x1000L) != 0) {
            // A null user counts as not external.
            notExternalUser = !(user != null ? user.isUserExt() : false);
        } else {
            notExternalUser = false;
        }
        long uploadDirtyFlags = dirtyFlags & 0x72L;
        int uploadVisibility;
        if (uploadDirtyFlags != 0) {
            // Disabled upload forces GONE whatever the user, so VISIBLE needs upload on and a
            // non-external user; upload on with an external user gives GONE.
            if (!uploadEnabled) {
                notExternalUser = false;
            }
            if (uploadDirtyFlags != 0) {
                dirtyFlags |= notExternalUser ? 0x4000L : 0x2000L;
            }
            uploadVisibility = notExternalUser ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            uploadVisibility = android.view.View.VISIBLE;
        }

        // Each view is written only when an input it depends on is dirty, so unrelated changes
        // leave it untouched.
        if ((dirtyFlags & 0x63L) != 0) {
            ViewBindingAdapters.setVisibleState(this.containerLayout, containerVisible);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // titleText gets the work-note value directly, while the thumbnail views get the
            // VISIBLE or GONE value derived from it.
            ViewBindingAdapters.setVisibleState(this.titleText, viewModelWorkNoteEnableValue);
            this.thumbnailDivider.setVisibility(workNoteVisibility);
            this.thumbnailImage.setVisibility(workNoteVisibility);
        }
        // 0x50 is user or invalidate-all; the avatar does not depend on the view model.
        if ((dirtyFlags & 0x50L) != 0) {
            ViewBindingAdapters.bindUserAvatar(this.avatarImage, user);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // Six views share one visibility value, so they appear and disappear together.
            this.actionDivider.setVisibility(uploadVisibility);
            this.actionIcon.setVisibility(uploadVisibility);
            this.footerDivider.setVisibility(uploadVisibility);
            this.footerIcon.setVisibility(uploadVisibility);
            this.iconImage.setVisibility(uploadVisibility);
            this.dividerView.setVisibility(uploadVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingAdapters.setVisibleState(this.subtitleText, viewModelFlag);
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            ViewBindingAdapters.setVisibleState(this.itemRecyclerView, progressHidden);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingAdapters.setVisibleState(this.progressView, progressShown);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getWorkNoteEnable()
        flag 1 (0x2L): viewModel.getUploadEnabled()
        flag 2 (0x4L): viewModel.getProgressLiveData()
        flag 3 (0x8L): viewModel.observableFlag
        flag 4 (0x10L): user
        flag 5 (0x20L): activityStreamViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
