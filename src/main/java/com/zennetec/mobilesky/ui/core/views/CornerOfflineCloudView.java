/*
 * Draws a small square badge holding a white cloud, with a slash across the cloud while offline
 * mode is on. The constructor injects the OfflineModeController from the application component.
 * The view subscribes to the controller's offline state while attached to a window and
 * unsubscribes on detach. Each state change sets the offline flag, sets or clears the
 * accessibility description and redraws. Every shape is scaled from the smaller padded side.
 */
package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.blackberry.R;

import app.support.DisplayValueUtils;

/**
 * Cloud badge drawn in the corner of an item that was modified offline. The badge uses the same
 * colour as the offline outline around the item; while offline mode is on, the cloud is crossed
 * out, because the change has not been sent yet.
 */
public class CornerOfflineCloudView extends View {

    // Set through CornerOfflineCloudViewMembersInjector.
    OfflineModeController offlineModeController;

    /**
     * The paints, path and badge rectangle are reused across draws; each draw changes only their
     * geometry and, for the slash, its colour and width.
     */
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cloudPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path cloudPath = new Path();
    private final RectF badgeRect = new RectF();
    private final Observer<Boolean> offlineObserver = this::onOfflineStateChanged;
    private final int defaultSize;
    /**
     * Starts false, so before the first state arrives the badge shows the plain cloud.
     */
    private boolean offline;

    public CornerOfflineCloudView(Context context) {
        this(context, null);
    }

    public CornerOfflineCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerOfflineCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Read in onMeasure; 24dp is 72 pixels at a display density of 3.
        defaultSize = DisplayValueUtils.dpToPx(context, 24);
    }

    /**
     * Injection runs first, so the controller is there before the view is attached.
     */
    private void initView(Context context) {
        ((SkyNowApp) context.getApplicationContext()).createAppComponent().injectCornerOfflineCloudView(this);

        badgePaint.setStyle(Paint.Style.FILL);
        badgePaint.setColor(ContextCompat.getColor(context, R.color.offline_modified_indicator_background));
        cloudPaint.setStyle(Paint.Style.FILL);
        cloudPaint.setColor(Color.WHITE);
        slashPaint.setStyle(Paint.Style.STROKE);
        slashPaint.setStrokeCap(Paint.Cap.ROUND);
        slashPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observed only while attached, so a recycled row never keeps the controller's live data
        // holding this view.
        if (offlineModeController != null) {
            // LiveData delivers its current value to a new observer at once, so a reattached badge
            // redraws with the latest state without waiting for a change.
            offlineModeController.getOfflineState().observeForever(offlineObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (offlineModeController != null) {
            // Only the same observer object that was added can be removed, which is why
            // offlineObserver is a field rather than a new method reference each time.
            offlineModeController.getOfflineState().removeObserver(offlineObserver);
        }
    }

    private void onOfflineStateChanged(Boolean offlineState) {
        // A null state counts as online.
        offline = offlineState != null && offlineState;
        setContentDescription(offline ? getResources().getString(R.string.offline_banner_text) : null);
        invalidate();
    }

    /**
     * A wrap_content side takes the default 24dp badge size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an exact size from the layout and caps the default at an AT_MOST
        // limit. For example, a 24dp default under an AT_MOST limit of 16dp gives 16dp.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The badge is the largest square that fits in the padded area. For example, a 40 by 24
        // pixel area gives a 24 pixel square, centred with 8 pixels free on each side
        // horizontally.
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;

        // Badge: a rounded square in the offline outline colour.
        badgeRect.set(left, top, left + size, top + size);
        // The corner radius is a quarter of the side, so 6 pixels on a 24 pixel badge.
        canvas.drawRoundRect(badgeRect, size / 4f, size / 4f, badgePaint);

        // Cloud: two puffs on a flat base, inside the middle 60% of the badge.
        float unit = size / 10f;
        // On a 24 pixel badge the unit is 2.4, so the base bar runs from x 4.8 to 19.2, and its
        // bottom sits 15.6 pixels below the badge top.
        float baseY = top + unit * 6.5f;
        cloudPath.reset();
        cloudPath.addCircle(left + unit * 4f, top + unit * 5f, unit * 1.8f, Path.Direction.CW);
        cloudPath.addCircle(left + unit * 6f, top + unit * 4.6f, unit * 2.2f, Path.Direction.CW);
        cloudPath.addRoundRect(new RectF(left + unit * 2f, baseY - unit * 1.8f, left + unit * 8f, baseY),
                unit, unit, Path.Direction.CW);
        canvas.drawPath(cloudPath, cloudPaint);

        if (offline) {
            // The slash is drawn in the badge colour first so it cuts through the cloud.
            slashPaint.setStrokeWidth(unit * 1.4f);
            slashPaint.setColor(badgePaint.getColor());
            canvas.drawLine(left + unit * 2.5f, top + unit * 2.5f, left + unit * 7.5f, top + unit * 7.5f, slashPaint);
            slashPaint.setStrokeWidth(unit * 0.6f);
            // The thinner white line over the wider badge-coloured one leaves a white slash with a
            // gap on each side. On a 24 pixel badge that is 1.44 pixels of white inside 3.36, a
            // 0.96 pixel gap per side.
            slashPaint.setColor(Color.WHITE);
            canvas.drawLine(left + unit * 2.5f, top + unit * 2.5f, left + unit * 7.5f, top + unit * 7.5f, slashPaint);
        }
    }
}
