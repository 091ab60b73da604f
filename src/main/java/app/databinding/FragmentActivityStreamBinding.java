/*
 * Abstract binding for an activity stream screen. It holds its views as public final fields and
 * two bindable variables, the ActivityStreamViewModel and the current UserModel. The constructor
 * passes the component, root and local field count to ViewDataBinding and keeps the views it
 * receives in the positions the subclass maps them to. Subclasses implement the two setters and
 * the bindings that read these fields, while the getters only return what was last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamViewModel;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base binding for an activity stream item; concrete subclasses fill the two bindable variables.
 */
public abstract class FragmentActivityStreamBinding extends ViewDataBinding {

    public final NowImageView actionIcon;
    public final View actionDivider;
    /**
     * Null until a subclass's setActivityStreamViewModel stores one; the getter returns it as is.
     */
    @Bindable
    protected ActivityStreamViewModel activityStreamViewModel;
    public final TextView titleText;
    public final ConstraintLayout containerLayout;
    public final NowImageView avatarImage;
    public final TextView subtitleText;
    public final NowImageView iconImage;
    public final View dividerView;
    public final ConstraintLayout footerLayout;
    public final NowImageView footerIcon;
    public final View footerDivider;
    /**
     * Null until a subclass's setUser stores one; getUser returns it as is.
     */
    @Bindable
    protected UserModel user;
    public final NowImageView thumbnailImage;
    public final View thumbnailDivider;
    public final ProgressView progressView;
    public final RecyclerView itemRecyclerView;

    /**
     * Some constructor arguments are accepted only to keep the parameter order and are not stored,
     * so their views have no field here.
     */
    protected FragmentActivityStreamBinding(Object component, View root, int n, ConstraintLayout containerLayout, View view, TextView titleText, View view2, NowImageView avatarImage, NowImageView iconImage, View dividerView, ConstraintLayout footerLayout, NowImageView footerIcon, View footerDivider, NowImageView actionIcon, View actionDivider, LinearLayout linearLayout, NowImageView thumbnailImage, View thumbnailDivider, ProgressView progressView, ConstraintLayout constraintLayout, RecyclerView itemRecyclerView, TextView subtitleText) {
        // n is the number of observable local fields the subclass tracks; the base class sizes its
        // field tracking by it.
        super(component, root, n);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
        this.footerDivider = footerDivider;
        this.actionIcon = actionIcon;
        this.actionDivider = actionDivider;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailDivider = thumbnailDivider;
        this.progressView = progressView;
        this.itemRecyclerView = itemRecyclerView;
        this.subtitleText = subtitleText;
    }

    /**
     * Subclasses must store the user, mark it dirty and request a rebind.
     */
    public abstract void setUser(UserModel user);

    /**
     * The same contract as setUser applies: store the model, mark it dirty and request a rebind.
     */
    public abstract void setActivityStreamViewModel(ActivityStreamViewModel activityStreamViewModel);

  public ActivityStreamViewModel getActivityStreamViewModel() {
    return activityStreamViewModel;
  }

  public UserModel getUser() {
    return user;
  }
}
