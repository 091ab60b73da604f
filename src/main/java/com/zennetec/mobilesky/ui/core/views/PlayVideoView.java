/*
 * Shows a tappable video layout that, on a tap, resolves its UrlModel through the managed link
 * handler off the main thread and then routes to an activity for the full video URL. Both
 * constructors inject dependencies and inflate the layout, so the handler and router are set
 * before any click. Callers set the URL and an optional launch listener first; the listener hears
 * about the tap, not about the routing.
 */
package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.UrlModel;

import com.zennetec.mobilesky.utils.ActivityResolver;
import app.databinding.SimpleLayoutBinding;
import app.deeplink.LinkRouter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class PlayVideoView extends ConstraintLayout {

    /**
     * Left package-private so PlayVideoViewMembersInjector can assign it, like linkRouter below.
     */
    ManagedLinkHandler managedLinkHandler;
    LinkRouter linkRouter;

    private UrlModel videoUrl;
    private PlayVideoView.LaunchListener launchListener;

    public PlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public PlayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context);
    }

    private void loadVideo() {
        final Context context = getContext();
        // Resolution runs on the io scheduler and the result comes back on the main thread, where
        // routing starts an activity; a failure is only logged.
        managedLinkHandler.handleUrlModel(context, videoUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrappedResult -> playVideo(context, wrappedResult),
                        throwable -> Log.e("PlayVideoView", "Could not load video", throwable));

        // Fires right after subscribing, before the link result arrives, and also when that result
        // later fails.
        if (launchListener != null) {
            launchListener.onLaunch();
        }
    }

    /**
     * Injection must run before any click can reach loadVideo, otherwise managedLinkHandler and
     * linkRouter are still null.
     */
    private void setUp(Context context) {
        ((SkyNowApp) ActivityResolver.findActivity(context).getApplication()).createAppComponent().inject(this);

        final SimpleLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_play_video, this, true);
        // Any tap on the inflated root starts loadVideo, so setVideoURL has to be called first.
        binding.getRoot().setOnClickListener(this::onRootClick);
    }

    private void playVideo(final Context context, final ManagedLinkHandler.LinkHandlingResult result) throws Throwable {
        linkRouter.routeToActivity(result, context, videoUrl.getFullVideoUrl());
    }

    private void onRootClick(View view) {
        loadVideo();
    }

    public void setLaunchListener(LaunchListener launchListener) {
        this.launchListener = launchListener;
    }

    public void setVideoURL(UrlModel url) {
        videoUrl = url;
    }

    public interface LaunchListener {
        void onLaunch();
    }
}
