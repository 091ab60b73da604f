/*
 * Abstract binding for a push notification list row. It exposes the title, message, date, status,
 * action and detail text views, a content container, a SwipeLayout and a delete container. It
 * keeps a PushNotificationEntity and a color scheme as @Bindable fields, filled through abstract
 * setters that a subclass implements.
 */
package app.databinding;

public abstract class PushNotificationItemBinding extends androidx.databinding.ViewDataBinding {
  @androidx.databinding.Bindable
  protected com.zennetec.mobilesky.database.app.PushNotificationEntity mNotification;
  @androidx.databinding.Bindable
  protected app.theme.ColorScheme mViewModel;
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;
  public final com.zennetec.sdk.mam.ui.views.TextView messageView;
  public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
  public final com.zennetec.sdk.mam.ui.views.TextView dateView;
  public final com.zennetec.sdk.mam.ui.views.TextView statusView;
  /**
   * The swipe layout and its delete container are public, so callers can reach them directly, for
   * example to attach listeners.
   */
  public final com.daimajia.swipe.SwipeLayout swipeLayout;
  public final android.widget.FrameLayout deleteContainer;
  public final com.zennetec.sdk.mam.ui.views.TextView actionView;
  public final com.zennetec.sdk.mam.ui.views.TextView detailView;
  /**
   * A subclass constructor supplies the views in this fixed positional order.
   */
  protected PushNotificationItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , com.zennetec.sdk.mam.ui.views.TextView titleView, com.zennetec.sdk.mam.ui.views.TextView messageView, androidx.constraintlayout.widget.ConstraintLayout contentContainer, com.zennetec.sdk.mam.ui.views.TextView dateView, com.zennetec.sdk.mam.ui.views.TextView statusView, com.daimajia.swipe.SwipeLayout swipeLayout, android.widget.FrameLayout deleteContainer, com.zennetec.sdk.mam.ui.views.TextView actionView, com.zennetec.sdk.mam.ui.views.TextView detailView, android.view.View viewSeparatorActions
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.messageView = messageView;
    this.contentContainer = contentContainer;
    this.dateView = dateView;
    this.statusView = statusView;
    this.swipeLayout = swipeLayout;
    this.deleteContainer = deleteContainer;
    this.actionView = actionView;
    this.detailView = detailView;
  }
  /**
   * Both setters are abstract, so how the entity and color scheme reach the views is decided by
   * the subclass.
   */
  public abstract void setNotification(com.zennetec.mobilesky.database.app.PushNotificationEntity Notification);
  public abstract void setViewModel(app.theme.ColorScheme ViewModel);
}
