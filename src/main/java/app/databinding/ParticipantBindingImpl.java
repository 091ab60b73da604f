/*
 * Binds an activity-stream row layout to three variables: a text string, a date and a participant
 * model. Each setter stores its value, sets its own dirty bit, notifies the property id and
 * requests a rebind. executeBindings later takes the bits under the lock and rewrites only the
 * views whose masks are hit. The name view shows the text inside a formatted resource string, the
 * status icon and text view follow the participant, and the time view follows the date. There are
 * no observable fields, so only the three setters and invalidateAll change the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;
import com.zennetec.sdk.ui.views.NowImageView;

import java.util.Date;

/**
 * Binds one activity-stream row from text, date and participant; 0x8 is the full-rebind bit.
 */
public class ParticipantBindingImpl extends ParticipantBinding {

    /**
     * No layouts are included, so mapBindings resolves views only from binding tags and the id map
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5, 6 and 7 hold views that executeBindings never writes; mapBindings finds them by
     * layout id instead of by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.participantTextContainer, 5);
        sViewsWithIds.put(R.id.activityInfoContainer, 6);
        sViewsWithIds.put(R.id.activityStreamTitleDot, 7);
    }
    // Dirty bits: 0x1 text, 0x2 date, 0x4 participant, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public ParticipantBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 views: ids 5 to 7 map layout ids, the rest come from tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to the base class means no observable field slots, which is why onFieldChange
     * can always return false. The casts must follow the slot numbers mapBindings filled: slots 0
     * to 4 are the five views whose tags are cleared below, and 5 to 7 come from the id map.
     */
    private ParticipantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (NowImageView) bindings[7]
            , (TextView) bindings[3]
            , (NowImageView) bindings[1]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[5]
            );
        // These tags only let mapBindings locate the views; once the views are held in fields the
        // tags are cleared.
        this.name.setTag(null);
        this.statusIcon.setTag(null);
        this.time.setTag(null);
        this.container.setTag(null);
        this.text.setTag(null);
        // Stores this binding on the root view, so the library can find the binding from the view
        // later.
        setRootTag(root);
        // Sets bit 0x8, which each mask below includes, so the first pass writes all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending single bits; 0x8 alone hits
                // every mask, so no update is lost.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so the binding reports pending work until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids are BR constants; false tells the caller this binding does not own the variable.
        if (3 == variableId) {
            setText((String) variable);
        }
        else if (21 == variableId) {
            setDate((Date) variable);
        }
        else if (93 == variableId) {
            setParticipant((ParticipantModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable slots, no field change is ever routed here.
        return false;
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        synchronized(this) {
            // For example, setText alone leaves 0x1. In executeBindings 0x1 & 0x9 is nonzero, but
            // 0x1 & 0xC and 0x1 & 0xA are zero, so only the name view is rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDate(Date date) {
        this.mDate = date;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setParticipant(ParticipantModel participant) {
        this.mParticipant = participant;
        synchronized(this) {
            // Bit 0x4 hits only mask 0xC, so a new participant refreshes the status icon and the
            // text view but not the name or the time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are swapped out under the lock so setters during this pass queue a fresh
            // rebind.
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released. A setter that runs in between also sets its
        // bit and asks for another pass, so the newer value is still bound.
        String text = mText;
        Date date = mDate;
        ParticipantModel participant = mParticipant;
        // Both stay null when their mask is not hit, but then the matching views are not written
        // either.
        String titleEmpty = null;
        String infoAndroidStringActivityStreamItemTypeWithDotText = null;

        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 is text or full rebind; a null text is formatted by String.format as the
            // literal "null".
            infoAndroidStringActivityStreamItemTypeWithDotText = String.format(name.getResources().getString(R.string.activity_stream_item_type_with_dot), text);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            if (participant != null) {
                // With a null participant the message is cleared to null.
                titleEmpty = participant.getTitle();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.name, infoAndroidStringActivityStreamItemTypeWithDotText);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            // The participant goes to the adapter as-is, null included, under the same mask as the
            // title text, so the icon and the text stay in step.
            ViewBindingAdapters.bindParticipant(this.statusIcon, participant);
            TextViewBindingAdapter.setText(this.text, titleEmpty);
        }
        // Mask 0xA is date or full rebind; the date is passed to the adapter as-is, null included.
        if ((dirtyFlags & 0xAL) != 0) {
            ViewBindingAdapters.setClockTime(this.time, date);
        }
    }

}
