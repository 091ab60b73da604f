/*
 * Shows one authenticated WebView page inside a fragment and connects it to the Velvirex bridge,
 * whose plugins call back here to set the title, the buttons, messages, modals, navigation and
 * file chooser requests. The arguments bundle built by the static factories is the fragment's only
 * configuration, and the private getters read it back with defaults. onAttach obtains the shared
 * view model and the window's soft input mode, onCreateView inflates the binding, sets up the
 * toolbar and registers observers, and onViewCreated configures the WebView and either loads the
 * URL or restores saved state. The options menu is rebuilt from navigationButtons after each
 * onSetNavigationButtons call, and back handling prefers a REPLACE_BACK_BUTTON button, then
 * WebView history, then the host.
 */
package com.zennetec.mobilesky.ui.velvirex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.barcode.BarcodeActivity;
import com.zennetec.velvirex.AttachmentVelvirexPlugin;
import com.zennetec.velvirex.VelvirexBridge;
import com.zennetec.velvirex.VelvirexButton;
import com.zennetec.velvirex.VelvirexButtonIcons;
import com.zennetec.velvirex.VelvirexButtonView;
import com.zennetec.velvirex.VelvirexHomeButtonGenerator;
import com.zennetec.velvirex.VelvirexWebViewClient;
import com.zennetec.velvirex.CameraVelvirexPlugin;
import com.zennetec.velvirex.FlowControlVelvirexPlugin;
import com.zennetec.velvirex.MessageVelvirexPlugin;
import com.zennetec.velvirex.ModalVelvirexPlugin;
import com.zennetec.velvirex.NavigationVelvirexPlugin;
import com.zennetec.velvirex.ViewLayoutVelvirexPlugin;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.ModalWebViewActivity;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.ui.location.GeolocationInitializer;
import com.zennetec.mobilesky.utils.FileUtils;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.mobilesky.utils.CookieUtils;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.mobilesky.utils.LoadTimer;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.storage.FileStorage;

import app.databinding.WebContentBinding;
import app.deeplink.LinkRouter;
import app.deeplink.LocaleHelper;
import app.download.ResultCallback;
import app.activity.FragmentStackManagerProvider;
import app.main.LocalStore;
import module.ModuleListener;
import app.params.PerformanceTrace;
import app.params.TraceBundleFactory;
import app.performance.PerformanceTraceLogger;
import app.config.PermissionDelegate;
import app.screen.DimensionUtils;
import app.support.DrawableUtils;
import app.support.FirebaseLogger;
import app.theme.ColorScheme;
import analytics.IdentifierSource;
import app.reportui.FavoriteTitleDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Implements the callbacks of the bridge plugins, the web view client, the chrome client, the
 * download listener and the favorite title dialog, so those components all call back into this one
 * fragment instance.
 */
