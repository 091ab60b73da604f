/*
 * Custom banner layout that shows one of three states pushed to it by an injected controller:
 * hidden, the fixed offline message with its icon, or an impersonation notice carrying a user's
 * display name. Construction runs injection before inflating, so the resources field is already
 * filled when the default text is read. Attaching to a window hands the view to the controller,
 * and detaching tells the controller to let go of it.
 */
package com.zennetec.mobilesky.ui.offline;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.offline.OfflineBannerController.BannerState;
import com.zennetec.nowchat.utilities.IntExtensionsKt;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Banner that shows either the offline message or the impersonation notice.
 */
public class BannerMessageView extends ConstraintLayout {
    private TextView bannerTitleView;
    private ImageView bannerImageIcon;
    private String defaultText;

    // Set through BannerMessageViewMembersInjector.
    OfflineBannerController presenter;
    Resources resources;

    /**
     * XML inflation constructor; it passes the bannerMessageView theme attribute as the default
     * style, so themes can style the banner without an explicit style.
     */
    public BannerMessageView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.bannerMessageView);
        initView(context);
    }

    public BannerMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Injection must come first, because the resources field read a few lines below stays null
     * until the app component fills it.
     */
    private void initView(Context context) {
        ((SkyNowApp) context.getApplicationContext()).createAppComponent().injectBannerMessageView(this);
        inflate(context, R.layout.banner_message_view, this);
        bannerTitleView = findViewById(R.id.banner_text);
        bannerImageIcon = findViewById(R.id.banner_icon);
        // The offline text takes no arguments, so it is read once here, while the impersonation
        // text is formatted for each event.
        defaultText = resources.getString(R.string.offline_banner_text);

        // The value 2 is converted to pixels for the device density and is used only as top and
        // bottom padding.
        int padding = IntExtensionsKt.getPx(2);
        setPadding(0, padding, 0, padding);
    }

    /**
     * NoBanner hides the view and returns early. The other two branches set the text and icon,
     * then fall through to make the view visible. Any other subtype leaves the text and icon
     * untouched but still shows the view.
     */
    public void updateBanner(BannerState event) {
        if (event instanceof BannerState.NoBanner) {
            setVisibility(GONE);
            return;
        } else if (event instanceof BannerState.OfflineBanner) {
            bannerTitleView.setText(defaultText);
            bannerImageIcon.setVisibility(VISIBLE);
        } else if (event instanceof BannerState.UserBanner) {
            BannerState.UserBanner user = (BannerState.UserBanner) event;
            // The display name fills the placeholder in the impersonation string, and the icon is
            // hidden for this banner.
            bannerTitleView.setText(resources.getString(R.string.impersonation_banner, user.getUserDisplayName()));
            bannerImageIcon.setVisibility(GONE);
        }

        setVisibility(VISIBLE);
    }

    public ImageView getBannerImageIcon() {
        return bannerImageIcon;
    }

    public TextView getBannerTitleView() {
        return bannerTitleView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attachBanner(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachBanner();
    }
}
