/*
 * Wires the component's objects by hand. The builder checks four inputs and passes them to a
 * private constructor, and each getter delegates to a create method that calls constructors
 * directly. createSettings is the one cached piece: the URL launcher, the event listener inside
 * each authorization controller and getSettings all receive the same AppConfigManagerImpl, built
 * on first use. The wipe and policy handlers flow only into MamStateListener, and the auth state
 * holder flows only into the settings.
 */
package app.blackberry;

import android.content.RestrictionsManager;

import app.auth.ActivityServiceCallbacks;
import app.auth.AuthStateHolder;
import app.auth.BlackberryAuthIntentHandler;
import app.auth.WipeHandler;
import app.auth.IntentReceiver;
import app.auth.MamAuthorizationController;
import app.auth.MamStateListener;
import app.auth.PolicyUpdateHandler;

import mam.AuthorizationResultSubject;
import com.solmetro.gd.GDAndroid;

/**
 * Getter names do not match returned types; each getter builds a new object on every call, except
 * the container's settings, which the app, its URL launcher and the container's event listener share.
 */
public final class ComponentImpl implements Component {
  @Override
  public ActivityServiceCallbacks getBrowserLauncher() {
    return createBrowserLauncher();
  }

  @Override
  public IntentReceiver getCookieManager() {
    return new BlackberryAuthIntentHandler();
  }

  @Override
  public NotificationPresenter getCustomTabsLauncher() {
    return createCookieManager();
  }

  @Override
  public PrivacySettings getPrivacySettings() {
    return new BlackBerryMAMPropertiesRepo();
  }

  @Override
  public CustomTabsLauncher getNotificationPresenter() {
    return createNotificationPresenter();
  }

  @Override
  public CustomTabsSettings getSettings() {
    return createSettings();
  }

  private final WipeHandler wipeHandler;

  private final PolicyUpdateHandler policyUpdateHandler;

  private final AuthStateHolder authStateHolder;

  /**
   * Null until the first createSettings call. Only that synchronized method reads or writes it, so
   * this object's monitor guards it.
   */
  private AppConfigManagerImpl settings;

  private ComponentImpl(WipeHandler wipeHandlerParam, PolicyUpdateHandler policyUpdateHandlerParam,
      final RestrictionsManager restrictionsManagerParam,
      AuthStateHolder authStateHolderParam) {
    this.wipeHandler = wipeHandlerParam;
    this.policyUpdateHandler = policyUpdateHandlerParam;
    this.authStateHolder = authStateHolderParam;

  }

  /**
   * One config manager, so a policy the event listener reloads is the one the app reads.
   */
  private synchronized AppConfigManagerImpl createSettings() {
    // The null check and the assignment share one lock. Two threads making the first call together
    // therefore still create a single manager, not one each.
    if (settings == null) {
      settings = new AppConfigManagerImpl(new BlackBerryMAMPropertiesRepo(), authStateHolder);
    }
    return settings;
  }

  /**
   * A new AppEventListener is made on each call, but over the cached settings, so every
   * authorization controller's listener works on the same manager.
   */
  private AppEventListener createTracker() {
    return new AppEventListener(createSettings());
  }

  private BlackBerryUrlLauncher createNotificationPresenter() {
    // Gets its own privacy repo instance, whatever GDAndroid.getInstance() returns, and the shared
    // settings.
    return new BlackBerryUrlLauncher(new BlackBerryMAMPropertiesRepo(), GDAndroid.getInstance(), createSettings());
  }

  private BlackBerryEmailSender createCookieManager() {
    // Takes only the GDAndroid instance, with no settings or handlers.
    return new BlackBerryEmailSender(GDAndroid.getInstance());
  }

  /**
   * Each call builds a new state listener and event listener over the shared settings.
   */
  private MamAuthorizationController createBrowserLauncher() {
    return new MamAuthorizationController(createLauncher(), createTracker(), GDAndroid.getInstance());
  }

  private MamStateListener createLauncher() {
    // Pairs the builder's two handlers with whatever AuthorizationResultSubject.getInstance()
    // returns at the moment of the call.
    return new MamStateListener(wipeHandler, policyUpdateHandler, AuthorizationResultSubject.getInstance());
  }

  /**
   * Callers set all four inputs on the returned builder and then call build(). This is the only
   * path to the private constructor.
   */
  public static Component.Builder builder() {
    return new ComponentImplBuilder();
  }

  /**
   * Holds inputs between setter calls. The fields start null, and calling the same setter twice
   * keeps the last value.
   */
  private static final class ComponentImplBuilder implements Component.Builder {
    private WipeHandler wipeHandler;

    private PolicyUpdateHandler policyUpdateHandler;

    private RestrictionsManager restrictionsManager;

    private AuthStateHolder authStateHolder;

    private ComponentImplBuilder() {
    }

    @Override
    public ComponentImplBuilder wipeHandler(WipeHandler wipeHandler) {
      // Null arguments are handled by dagger.internal.Preconditions.checkNotNull; values are only stored until build().
      this.wipeHandler = dagger.internal.Preconditions.checkNotNull(wipeHandler);
      return this;
    }

    @Override
    public ComponentImplBuilder policyUpdateHandler(PolicyUpdateHandler policyUpdateHandler) {
      this.policyUpdateHandler = dagger.internal.Preconditions.checkNotNull(policyUpdateHandler);
      return this;
    }

    @Override
    public ComponentImplBuilder restrictionsManager(RestrictionsManager restrictionsManager) {
      this.restrictionsManager = dagger.internal.Preconditions.checkNotNull(restrictionsManager);
      return this;
    }

    @Override
    public ComponentImplBuilder authStateHolder(AuthStateHolder authStateHolder) {
      this.authStateHolder = dagger.internal.Preconditions.checkNotNull(authStateHolder);
      return this;
    }

    @Override
    public Component build() {
      // Every module must have been set before build(); dagger.internal.Preconditions.checkBuilderRequirement checks each by class.
      dagger.internal.Preconditions.checkBuilderRequirement(wipeHandler, WipeHandler.class);
      dagger.internal.Preconditions.checkBuilderRequirement(policyUpdateHandler, PolicyUpdateHandler.class);
      dagger.internal.Preconditions.checkBuilderRequirement(restrictionsManager, RestrictionsManager.class);
      dagger.internal.Preconditions.checkBuilderRequirement(authStateHolder, AuthStateHolder.class);
      // Reached only when all four checks pass. The builder is not reset, so calling build() again
      // yields a second component with its own, separate settings cache.
      return new ComponentImpl(wipeHandler, policyUpdateHandler, restrictionsManager, authStateHolder);
    }
  }
}
