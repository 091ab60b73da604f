/*
 * Binds one activity stream row from three inputs: a name, a date and a participant. Each can be
 * set directly or through setVariable, and each marks its own bit in a shared dirty mask and
 * requests a rebind. executeBindings later takes and clears that mask under the object lock. It
 * then refreshes only the views whose inputs changed, and the bit 0x8 forces a refresh of every
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;

public class ActivityStreamItemBinding extends ParticipantAccessibilityBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Views found by resource id go to slots 5, 6 and 7 of the bindings array, and mapBindings
     * resolves slots 0 to 4 without this table.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.participantTextContainer, 5);
        viewIdIndexes.put(R.id.activityInfoContainer, 6);
        viewIdIndexes.put(R.id.activityStreamTitleDot, 7);
    }

    /**
     * Bit 0x1 marks the name, 0x2 the date, 0x4 the participant and 0x8 a full refresh; every read
     * and write of it happens under the object lock.
     */
    private long dirtyFlags = -1L;
    public ActivityStreamItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }
    private ActivityStreamItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[7]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
        );
        // These five views were placed in slots 0 to 4 without the id table, and their tags are
        // cleared once they are in place.
        this.nameView.setTag(null);
        this.badge.setTag(null);
        this.roleView.setTag(null);
        this.rootLayout.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first executeBindings fills every view even if no
        // setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any pending bits; 0x8 alone is enough
                // because every mask tested in executeBindings includes it.
                dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and store nothing; a value of the wrong type for a known id
        // fails the cast in the call.
        boolean variableSet = true;
            if (3 == variableId) {
                setName((java.lang.String) variable);
            }
            else if (21 == variableId) {
                setDate((java.util.Date) variable);
            }
            else if (93 == variableId) {
                setParticipant((com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable accepts for this value, then schedules the
        // rebind that consumes bit 0x1.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable java.util.Date Date) {
        this.mDate = Date;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setParticipant(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel Participant) {
        this.mParticipant = Participant;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(93);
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
            // Reading and zeroing in one locked step means a setter running during this pass sets
            // its bit on the fresh mask and gets a later pass.
            this.dirtyFlags = 0;
        }
        java.lang.String name = this.mName;
        java.lang.String participantGetTitle = null;
        com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel participant = this.mParticipant;
        java.util.Date date = this.mDate;
        java.lang.String activityTitleText = null;

        // The mask 0x9 matches the name bit or the full-refresh bit. Example: after setName and
        // setDate the mask is 0x3, so 0x3 & 0x9 = 0x1 refreshes the title, 0x3 & 0xc = 0 skips the
        // participant views, and 0x3 & 0xa = 0x2 refreshes the time.
        if ((dirtyFlags & 0x9L) != 0) {
                activityTitleText = String.format(this.nameView.getResources().getString(R.string.activity_stream_item_type_with_dot), name);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // A null participant leaves the title null, and that null is still written to
                // statusView and passed to bindParticipant.
                if (participant != null) {
                    participantGetTitle = participant.getTitle();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, activityTitleText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.bindParticipant(this.badge, participant);
            TextViewBindingAdapter.setText(this.statusView, participantGetTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapters.setClockTime(this.roleView, date);
        }
    }
}