public class VelvirexWebViewFragment
        extends BaseVelvirexFragment
        implements ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback,
                   AttachmentVelvirexPlugin.AttachmentVelvirexCallback,
                   VelvirexWebViewClient.WebviewViewController,
                   ModalVelvirexPlugin.ModalVelvirexCallback,
                   NavigationVelvirexPlugin.NavigationVelvirexCallback,
                   MessageVelvirexPlugin.MessageVelvirexCallback,
                   FlowControlVelvirexPlugin.FlowControlVelvirexCallback,
                   VelvirexWebViewClient.InvalidAuthHandler,
                   VelvirexWebViewClient.BackButtonVisibilityHandler,
                   DownloadListener,
                   VelvirexWebChromeClient.WebChromeListener,
                   CameraVelvirexPlugin.CameraVelvirexCallback,
                   FavoriteTitleDialog.FavoriteListener,
                   ModuleListener,
                   IdentifierSource
{
    /**
     * Implemented by a parent fragment or by the activity; getActionBarHost checks the parent
     * first. The host's bar receives back-button and home-indicator changes, and closeHost is used
     * when home is pressed with nothing to go back to, or after a download finishes on an
     * attachment page.
     */
    public interface ActionBarHost {
        ActionBar getHostActionBar();
        void closeHost();
    }
    /**
     * Injected; handleFlowEnded forwards the bridge's flow-ended message and error flag together
     * with this fragment instance.
     */
    public interface FlowEndedListener {
        void onFlowEnded(VelvirexWebViewFragment fragment, String message, boolean isError);
    }

    /**
     * Keys of the arguments bundle written by the factory methods and read back through
     * requireArguments; EXTRA_UP_ICON, EXTRA_IS_EMBEDDED and EXTRA_FAVORITE_ID are public, so code
     * outside this class can read or set them in a bundle passed to newInstanceFromArgs.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_URL_MODEL = "extra_url_model";
    private static final String EXTRA_SHOULD_DISPLAY_UP_AS_ENABLED = "extra_should_display_up_as_enabled";
    public static final String EXTRA_UP_ICON = "extra_up_icon";
    private static final String EXTRA_DOCUMENT = "extra_document";
    private static final String EXTRA_DOCUMENT_CONTEXT = "extra_document_context";
    private static final String EXTRA_DISMISS_VELVIREX_CALLBACK = "extra_dismiss_velvirex_callback";
    private static final String EXTRA_IS_LAUNCHED_FROM_URL_TEMPLATE = "extra_is_launched_from_url_template";
    public static final String EXTRA_IS_EMBEDDED = "extra_is_embedded";
    public static final String EXTRA_FAVORITE_ID = "extra_favorite_id";
    private static final String EXTRA_IS_FAVORITE = "extra_is_favorite";

    /**
     * Request code matched in onRequestPermissionsResult to answer the geolocation callback stored
     * by onGeolocationPermissionRequest.
     */
    private static final int PERMISSION_REQUEST_CODE_GEOLOCATION = 999;

    /**
     * Holds the subscriptions started by loadExternalUrl and authInvalidCallback; onDestroy
     * disposes them, so their results no longer reach the destroyed view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Obtained in onAttach, before any view callback runs; it carries the favorites state, the
     * uploading flag, the file chooser callback, the attachment options and the values used to
     * build attachment URLs.
     */
    private FileChooserViewModel viewModel;
    /**
     * Assigned in onCreateView; most methods dereference it without a null check, so they may only
     * run while the view exists.
     */
    private WebContentBinding binding;
    @Inject
    ManagedLinkHandler managedLinkHandler;
    @Inject
    VelvirexBridge velvirexBridge;
    @Inject
    LinkRouter linkRouter;
    @Inject
    LocalStore localStore;
    @Inject
    CookieManager cookieManager;
    @Inject
    FileStorage attachmentStorage;
    @Inject
    javax.inject.Provider<AnalyticsTracker2> analyticsTrackerProvider;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    File downloadDirectory;
    @Inject
    LocaleHelper localeHelper;
    @Inject
    ColorScheme themeProvider;
    @Inject
    VelvirexButtonIcons buttonIcons;
    @Inject
    VelvirexWebViewClient webViewClient;
    @Inject
    ServiceNow serviceNow;
    @Inject
    PermissionDelegate permissionChecker;
    @Inject
    PerformanceTraceLogger analyticsLogger;
    @Inject
    FirebaseLogger firebaseLogger;
    @Inject
    VelvirexHomeButtonGenerator homeButtonGenerator;
    @Inject
    FlowEndedListener flowListener;
    @Inject
    protected OfflineModeController offlineModeController;

    /**
     * Window mode captured in onAttach before onCreate forces ADJUST_RESIZE; onDetach and
     * setKeyboardMode(true) put it back.
     */
    private int originalSoftInputMode;
    /**
     * First non-null URL reported to isFavoritePageFinish; every later finished page is compared
     * against it.
     */
    private String favoriteUrl;

    /**
     * Null until addFavoriteMenuItem runs in onCreateOptionsMenu, so every favorite-menu setter
     * checks it first.
     */
    private MenuItem favoriteMenuItem;
    /**
     * True only while the finished page equals favoriteUrl; combined with the argument flag in
     * updateFavoriteMenuVisibility.
     */
    private boolean isFavorite = false;

    /**
     * Stored by onGeolocationPermissionRequest and answered in onRequestPermissionsResult; a newer
     * request overwrites the previous callback and origin.
     */
    private GeolocationPermissions.Callback geolocationCallback;
    private String geolocationOrigin;
    /**
     * False while showSpinner is active; hideProgressBar only hides the progress views when this
     * is true, so a page load finishing does not remove a spinner shown for a download.
     */
    private boolean spinnerHidden = true;

    /**
     * One shared badge style; populateOptionsMenu sets stroke width 25 and a black stroke on this
     * same instance each time a badge is drawn.
     */
    private final com.mikepenz.actionitembadge.library.utils.BadgeStyle cartBadgeStyle = new com.mikepenz.actionitembadge.library.utils.BadgeStyle(com.mikepenz.actionitembadge.library.utils.BadgeStyle.Style.DEFAULT, R.layout.velvirex_cart_badge, Color.WHITE, Color.WHITE);
    /**
     * Replaced wholesale by onSetNavigationButtons; a button's index in this list plus 100 is its
     * menu item id, which onOptionsItemSelected maps back to the button.
     */
    private List<VelvirexButton> navigationButtons = new ArrayList<>();

    /**
     * Uses the window token of the binding root, so it needs both an attached activity and a
     * created view.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    private void setupToolbar() {
        // Shows the loading state only for non-embedded pages; an embedded page keeps no toolbar
        // of its own and returns right after.
        binding.setLoading(!isEmbedded());

        if (isEmbedded()) {
            return;
        }

        // Requires an AppCompatActivity host; the layout's toolbar becomes the activity's support
        // action bar, so later getSupportActionBar calls return it.
        AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
        appCompatActivity.setSupportActionBar(binding.bannerModel.toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(shouldDisplayUpAsEnabled());
            actionBar.setHomeActionContentDescription(getContext().getResources().getString(
                    com.zennetec.velvirex.R.string.back_button_content_description, getTitleArgument()));
            // With up enabled the navigation icon comes from EXTRA_UP_ICON (ic_back_white by
            // default) tinted white; otherwise padding is applied to the title instead.
            if (shouldDisplayUpAsEnabled()) {
                Drawable drawable = DrawableUtils.createTintedDrawable(getContext(),
                        com.zennetec.nowchat.R.color.white, getUpIconResource());
                binding.bannerModel.toolbar.setNavigationIcon(drawable);
            } else {
                DimensionUtils.applyTextPadding(binding.bannerModel.title);
            }
        }
        binding.bannerModel.title.setText(getTitleArgument());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(boolean loadUrl) {
        AuthenticatedWebView authenticatedWebView = binding.webView;

        // The client is initialized with this WebView before it is installed; the chrome client
        // receives this fragment as listener for file chooser and geolocation requests.
        webViewClient.initialize(authenticatedWebView);
        authenticatedWebView.setWebViewClient(webViewClient);
        authenticatedWebView.setWebChromeClient(new VelvirexWebChromeClient(requireActivity(), this, permissionChecker));
        authenticatedWebView.setDownloadListener(this);

        // JavaScript must be on for the bridge plugins to run in the page; geolocation is enabled
        // here and granted per request through the stored callback.
        WebSettings settings = authenticatedWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheEnabled(true);

        // The provider may yield null; the WebView then runs untracked and only an error is
        // logged.
        AnalyticsTracker2 tracker = analyticsTrackerProvider.get();
        if (tracker != null) {
            tracker.trackWebView(authenticatedWebView);
        } else {
            timber.log.Timber.e("Couldn't get a valid reference to AppseeAnalyticsTracker");
        }

        // The bridge is attached after both clients are set and before the URL load below.
        velvirexBridge.initialize(authenticatedWebView);

        // Returning true consumes the long press and suppresses the WebView's default handling;
        // that happens only when the view model reports properties.
        authenticatedWebView.setOnLongClickListener(this::handleLongClick);

        if (loadUrl) {
            // The "webviewLoad" timer is stopped in hideProgressBar, which stores the elapsed time
            // under the page URL.
            LoadTimer.startTimer("webviewLoad");
            // Only non-template launches log this bundle, matching hideProgressBar, which stops
            // the OpenApplet trace for template launches and the LoadWebView trace otherwise.
            if (!isLaunchedFromUrlTemplate()) {
                analyticsLogger.logMetadataBundle(TraceBundleFactory.INSTANCE
                        .loadWebView(getTitleArgument()));
            }
            authenticatedWebView.loadUrlModel(getUrlModelArgument());
        }
    }

    private boolean isEmbedded() {
        // Missing key means false, so fragments built by createDestination or newInstance are
        // never embedded.
        return requireArguments().getBoolean(EXTRA_IS_EMBEDDED, false);
    }

    private boolean isLaunchedFromUrlTemplate() {
        return requireArguments().getBoolean(EXTRA_IS_LAUNCHED_FROM_URL_TEMPLATE, false);
    }

    /**
     * The clicked view is ignored; the decision rests on the view model alone.
     */
    private boolean handleLongClick(View v) {
        return viewModel.hasProperties();
    }

    /**
     * Declared to throw Throwable because it runs inside an Rx consumer in loadExternalUrl. If the
     * activity provides no stack manager, the handling result is dropped without any feedback.
     */
    private void launchFlow(String flowReference, ManagedLinkHandler.LinkHandlingResult handlingResult) throws Throwable {
        if (getActivity() instanceof FragmentStackManagerProvider) {
            DestinationStack stack = ((FragmentStackManagerProvider) getActivity()).getNavigatorProvider().get();
            linkRouter.routeToListener(handlingResult, stack, flowReference);
        }
    }

    /**
     * The view argument is unused; the bridge runs the button's action in the page.
     */
    private void handleButtonClick(VelvirexButton button, View v) {
        velvirexBridge.executeButton(button);
    }

    /**
     * Primary action of the saved-screen snackbar: it dismisses the snackbar, then asks a
     * TabsActivity host to select its favorites or more tab.
     */
    private void openTabsFromSnackbar(Snackbar snackbar) {
        snackbar.dismiss();
        if (getActivity() instanceof TabsActivity) {
            ((TabsActivity) getActivity()).selectFavoritesOrMore();
        }
    }

    /**
     * Wraps the raw string in a UrlModel and loads it in the current WebView, keeping WebView
     * history.
     */
    private void loadUrlFromString(String url) {
        binding.webView.loadUrlModel(new UrlModel(url));
    }

    /**
     * Compares the WebView cookies stored for the key returned by getEnvironmentId with the REST
     * client's cookie store; a mismatch is logged and the WebView cookie string is handed to
     * serviceNow. Runs on destroy, on hide and when setKeyboardMode(true) is called.
     */
    private void checkCookieSync() {
        String environmentId = cookieManager.getCookie(serviceNow.getEnvironmentId());
        CookieUtils utils = CookieUtils.INSTANCE;
        List<HttpCookie> webviewCookies = utils.parseCookies(environmentId);
        List<HttpCookie> restCookies = serviceNow.getCookieManager().getCookieStore().getCookies();
        if (!utils.cookiesMatch(restCookies, webviewCookies)) {
            timber.log.Timber.d("WebView session is out of sync.\nLogout:%s", environmentId);
            serviceNow.setUserName(environmentId);
        }
    }

    /**
     * Defaults: up arrow enabled, not launched from a URL template, not embedded, not a favorite,
     * and no document, favorite id or document context.
     */
    public static VelvirexWebViewFragment newInstance(@NonNull UrlModel urlModel, @Nullable String title) {
        return newInstanceWithOptions(urlModel, title, null, true,
                false, false, false, null, null);
    }

    /**
     * Every option goes into the arguments bundle so a recreated fragment reads the same values;
     * null strings are stored as null and their getters then return null.
     */
    public static VelvirexWebViewFragment newInstanceWithOptions(
            @NonNull UrlModel urlModel,
            @Nullable String title,
            @Nullable String document,
            boolean shouldDisplayUpAsEnabled,
            boolean launchedFromUrlTemplate,
            boolean isEmbedded,
            boolean isFavorite,
            @Nullable String favoriteId,
            @Nullable String documentContext
    ) {
        VelvirexWebViewFragment fragment = new VelvirexWebViewFragment();

        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_DOCUMENT, document);
        args.putParcelable(EXTRA_URL_MODEL, urlModel);
        args.putBoolean(EXTRA_SHOULD_DISPLAY_UP_AS_ENABLED, shouldDisplayUpAsEnabled);
        args.putBoolean(EXTRA_IS_LAUNCHED_FROM_URL_TEMPLATE, launchedFromUrlTemplate);
        args.putBoolean(EXTRA_IS_EMBEDDED, isEmbedded);
        args.putBoolean(EXTRA_IS_FAVORITE, isFavorite);
        args.putString(EXTRA_FAVORITE_ID, favoriteId);
        args.putString(EXTRA_DOCUMENT_CONTEXT, documentContext);

        fragment.setArguments(args);
        return fragment;
    }

    private void observeViewModel() {
        // The view lifecycle owner removes these observers when the view is destroyed; the binding
        // must already exist because the callbacks touch it.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        // Loading drives favorite item visibility, enabled drives its enabled state, a pending
        // screen name opens the title dialog, an error shows a failure snackbar from a string
        // resource, and a saved title shows the success snackbar.
        viewModel.getFavoriteLoading().observe(
                lifecycleOwner,
                VelvirexWebViewFragment.this::setFavoriteMenuVisible);

        viewModel.getFavoriteEnabled().observe(
                lifecycleOwner,
                VelvirexWebViewFragment.this::setFavoriteMenuEnabled);

        viewModel.getPendingScreenName().observe(
                lifecycleOwner,
                VelvirexWebViewFragment.this::showFavoriteTextInput
        );

        viewModel.getErrorMessage().observe(
                lifecycleOwner,
                VelvirexWebViewFragment.this::showFailureAlert
        );

        viewModel.getFavoriteTitle().observe(
                lifecycleOwner,
                VelvirexWebViewFragment.this::showSavedSnackbar
        );

        // The argument values reach the view model only after every observer above is registered.
        viewModel.setShowFavorite(isFavoriteArgument());
        viewModel.setDocumentId(getDocument());
        viewModel.setDocumentContext(getDocumentContext());
        viewModel.applyFavoriteSource(null, getFavoriteId());
    }

    /**
     * Resolves the stored download by name; a missing file is only logged and nothing is shown to
     * the user.
     */
    private void openDownloadedFile(Context context, String fileName, String mimeType) {
        File file;
        try {
            file = attachmentStorage.getFile(fileName);
        } catch (FileNotFoundException e) {
            timber.log.Timber.e(e);
            return;
        }
        // A FileProvider content URI under this authority is what the viewer app receives instead
        // of a file path.
        Uri fileUri = FileProvider.getUriForFile(
                context,
                "com.zennetec.requestor.mam.blackberry.fileprovider",
                file);
        Intent openFileIntent = null;

        try {
            openFileIntent = intentFactory.createOpenFileIntent(mimeType, fileUri,
                context.getPackageManager());

        } catch (IntentFactory.MAMBlockedException e) {
            SnackbarBuilder snackbarBuilder = SnackbarBuilder.makeIndefiniteWithResId(R.string.data_leakage_prevented);
            snackbarBuilder.setPrimaryAction(R.string.dismiss, Snackbar::dismiss);
            snackbarBuilder.show(requireActivity().findViewById(R.id.snackbar_container));
            return;
        }

        context.getPackageManager();
        // A null intent means no app handles the MIME type; the short snackbar names it, e.g.
        // "application/pdf".
        if (openFileIntent != null) {
            context.startActivity(openFileIntent);
        } else {
            String msg = context.getString(R.string.err_no_app_for_file, mimeType);
            SnackbarBuilder.makeShortWithText(msg).show(requireActivity().findViewById(R.id.snackbar_container));
        }
    }

    /**
     * No-op until addFavoriteMenuItem has created the item.
     */
    private void setFavoriteMenuEnabled(boolean isEnabled) {
        timber.log.Timber.d("Favorites Flow: setFavoriteMenuButtonEnabled: was called. isEnabled? "
                + isEnabled + " | (favoriteMenuItem == null) ? " + (favoriteMenuItem == null));

        if (favoriteMenuItem != null) {
            favoriteMenuItem.setEnabled(isEnabled);
        }
    }

    /**
     * No-op until addFavoriteMenuItem has created the item; updateFavoriteMenuVisibility also
     * writes visibility, and the last call wins.
     */
    private void setFavoriteMenuVisible(boolean isVisible) {
        timber.log.Timber.d("Favorites Flow: setFavoriteMenuButtonVisible: was called. isVisible? "
                + isVisible + " | (favoriteMenuItem == null) ? " + (favoriteMenuItem == null));

        if (favoriteMenuItem != null) {
            favoriteMenuItem.setVisible(isVisible);
        }
    }

    /**
     * Picks the solid or outline bookmark icon from the state; offline, the item is disabled and
     * tinted disabled_gray. Example: a favorite page while offline shows the solid icon in gray
     * with the disabled description.
     */
    private void setScreenFavorite(boolean isFavorite) {
        timber.log.Timber.d(
                "Favorites Flow: setScreenIsFavorite: was called. isFavorite? "
                        + isFavorite + " | (favoriteMenuItem == null) ? " + (favoriteMenuItem == null));

        if (favoriteMenuItem != null) {
            int iconResource = isFavorite
                    ? R.drawable.ic_bookmark_solid
                    : R.drawable.ic_bookmark_outline;

            Drawable icon = DrawableUtils.createTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, iconResource);
            int contentDescription;

            if (offlineModeController.isOfflineValue()) {
                favoriteMenuItem.setEnabled(false);
                contentDescription = R.string.bookmark_button_content_description_disabled;
                icon = DrawableUtils.createTintedDrawable(getContext(), R.color.disabled_gray, iconResource);

            } else {
                favoriteMenuItem.setEnabled(true);
                contentDescription = isFavorite
                        ? R.string.bookmark_button_content_description_on
                        : R.string.bookmark_button_content_description_off;
            }

            // If the tinted drawable could not be built, the raw resource is set instead so the
            // item still has an icon.
            if (icon != null) {
                favoriteMenuItem.setIcon(icon);
            } else {
                favoriteMenuItem.setIcon(iconResource);
            }
            setFavoriteContentDescription(contentDescription);
        }
    }

    /**
     * An upload in progress overrides everything; otherwise back is offered when the up argument
     * is set or the WebView has history.
     */
    private boolean isBackNavigationAvailable() {
        if (viewModel.isUploading()) {
            // The back button will be hidden if upload is in progress
            return false;
        }
        return shouldDisplayUpAsEnabled() || binding.webView.canGoBack();
    }

    /**
     * The title dialog opened by showFavoriteTextInput adds this page to the favorites.
     */
    @Override
    public void saveFavorite(String newTitle, String favoriteId) {
        // The favoriteId parameter is not used; like onTitleEntered, the view model adds the
        // current screen under the entered title.
        viewModel.addScreenToFavorites(newTitle);
    }

    /**
     * The observed value is ignored; the dialog is prefilled with the title currently shown in the
     * toolbar.
     */
    private void showFavoriteTextInput(String input) {
        if (getParentFragmentManager().findFragmentByTag("FavoriteTextInputModal") == null) {
            FavoriteTitleDialog
                    .newAddInstance(binding.bannerModel.title.getText().toString())
                    .show(getChildFragmentManager(), "FavoriteTextInputModal");
        }
    }

    /**
     * Long snackbar on the fragment's root view, using the failure background and text color.
     */
    private void showFailureAlert(@StringRes int errorMsgRes) {
        SnackbarBuilder.makeLongWithResId(errorMsgRes)
                .setBackgroundResource(R.drawable.shape_alert_fail_background)
                .setTextColorResource(R.color.alert_fail_text).show(getView());
    }

    private void addFavoriteMenuItem(@NonNull Menu menu) {
        // Order 99 puts the favorite item after the navigation button items, which are added with
        // order 1.
        favoriteMenuItem = menu.add(0, R.id.favorite, 99, R.string.favorite);
        if (favoriteMenuItem != null) {
            // The initial icon follows the current favorite state; enabled state and description
            // are applied later by setScreenFavorite.
            int iconResource = viewModel.getFavoriteState().isTrue()
                    ? R.drawable.ic_bookmark_solid
                    : R.drawable.ic_bookmark_outline;

            Drawable icon = DrawableUtils.createTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, iconResource);
            if (icon != null) {
                favoriteMenuItem.setIcon(icon);
            }
            favoriteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // Visibility is not left at the default; it follows isFavorite and the argument flag.
            updateFavoriteMenuVisibility();
        }
    }

    private void showSavedSnackbar(String title) {
        // Shown for 4000 ms; its Show action switches to the favorites tab through
        // openTabsFromSnackbar.
        SnackbarBuilder.makeWithText(getString(R.string.x_saved_to_your_saved_screens, title), 4000)
                .setBackgroundResource(R.drawable.shape_alert_success_background)
                .setTextColorResource(R.color.alert_success_text)
                .setPrimaryAction(R.string.show, this::openTabsFromSnackbar)
                .show(getView());
    }

    /**
     * Needs a host with an action bar, else nothing happens; a null button is passed to the
     * generator as is, which is how a previous override is cleared.
     */
    private void setHomeButtonOverride(@Nullable VelvirexButton overrideButton) {
        if (getActionBarHost() == null) {
            return;
        }

        ActionBar ab = getActionBarHost().getHostActionBar();
        if (ab == null) {
            return;
        }

        Pair<Drawable, String> button_spec = homeButtonGenerator.generateHomeOverrideDrawable(overrideButton);

        ab.setHomeAsUpIndicator(button_spec.first);

        String description = button_spec.second;
        // An empty description keeps the bar's previous content description; home-as-up is enabled
        // in either case.
        if (!TextUtils.isEmpty(description)) {
            ab.setHomeActionContentDescription(description);
        }
        ab.setDisplayHomeAsUpEnabled(true);
    }

    private void updateFavoriteMenuVisibility() {
        if (favoriteMenuItem != null) {
            // Visible only when the arguments allow favorites and the current page is the first
            // one loaded. Example: with isFavoriteArgument false the item stays hidden on every
            // page.
            favoriteMenuItem.setVisible(isFavorite && isFavoriteArgument());
        }
    }

    /**
     * Example: buttons [DEFAULT A, DEFAULT B, OVERFLOW C, REPLACE_BACK D] give A id 100 always
     * shown, B id 101 if room, C id 102 in the overflow, and D no item but the home indicator; ids
     * stay tied to list indexes because D consumes index 3 without a menu item.
     */
    private void populateOptionsMenu(Menu menu) {
        List<VelvirexButton> velvirexButtons = navigationButtons;
        boolean foundReplaceBack = false;
        int numShown = 0;
        // The favorite item is recreated on every rebuild, so favoriteMenuItem always refers to
        // the current menu.
        addFavoriteMenuItem(menu);

        for (int i = 0; i < velvirexButtons.size(); i++) {
            VelvirexButton button = velvirexButtons.get(i);
            if (button.getButtonStyle() == VelvirexButton.Style.REPLACE_BACK_BUTTON) {
                foundReplaceBack = true;
                setHomeButtonOverride(button);
            } else {
                MenuItem item = menu.add(Menu.NONE, i + 100, 1, button.getTitle());
                item.setTitle(button.getTitle());
                int action;

                // Only the first DEFAULT button is forced into the bar; later DEFAULT buttons fall
                // to the if-room branch.
                if (numShown < 1 && button.getButtonStyle() == VelvirexButton.Style.DEFAULT) {
                    action = MenuItem.SHOW_AS_ACTION_ALWAYS;
                    numShown++;
                } else if (button.getButtonStyle() == VelvirexButton.Style.OVERFLOW) {
                    action = MenuItem.SHOW_AS_ACTION_NEVER;
                } else { // too many buttons or too long of a button title
                    action = MenuItem.SHOW_AS_ACTION_IF_ROOM;
                }
                item.setShowAsAction(action);
                item.setEnabled(button.isEnabled());

                // We must fetch a chosen icon to display the image
                if (button.getImageName() != null) {
                    // Without an image name, or when no icon is found for it, the item shows only
                    // its title.
                    Pair<Drawable, String> imageDescriptionPair = buttonIcons.get(button.getImageName(), button.getTextColor());
                    if (imageDescriptionPair != null) {
                        // With a badge count the icon is drawn with the count through
                        // ActionItemBadge and the description combines label and count; otherwise
                        // the plain icon and the icon's own description are used.
                        if(button.getBadgeCount() != null) {
                            int badgeCount = button.getBadgeCount();
                            com.mikepenz.actionitembadge.library.ActionItemBadge.update(getActivity(), item, imageDescriptionPair.first,
                                cartBadgeStyle.setStroke(25).setStrokeColor(Color.BLACK), badgeCount);

                            MenuItemCompat.setContentDescription(item,
                                buildContentDescription(button, item, imageDescriptionPair.second, badgeCount));
                        } else {
                            item.setIcon(imageDescriptionPair.first);
                            MenuItemCompat.setContentDescription(item, imageDescriptionPair.second);
                        }
                    }
                }
            }
        }

        // Clear a previous home button override when no button replaces it anymore
        if (!foundReplaceBack && !viewModel.isUploading()) {
            // Skipped while uploading, when back navigation is hidden and the override must not be
            // reset.
            setHomeButtonOverride(null);
        }
    }

    /**
     * Leaves the page through the host; without a host nothing happens.
     */
    private void requestHostClose() {
        if (getActionBarHost() != null)
            getActionBarHost().closeHost();
    }

    /**
     * Uses the bundle as given; absent keys fall back to the getters' defaults, and a missing URL
     * model makes getUrlModelArgument return null.
     */
    public static Fragment newInstanceFromArgs(Bundle arguments) {
        Fragment fragment =  new VelvirexWebViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Duplicate option ids collapse into one set entry; onActivityResult tests request codes
     * against this set.
     */
    private Set<Integer> toAttachmentIds(List<AttachmentOptionsFragment.AttachmentOption> options) {
        Set<Integer> ids = new HashSet<>();
        for(AttachmentOptionsFragment.AttachmentOption option : options) {
            ids.add(option.getId());
        }
        return ids;
    }

    /**
     * Stores only title, URL and the up flag; every other option takes its getter default when the
     * fragment is built from this bundle.
     */
    public static StaticDestinationScreen createDestination(@NonNull UrlModel urlModel, @Nullable String flowName) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, flowName);
        bundle.putParcelable(EXTRA_URL_MODEL, urlModel);
        bundle.putBoolean(EXTRA_SHOULD_DISPLAY_UP_AS_ENABLED, true);
        return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.VELVIREX_WEBVIEW, bundle);
    }

    /**
     * true restores the window's original input mode after hiding the keyboard and rechecks
     * cookies; false switches to ADJUST_RESIZE and reinstalls the toolbar as the support action
     * bar, even for embedded pages.
     */
    public void setKeyboardMode(boolean mode) {
        if (mode) {
            hideKeyboard();
            getActivity().getWindow().setSoftInputMode(originalSoftInputMode);
            checkCookieSync();
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
            appCompatActivity.setSupportActionBar(binding.bannerModel.toolbar);
        }
    }

    /**
     * Returns false when there is no history, letting the caller choose another way back.
     */
    private boolean goBackInWebView() {
        WebView webView = binding.webView;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();

            // Explicitly close the option menu due to navigating to another page
            requireActivity().closeOptionsMenu();
            return true;
        }
        return false;
    }

    /**
     * Builds the default options, then adds the up icon resource and the dismiss callback string
     * that provideDismissModalVelvirexCallbackString later returns.
     */
    public static VelvirexWebViewFragment newInstanceWithUpIcon(@NonNull UrlModel urlModel, @Nullable String title,
                                                                @Nullable String callback, int upIcon) {
        VelvirexWebViewFragment fragment = newInstanceWithOptions(urlModel, title, null, true, false, false, false, null, null);
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            arguments.putInt(VelvirexWebViewFragment.EXTRA_UP_ICON, upIcon);
            arguments.putString(VelvirexWebViewFragment.EXTRA_DISMISS_VELVIREX_CALLBACK, callback);
        }
        return fragment;
    }

    /** The page's host: the fragment it is shown in (a URL template in a tab), else its activity. */
    @Nullable
    private ActionBarHost getActionBarHost() {
        // A parent fragment wins over the activity; if neither implements ActionBarHost the result
        // is null.
        if (getParentFragment() instanceof ActionBarHost) return (ActionBarHost) getParentFragment();
        return getActivity() instanceof ActionBarHost ? (ActionBarHost) getActivity() : null;
    }

    /**
     * Null for embedded pages, so the show and hide back-button methods do nothing there.
     */
    private ActionBar getSupportActionBarOrNull() {
        if (getActionBarHost() != null && !isEmbedded()) {
            return getActionBarHost().getHostActionBar();
        } else {
            return null;
        }
    }

    /**
     * Label order: accessibility label, else item title, else image description, then ". ", then
     * accessibility value or the plural item count. Example: no label, title "Cart", badge 3, no
     * value gives "Cart. " followed by the item_count plural for 3.
     */
    private String buildContentDescription(VelvirexButton button, MenuItem item, String imageDesc, int badgeCount) {
        String contentDescription = "";
        if (button.getAccessibilityLabel() != null) {
            contentDescription += button.getAccessibilityLabel();
        } else if (!item.getTitle().toString().isEmpty()) {
            contentDescription += item.getTitle().toString();
        } else if (!imageDesc.isEmpty()) {
            contentDescription += imageDesc;
        }
        contentDescription += ". ";
        if (button.getAccessibilityValue() != null) {
            contentDescription += button.getAccessibilityValue();
        } else {
            contentDescription += getResources().getQuantityString(R.plurals.item_count, badgeCount, badgeCount);
        }
        return contentDescription;
    }

    private String getDocumentContext() {
        return requireArguments().getString(EXTRA_DOCUMENT_CONTEXT);
    }

    private String getFavoriteId() {
        return requireArguments().getString(EXTRA_FAVORITE_ID);
    }

    private String getDocument() {
        return requireArguments().getString(EXTRA_DOCUMENT);
    }

    /**
     * Missing key means true, so bundles without it show the up arrow.
     */
    private boolean shouldDisplayUpAsEnabled() {
        return requireArguments().getBoolean(EXTRA_SHOULD_DISPLAY_UP_AS_ENABLED, true);
    }

    private String getTitleArgument() {
        return requireArguments().getString(EXTRA_TITLE);
    }

    private UrlModel getUrlModelArgument() {
        return requireArguments().getParcelable(EXTRA_URL_MODEL);
    }

    /**
     * Returns the first REPLACE_BACK_BUTTON button in list order, or null when none exists.
     */
    private VelvirexButton findReplaceBackButton() {
        for (VelvirexButton button : navigationButtons) {
            if (button.getButtonStyle() == VelvirexButton.Style.REPLACE_BACK_BUTTON) return button;
        }

        return null;
    }

    /**
     * Missing key means false, which keeps the favorite item hidden.
     */
    private Boolean isFavoriteArgument() {
        return requireArguments().getBoolean(EXTRA_IS_FAVORITE, false);
    }

    /**
     * Builds a scheme-less relative URL for the attachment file endpoint; only the last path
     * segment is sent as file_name. Example: "/a/b/c.png" gives file_name=c.png.
     */
    private UrlModel buildAttachmentUrl(String attachmentName) {
        String fileName = new File(attachmentName).getName();

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(null);
        builder.appendEncodedPath("api/now/attachment/file");
        // These query values come from the three view model fields written in addFile.
        builder.appendQueryParameter("table_name", viewModel.getSourceUrl());
        builder.appendQueryParameter("table_sys_id", viewModel.getFilePath());
        builder.appendQueryParameter("encryption_context", viewModel.getAttachmentName());
        builder.appendQueryParameter("file_name", fileName);
        String url = builder.build().toString();

        return new UrlModel(url);
    }

    /**
     * A replace-back button takes precedence over WebView history; with neither, nothing happens.
     */
    private void handleBackPress() {
        VelvirexButton button = findReplaceBackButton();
        if (button != null) {
            velvirexBridge.executeButton(button);
        }
        else if (binding.webView.canGoBack()) {
            goBackInWebView();
        }
    }

    /**
     * The failure is logged locally and to the remote logger before serviceNow is updated.
     */
    private void onReauthFailure(Throwable e) {
        timber.log.Timber.e(e, "Re-auth Unable to refresh access token, logging out");
        //Make sure if Token is failing to refresh we force logout
        firebaseLogger.log("Logout: WebView Re-auth Unable to refresh access token", e.getMessage());
        serviceNow.setEnvironmentId(getString(R.string.logged_out_inactivity));
    }

    /**
     * The token is unused; the original argument URL is reloaded, not the page that was showing
     * when auth failed.
     */
    private void onReauthSucceeded(String token) {
        timber.log.Timber.d("Re-auth succeeded, attempting to reload");
        //Reload the original URL model
        binding.webView.loadUrlModel(getUrlModelArgument());
    }

    /**
     * Unlike velvirexHideBackButton, this leaves the uploading flag untouched.
     */
    public void hideBackButton() {
        ActionBar actionBar = getSupportActionBarOrNull();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Only stores the request; the WebView waits until onRequestPermissionsResult invokes the
     * callback.
     */
    @Override
    public void onGeolocationPermissionRequest(String origin, GeolocationPermissions.Callback callback) {
        geolocationCallback = callback;
        geolocationOrigin = origin;
    }

    @Override
    public String getIdentifier() {
        // Reports the browser screen type for analytics regardless of the page shown.
        return AnalyticsTracker2.ScreenType.BROWSER.getValue();
    }

    // Lifecycle methods

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The view model is scoped to this fragment and exists before onCreateView needs it; the
        // soft input mode is read before onCreate overwrites it.
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(FileChooserViewModel.class);
        originalSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE makes the window shrink for the soft keyboard, keeping focused page fields
        // visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the mode set in onCreate when the fragment leaves its activity.
        getActivity().getWindow().setSoftInputMode(originalSoftInputMode);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Runs again after each invalidateOptionsMenu from onSetNavigationButtons; old observers
        // are removed first so only one favorite-state observer targets the current favorite item.
        populateOptionsMenu(menu);
        viewModel.getFavoriteState().removeObservers(getViewLifecycleOwner());
        viewModel.getFavoriteState().observe(
            getViewLifecycleOwner(),
            VelvirexWebViewFragment.this::setScreenFavorite
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setupToolbar and observeViewModel, which both use it.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_velvirex, container, false);
        binding.setViewModel(themeProvider);
        setupToolbar();
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before the WebView is destroyed; the cookie check afterwards
        // only needs the cookie managers.
        disposables.dispose();
        binding.webView.destroy();
        checkCookieSync();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model may hold an open store; it is closed with the view, while the view model
        // itself survives.
        if (viewModel.getStore() != null) {
            viewModel.getStore().close();
        }
    }

    // WebView.DownloadListener
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimeType, long contentLength) {

        // Downloads run only with a REST client and for URLs meant to open in the app; anything
        // else is ignored.
        if (serviceNow.getNowApiClient() == null) {
            return;
        }
        boolean inApp = managedLinkHandler.shouldOpenInApp(url);
        if (!inApp) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri.isRelative()) {
                // Do nothing.
            }
        } catch (Exception e) {
            // Do nothing.
        }

        UrlModel urlModel = new UrlModel(url);
        // The local name comes from a new file for the MIME type in the download directory;
        // openDownloadedFile later looks it up by that name.
        String fileName = FileUtils.newFileForMimeType(downloadDirectory, mimeType).getName();

        final Context context = requireContext();

        // The non-determinate spinner also blocks touches on the page until hideSpinner runs in
        // either callback.
        showSpinner(false);

        NowApiClient restApiClient = serviceNow.getNowApiClient();
        if (restApiClient != null) {
            restApiClient.startDownload(false, urlModel, new ResultCallback<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> value) {
                    // We are done. Hide spinner.
                    hideSpinner();
                    // Start default viewer.
                    openDownloadedFile(context, fileName, mimeType);

                    // Check to see if we are on the attachment viewer page
                    // If so, go back
                    String currentUrl = binding.webView.getUrl();
                    // When the download came from an attachment page, the host is closed after the
                    // file opens.
                    if (currentUrl != null && currentUrl.contains("sys_attachment")) {
                        requestHostClose();
                    }
                }

                @Override
                public void onProgress(int progress) {
                    // Does not do anything
                }

                @Override
                public void onError(Exception e) {
                    showErrorMessage(e.getMessage());
                    hideSpinner();
                }
            }, fileName);
        } else {
            timber.log.Timber.d("Rest client is lost");
        }
    }

    @Override
    public void onError(Throwable t) {
        // Plugin errors are only logged.
        timber.log.Timber.e(t);
    }

    @Override
    public void onHiddenChanged(boolean newStatus) {
        super.onHiddenChanged(newStatus);
        // true means the fragment became hidden; the cookie check runs then, not when it is shown
        // again.
        if (newStatus) {
            checkCookieSync();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Favorite toggles the view model state; home goes back or replaces if possible, else
        // closes the host and falls through to the index check below.
        boolean homeSelected = item.getItemId() == android.R.id.home;
        boolean favoriteButtonSelected = item.getItemId() == R.id.favorite;

        if (favoriteButtonSelected) {
            viewModel.toggleFavorite();
            return true;
        } else if (homeSelected) {
            if (canGoBackOrReplace()) {
                handleBackPress();
                return true;
            }
            if (getActionBarHost() != null) {
                getActionBarHost().closeHost();
            }
        }

        // Example: with three buttons, ids 100 to 102 map to indexes 0 to 2; the home and favorite
        // ids fail this range and go to super.
        boolean indexIsInRange = item.getItemId() >= 100
                && item.getItemId() < navigationButtons.size() + 100;

        if (indexIsInRange) {
            VelvirexButton button = navigationButtons.get(item.getItemId() - 100);
            velvirexBridge.executeButton(button);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_GEOLOCATION:
                if (geolocationCallback == null) {
                    timber.log.Timber.e("GeolocationPermissionsCallback is null, cannot invoke callback");
                    break;
                }
                // The answer comes from checking permissions again, not from grantResults; false
                // as the last argument means the choice is not retained.
                if (permissionChecker.hasPermissions(GeolocationInitializer.LOCATION_PERMISSIONS)) {
                    geolocationCallback.invoke(geolocationOrigin, true, false);
                } else {
                    geolocationCallback.invoke(geolocationOrigin, false, false);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            // WebView state goes into the same bundle; onViewCreated restores it instead of
            // loading the URL again.
            binding.webView.saveState(outState);
        }
    }

    // Velvirex Callback

    @Override
    public void onSetBottomButtons(List<VelvirexButton> buttons) {
        // A detached fragment ignores the buttons.
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Previous buttons are always removed, so each call replaces the whole row.
        binding.headerContainer.removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Weight 1 on every button makes them share the row's width equally.
        layoutParams.weight = 1f;
        if (buttons.size() == 0) {
            binding.headerContainer.setVisibility(View.GONE);
        } else {
            binding.headerContainer.setVisibility(View.VISIBLE);
            for (final VelvirexButton button : buttons) {
                View v = VelvirexButtonView.create(context, button, themeProvider.getPrimaryColor());
                v.setOnClickListener((view) -> handleButtonClick(button, view));
                binding.headerContainer.addView(v, layoutParams);
            }
        }
    }

    @Override
    public void onSetNavigationButtons(List<VelvirexButton> buttons) {
        // Copies into the existing list, then invalidating the menu makes onCreateOptionsMenu
        // rebuild items from it.
        navigationButtons.clear();
        navigationButtons.addAll(buttons);

        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onSetTitle(String title) {
        // getTitle and the favorite title dialog read this text back.
        binding.bannerModel.title.setText(title);
    }

    @Override
    public void onShowMessage(MessageVelvirexPlugin.VelvirexMessageStyle style, String message) {
        // a style the plugin doesn't know comes as null, and is not shown like the other unsupported ones
        switch (style != null ? style : MessageVelvirexPlugin.VelvirexMessageStyle.INFO_MESSAGE_STYLE) {
            case SUCCESS_MESSAGE_STYLE:
                showSuccess(message, null);
                break;
            case ERROR_MESSAGE_STYLE:
                showErrorMessage(message);
                break;
            default:
                timber.log.Timber.e("only success and error velvirex messages are supported right now");
                return;

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Called before super so the menu flag is set while the view is being set up; embedded
        // pages get no options menu.
        setHasOptionsMenu(!isEmbedded());

        super.onViewCreated(view, savedInstanceState);
        // Saved state skips the URL load and restores history and page from the bundle written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            configureWebView(false);
            binding.webView.restoreState(savedInstanceState);
        } else {
            configureWebView(true);
        }

        // When back is not available the client starts tracking visited history, which can later
        // show the back button through the client callbacks.
        if (isBackNavigationAvailable()) {
            showBackButton();
        }
        else{
            // Let the client track the visited history
            webViewClient.setDoUpdateVisitedHistoryEnabled(true);
        }

        String currentScreenName = binding.bannerModel.title.getText().toString();
        if (!TextUtils.isEmpty(currentScreenName)) {
            // Example: title "Orders" is tracked as Web "Orders"; an empty title is tracked as
            // just "Web".
            currentScreenName = " \"" + currentScreenName + "\"";
        }
        AnalyticsTracker2 tracker = analyticsTrackerProvider.get();
        if (tracker != null) {
            tracker.trackScreen("Web" + currentScreenName);
        }
    }

    @Override
    public void presentModal(
            ModalVelvirexPlugin.ModalParameters parameters, String dismissVelvirexCallback
    ) {
        // This fragment is the caller, so the modal's result comes back through onActivityResult
        // to the bridge.
        ModalWebViewActivity.start(this, parameters, dismissVelvirexCallback);
    }

    @Override
    public String provideDismissModalVelvirexCallbackString() {
        // Null unless the fragment was built by newInstanceWithUpIcon with a callback.
        return requireArguments().getString(EXTRA_DISMISS_VELVIREX_CALLBACK);
    }

    @Override
    public void resetBackButtonState() {
        // Clears the uploading flag, so back navigation and the home override reset work again.
        viewModel.setUploading(false);
    }

    @Override
    public boolean shouldLoadRequestExternal(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();

        // A request leaves the WebView exactly when the link handler says it is not for in-app
        // use.
        boolean inApp = managedLinkHandler.shouldOpenInApp(url);
        return !inApp;
    }

    @Override
    public void showProgressBar(boolean determinate) {
        // Resets progress to 0 and, unlike showSpinner, leaves touches and spinnerHidden
        // unchanged.
        binding.progressView.setVisibility(View.VISIBLE);
        binding.progressView.setProgress(0);
        binding.footerContainer.setVisibility(determinate ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showSpinner(boolean determinate) {
        spinnerHidden = false;
        binding.progressView.setVisibility(View.VISIBLE);
        binding.footerContainer.setVisibility(determinate ? View.VISIBLE : View.GONE);
        // The listener consumes every touch, so the page cannot be used until hideSpinner replaces
        // it.
        binding.webView.setOnTouchListener((view, event) -> true); // block touch events for regular spinner
    }

    public int getUpIconResource() {
        // Defaults to the white back arrow when no icon was passed.
        return requireArguments().getInt(EXTRA_UP_ICON, com.zennetec.nowchat.R.drawable.ic_back_white);
    }

    @Override
    public void hideProgressBar() {
        // The timer returns null when no load was timed; the URL's full form is the storage key,
        // or "" when there is no URL model.
        Long load = LoadTimer.stopTimer("webviewLoad");
        if (load != null) {
            String keyUrl = getUrlModelArgument() == null ? "" : getUrlModelArgument().getFullUrl();
            localStore.storeTimestamp(keyUrl, load);
        }

        if (isLaunchedFromUrlTemplate()) {
            analyticsLogger.stopTrace(PerformanceTrace.OpenApplet.INSTANCE);
        } else {
            analyticsLogger.stopTrace(PerformanceTrace.LoadWebView.INSTANCE);
        }

        // Skipped while a spinner is showing, so a download spinner outlives page load completion;
        // the favorite item's visibility is refreshed here too.
        if (spinnerHidden) {
            binding.progressView.setVisibility(View.GONE);
            binding.footerContainer.setVisibility(View.GONE);
            spinnerHidden = true;
            updateFavoriteMenuVisibility();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void hideSpinner() {
        spinnerHidden = true;
        binding.progressView.setVisibility(View.GONE);
        binding.footerContainer.setVisibility(View.GONE);
        // A listener returning false passes touches back to the WebView.
        binding.webView.setOnTouchListener((view, event) -> false); // allow touch events
    }

    public void dismissModalInternal() {
        // Asks the page through the bridge to dismiss its modal.
        velvirexBridge.dismissModal();
    }

    @Override
    public void initializePage(String authToken) {
        // The auth token is unused; the bridge initializes the page on its own.
        velvirexBridge.initializePage();
    }

    @Override
    public boolean isBackButtonHidden() {
        // The uploading flag is the whole answer.
        return viewModel.isUploading();
    }

    /**
     * Example: first finished "A" sets favoriteUrl to A and isFavorite true; then "B" gives false,
     * and returning to "A" gives true again. A null URL gives false and leaves favoriteUrl unset.
     */
    @Override
    public String isFavoritePageFinish(String finishedUrl) {
        if (this.favoriteUrl == null) {
            this.favoriteUrl = finishedUrl;
        }

        isFavorite = finishedUrl != null && favoriteUrl.equals(finishedUrl);
        updateFavoriteMenuVisibility();
        return favoriteUrl;
    }

    public Set<Integer> getAttachmentOptionIds() {
        // Ids of the currently available attachment options, used to route activity results.
        return toAttachmentIds(viewModel.attachmentOptions.getOptions());
    }

    @Override
    protected void onUploadSuccess(String serverResponse) {
        // Reuses the base class's resultData when present, else a new intent, and stores it back
        // before adding the server response.
        Intent intent = resultData != null ? resultData : new Intent();
        resultData = intent;
        intent.putExtra(AttachmentVelvirexPlugin.SERVER_RESPONSE, serverResponse);
        // The bridge receives the attachment request code with RESULT_OK, as if the picker
        // activity had returned.
        velvirexBridge.handleOnActivityResult(AttachmentVelvirexPlugin.REQUEST_CODE, Activity.RESULT_OK, resultData);
    }

    @Override
    public void launchBarcodeScanner() {
        // The scanner is themed with the accent and primary colors and white text; its result
        // returns through onActivityResult.
        BarcodeActivity.launchForResult(
                this,
                998,
                "barcode", new BarcodeActivity.Theme(
                        themeProvider.getAccentColor(),
                        requireActivity().getColor(R.color.text_white),
                        themeProvider.getPrimaryColor(),
                        requireActivity().getColor(R.color.text_white)));
    }

    @Override
    public void loadExternalUrl(String url) {
        Context context = getContext();
        if (context == null)
            return;

        // The link is resolved on the computation scheduler and routed on the main thread; errors
        // are only logged.
        Disposable disposable = managedLinkHandler.handleUrl(context, url)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(linkHandlingResult -> {
                    launchFlow(url, linkHandlingResult);
                }, timber.log.Timber::e);
        // Kept so onDestroy can dispose it before routing reaches a dead view.
        disposables.add(disposable);
    }

    @Override
    protected void onUploadFailure() {
        // Reports a cancel to the bridge with whatever resultData holds.
        velvirexBridge.handleOnActivityResult(AttachmentVelvirexPlugin.REQUEST_CODE, Activity.RESULT_CANCELED, resultData);
    }

    /**
     * Request codes that belong to attachment options go to the base attachment handling. Every
     * other result, including the barcode and capture codes, is handed to the Velvirex bridge.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getAttachmentOptionIds().contains(requestCode)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            velvirexBridge.handleOnActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public AttachmentViewModel createViewModel() {
        // The same view model instance is returned each time, so options attached here are the
        // ones used elsewhere.
        return viewModel;
    }

    @Override
    protected UrlModel createUrlModel(String attachmentName) {
        // Delegates to buildAttachmentUrl, which reads the values stored by addFile.
        return buildAttachmentUrl(attachmentName);
    }

    // Attachment Callback implementation

    @Override
    public void viewFile(String fileId) {
        // Builds a relative "sys_attachment.do?sys_id=..." URL; the download progress is shown
        // before the view model starts it.
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme(null)
                .encodedPath("sys_attachment.do")
                .appendQueryParameter("sys_id", fileId);

        String url = uriBuilder.build().toString();
        showProgress(TransferType.DOWNLOAD, "");
        viewModel.downloadFromUrl(url);
    }

    @Override
    public void addFile(String fileName, String sourceUrl, String filePath) {
        // The three values are stored for buildAttachmentUrl before the picker opens; the upload
        // outcome arrives through onUploadSuccess or onUploadFailure.
        viewModel.setSourceUrl(fileName);
        viewModel.setFilePath(sourceUrl);
        viewModel.setAttachmentName(filePath);
        viewModel.attachmentOptions.launchFilePicker(this);
    }

    // VelvirexWebViewClient Callback implementation

    @Override
    public void authInvalidCallback() {
        timber.log.Timber.d("Re-auth Auth invalidated, attempting refresh access token");
        // The auth status is checked on the IO scheduler; success reloads the original URL and
        // failure logs and updates serviceNow.
        disposables.add(serviceNow.getAuthStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReauthSucceeded,
                        this::onReauthFailure)
        );
    }

    @Override
    public void velvirexHideBackButton() {
        // The uploading flag is set only when a bar exists, so on embedded pages back navigation
        // stays available during uploads.
        ActionBar actionBar = getSupportActionBarOrNull();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            viewModel.setUploading(true);
        }
    }

    @Override
    public void velvirexShowBackButton() {
        // Re-enables the up arrow and clears the uploading flag, again only when a bar exists.
        ActionBar actionBar = getSupportActionBarOrNull();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            viewModel.setUploading(false);
        }
    }

    @Override
    public boolean onFileChooserRequest(
            ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is stored before options launch so the chosen file can be returned to the
        // page.
        viewModel.setFilePathCallback(filePathCallback);
        createViewModel().attachmentOptions.attach(this);

        // With capture requested, the first accept type containing "image" launches option 102 and
        // one containing "video" launches option 103, in accept-type order; otherwise the file
        // picker opens.
        if (fileChooserParams.isCaptureEnabled()) {
            for (String accept : fileChooserParams.getAcceptTypes()) {
                if (accept.contains("image")) {
                    createViewModel().attachmentOptions.launchOption(102);
                    return true;
                }
                if (accept.contains("video")) {
                    createViewModel().attachmentOptions.launchOption(103);
                    return true;
                }
            }
        }

        createViewModel().attachmentOptions.launchFilePicker(this);
        // Returning true tells the WebView that the chooser is handled and the callback will be
        // invoked.
        return true;
    }

    @Override
    public void dialNumber(WebResourceRequest request) {
        String url = request.getUrl().toString();
        // The full tel URL is passed to the link handler, which dials it.
        managedLinkHandler.dialPhoneNumber(requireContext(), url);
    }

    @Override
    public void dismissModal(Intent intent) {
        // Outside ModalWebViewActivity the request is only logged; inside, the intent becomes the
        // OK result and the activity finishes.
        if (!(requireActivity() instanceof ModalWebViewActivity)) {
            timber.log.Timber.i("Attempting to dismiss a model but not currently in ModelWebViewActivity!");
            return;
        }
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    @Override
    public String getTitle() {
        // Reads the displayed title, which onSetTitle may have changed since the argument title.
        return binding.bannerModel.title.getText().toString();
    }

    /**
     * FavoriteTitleDialog Listener
     */

    @Override
    public void onTitleEntered(@NonNull String screenTitle, @NonNull String sourceId) {
        // The sourceId is unused; the entered title is saved the same way as in saveFavorite.
        viewModel.addScreenToFavorites(screenTitle);
    }

    @Override
    public void handleFlowEnded(String message, boolean isError) {
        // The injected listener may be null, in which case the flow end is dropped.
        if (flowListener != null) {
            flowListener.onFlowEnded(this, message, isError);
        }
    }

    public void showBackButton() {
        ActionBar actionBar = getSupportActionBarOrNull();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void goBack() {
        // WebView history comes first; the activity's back handling runs only while the fragment
        // is added and its state is not yet saved.
        boolean handled = goBackIfPossible();
        if (!handled && !isStateSaved() && isAdded()) {
            Activity activity = getActivity();
            if (activity != null) activity.onBackPressed();
        }
    }

    @Override
    public void goTo(String url) {
        // In-app URLs load in this WebView; others go through the link handler and may start
        // another flow.
        boolean openInApp = managedLinkHandler.shouldOpenInApp(url);
        if (openInApp) {
            loadUrlFromString(url);
        } else {
            loadExternalUrl(url);
        }
    }

    @Override
    public void webviewClientHideBackButton() {
        hideBackButton();
    }

    @Override
    public void webviewClientShowBackButton() {
        showBackButton();
    }

    // General accessors
    public boolean goBackIfPossible() {
        WebView webView = binding.webView;
        if(webView != null){
            if (webView.canGoBack()) {
                binding.webView.goBack();
                return true;
            }
        }
        return false;
    }

    public boolean canGoBackOrReplace() {
        // True when a replace-back button exists or the WebView has history; onOptionsItemSelected
        // then calls handleBackPress.
        return findReplaceBackButton() != null || binding.webView.canGoBack();
    }

    /**
     * The string is resolved even when no favorite item exists yet, and is then not applied.
     */
    public void setFavoriteContentDescription(@StringRes int resId) {
        String str = getString(resId);
        if (favoriteMenuItem != null) {
            MenuItemCompat.setContentDescription(favoriteMenuItem, str);
        }
    }
}
