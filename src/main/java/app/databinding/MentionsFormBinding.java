/*
 * Abstract base binding for a mention search form. It holds final references to the form's views
 * and to the included search toolbar binding, all set once by the constructor. It also holds two
 * bindable variables: the mention search state and the color scheme. Subclasses implement the
 * setters, and the getters here return the stored fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mention.MentionSearchViewModel;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class MentionsFormBinding extends ViewDataBinding {

    //region Variables
    //--------------------------------------------------------------------------------------------
    public final ConstraintLayout root;
    public final ConstraintLayout formContainer;
    public final MentionsEditText mentionsInput;
    public final ConstraintLayout suggestionsContainer;
    public final TextView titleText;
    public final RecyclerView suggestionsList;
    public final CoordinatorLayout coordinator;
    public final SwitchCompat toggle;

    /**
     * Binding of the included search toolbar, exposed so callers can reach its views.
     */
    public final SearchToolbarBindingBase toolbarBinding;
    public final View divider;

    /**
     * Marked bindable, so a subclass setter can announce changes to this field through
     * notifyPropertyChanged.
     */
    @Bindable
    protected MentionSearchViewModel mentionsState;

    @Bindable
    protected ColorScheme params;
    //endregion

    protected MentionsFormBinding(Object bindingComponent, View root,
            int localFieldCount,
            ConstraintLayout formContainer,
            ConstraintLayout mentionList,
            MentionsEditText mentionsInput,
            ConstraintLayout suggestionsContainer,
            TextView titleText,
            RecyclerView suggestionsList,
            CoordinatorLayout coordinator,
            SwitchCompat toggle,
            SearchToolbarBindingBase toolbarBinding,
            TextView recipientLabel,
            TextView recipientText,
            View divider) {

        // localFieldCount tells the base class how many observable fields a subclass will
        // register.
        super(bindingComponent, root, localFieldCount);

        this.root = mentionList;
        this.formContainer = formContainer;
        this.mentionsInput = mentionsInput;
        this.suggestionsContainer = suggestionsContainer;
        this.titleText = titleText;
        this.suggestionsList = suggestionsList;
        this.coordinator = coordinator;
        this.toggle = toggle;
        this.toolbarBinding = toolbarBinding;
        this.divider = divider;
    }

    //region View Model
    //--------------------------------------------------------------------------------------------
    public abstract void setMentionsState(@Nullable MentionSearchViewModel mentionsState);

    public abstract void setParams(@Nullable ColorScheme params);
    //endregion

  public MentionSearchViewModel getMentionsState() {
    return mentionsState;
  }

  public ColorScheme getParams() {
    return params;
  }
}
