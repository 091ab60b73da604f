/*
 * Concrete binding for a post compose form with @-mention support. It sets the visibility of the
 * form, title and suggestion list, themes the toggle, and forwards state to an included toolbar
 * binding. A ColorScheme and a MentionSearchViewModel come in through setters that OR bits into
 * mDirtyFlags. The view model's four LiveData<Boolean> values are observed as local fields 0, 1, 3
 * and 4, and their changes come back through onFieldChange as further bits. executeBindings
 * snapshots and clears those bits, re-reads only the LiveData whose mask is hit, updates the
 * matching views, and then runs the toolbar binding's own pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.mention.MentionSearchViewModel;
import app.theme.ColorScheme;

public class PostComposeBinding extends MentionsFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the layout slot at index 1 includes toolbar_post, whose binding lands in
        // slot 6 of a bindings array of 12 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
            new String[] {"toolbar_post"},
            new int[] {6},
            new int[] {R.layout.toolbar_post});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_switch_label, 7);
        sViewsWithIds.put(R.id.tv_switch_helper_text, 8);
        sViewsWithIds.put(R.id.workNoteIndicator, 9);
        sViewsWithIds.put(R.id.mentions_constraint_layout, 10);
        sViewsWithIds.put(R.id.et_input, 11);
    }

    public PostComposeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PostComposeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 reserves observed-field slots 0 to 4, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (MentionsEditText) bindings[11]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (SwitchCompat) bindings[3]
            , (SearchToolbarBindingBase) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[9]
            );
        this.root.setTag(null);
        this.formContainer.setTag(null);
        this.titleText.setTag(null);
        this.suggestionsList.setTag(null);
        this.coordinator.setTag(null);
        this.toggle.setTag(null);
        // Links the toolbar binding to this one as its container, so rebind requests from the
        // child are routed through this parent.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit and is present in every mask below. The included
                // toolbar is invalidated too, so both refresh on the next pass.
                mDirtyFlags = 0x80L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for this binding as well.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 124 and 133 go to setParams and setMentionsState; any other id returns false.
        if (124 == variableId) {
            setParams((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setMentionsState((MentionSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParams(@Nullable ColorScheme Params) {
        this.params = Params;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setMentionsState(@Nullable MentionSearchViewModel MentionsState) {
        this.mentionsState = MentionsState;
        synchronized(this) {
            // 0x40 makes executeBindings re-read all four LiveData from the new state, which moves
            // the observers off the old ones.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData observation needs a lifecycle owner, so the included toolbar gets the same
        // owner as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0
        // hasResults, 1 hasText, 3 popupVisible, 4 atMentionActive. Slot 2 is for the toolbar
        // binding.
        switch (localFieldId) {
            case 0 :
                return onChangeMentionsState$hasResults((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeMentionsState$hasText((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangePost((SearchToolbarBindingBase) object, fieldId);
            case 3 :
                return onChangeMentionsState$popupVisible((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeMentionsState$atMentionActive((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMentionsState$hasResults(LiveData<Boolean> MentionsStateHasResults, int fieldId) {
        // fieldId 0 is the whole-object change. Each LiveData callback sets only its own bit, so
        // only the bindings that read that value rerun.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMentionsState$hasText(LiveData<Boolean> MentionsStateHasText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePost(SearchToolbarBindingBase Post, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMentionsState$popupVisible(LiveData<Boolean> MentionsStatePopupVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMentionsState$atMentionActive(LiveData<Boolean> MentionsStateAtMentionActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot, then clear, so updates arriving mid-pass set new bits for a later pass instead
        // of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme params = this.params;
        MentionSearchViewModel mentionsState = this.mentionsState;
        LiveData<Boolean> mentionsStateHasResults = null;
        LiveData<Boolean> mentionsStateHasText = null;
        LiveData<Boolean> mentionsStatePopupVisible = null;
        LiveData<Boolean> mentionsStateAtMentionActive = null;
        boolean mentionsStateHasResultsGetValue = false;
        boolean mentionsStateHasTextGetValue = false;
        boolean mentionsStatePopupVisibleGetValue = false;
        boolean mentionsStateAtMentionActiveGetValue = false;

        // 0xDB is any of the four LiveData bits, the mentionsState bit or a full rebind; params
        // alone (0x20) skips all LiveData reads.
        if ((dirtyFlags & 0xdbL) != 0) {
            // Each block runs on its own LiveData bit, on 0x40 or on 0x80. Example: a change to
            // hasResults sets 0x1, so 0x1 & 0xC1 is nonzero here, while the hasText, popupVisible
            // and atMentionActive blocks are skipped.
            if((dirtyFlags & 0xc1L) != 0) {

                    if (mentionsState != null) {
                        // read mentionsState.hasResults
                        mentionsStateHasResults = mentionsState.getHasResults();
                    }
                    // Rebinds slot 0 to the current LiveData. Passing null when mentionsState is
                    // null removes the old observer.
                    updateLiveDataRegistration(0, mentionsStateHasResults);

                    // read mentionsState.hasResults.getValue(), null counts as false
                    mentionsStateHasResultsGetValue = safeUnbox(mentionsStateHasResults != null ? mentionsStateHasResults.getValue() : null);
            }
            if((dirtyFlags & 0xc2L) != 0) {

                    if (mentionsState != null) {
                        // read mentionsState.hasText
                        mentionsStateHasText = mentionsState.getHasText();
                    }
                    updateLiveDataRegistration(1, mentionsStateHasText);

                    // read mentionsState.hasText.getValue(), null counts as false
                    mentionsStateHasTextGetValue = safeUnbox(mentionsStateHasText != null ? mentionsStateHasText.getValue() : null);
            }
            if((dirtyFlags & 0xc8L) != 0) {

                    if (mentionsState != null) {
                        // read mentionsState.popupVisible
                        mentionsStatePopupVisible = mentionsState.getPopupVisible();
                    }
                    updateLiveDataRegistration(3, mentionsStatePopupVisible);

                    // read mentionsState.popupVisible.getValue(), null counts as false
                    mentionsStatePopupVisibleGetValue = safeUnbox(mentionsStatePopupVisible != null ? mentionsStatePopupVisible.getValue() : null);
            }
            if((dirtyFlags & 0xd0L) != 0) {

                    if (mentionsState != null) {
                        // read mentionsState.atMentionActive
                        mentionsStateAtMentionActive = mentionsState.getAtMentionActive();
                    }
                    updateLiveDataRegistration(4, mentionsStateAtMentionActive);

                    // read mentionsState.atMentionActive.getValue(), null counts as false
                    mentionsStateAtMentionActiveGetValue = safeUnbox(mentionsStateAtMentionActive != null ? mentionsStateAtMentionActive.getValue() : null);
            }
        }
        // The form's toolbar section makes room while the mention popup shows.
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindingAdapters.setVisibleState(this.formContainer, !mentionsStatePopupVisibleGetValue);
        }
        // With mentionsState null, every value reads false: the form shows, and the title text and
        // suggestion list are hidden.
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewBindingAdapters.setVisibleState(this.titleText, mentionsStateAtMentionActiveGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindingAdapters.setVisibleState(this.suggestionsList, mentionsStateHasResultsGetValue);
        }
        // 0xA0 means params changed or a full rebind is due; the same ColorScheme themes the
        // toggle and becomes the toolbar binding's model.
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewBindingAdapters.applySwitchTheme(this.toggle, params);
            this.toolbarBinding.setModel(params);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.toolbarBinding.setExpanded(mentionsStateHasTextGetValue);
        }
        // Runs the child's pending bindings after the setModel and setExpanded calls above, so
        // they take effect in this same pass.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mentionsState.hasResults
        flag 1 (0x2L): mentionsState.hasText
        flag 2 (0x4L): post
        flag 3 (0x8L): mentionsState.popupVisible
        flag 4 (0x10L): mentionsState.atMentionActive
        flag 5 (0x20L): params
        flag 6 (0x40L): mentionsState
        flag 7 (0x80L): null
    flag mapping end*/
}
