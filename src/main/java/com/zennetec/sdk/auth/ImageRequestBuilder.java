package com.zennetec.sdk.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import engine.DiskCacheStrategy;

import load.Option;
import load.Transformation;

import request.BaseRequestOptions;
import request.RequestListener;

/**
 * A typed RequestBuilder whose overrides return ImageRequestBuilder, so chains keep this type.
 * Each method only delegates and casts.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    
    ImageRequestBuilder(@NonNull Glide glide,
        RequestManager requestManager,
        @Nullable Class<TranscodeType> transcodeClass,
        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> s0(
        @Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.s0(requestListener);
    }
    
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> decode(
        @NonNull Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(
        @NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> downsample(
        @NonNull DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> a0(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.a0(drawable);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> L0(
        @Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.L0(requestListener);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.load(drawable);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.load(uri);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object o) {
        return (ImageRequestBuilder<TranscodeType>) super.load(o);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> R() {
        return (ImageRequestBuilder<TranscodeType>) super.R();
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> S() {
        return (ImageRequestBuilder<TranscodeType>) super.S();
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> T() {
        return (ImageRequestBuilder<TranscodeType>) super.T();
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> U() {
        return (ImageRequestBuilder<TranscodeType>) super.U();
    }
    
    /**
     * Applies one side length to both dimensions through the superclass method Y.
     */
    @SuppressWarnings("CheckResult")
    @NonNull
    public ImageRequestBuilder<TranscodeType> overrideSize(int sideLength) {
        return (ImageRequestBuilder<TranscodeType>) super.Y(sideLength);
    }
    
    /**
     * Width and height are passed through unchanged. Their rules are the superclass's.
     */
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> override(
        int width,
        int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> g(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.g(drawable);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(
        @NonNull Option<Y> option,
        @NonNull Y y) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, y);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> g0(
        @NonNull h.b_2 value) {
        return (ImageRequestBuilder<TranscodeType>) super.g0(value);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(
        @FloatRange(from = 0,
            to = 1) float v) {
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(v);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> i0(boolean b) {
        return (ImageRequestBuilder<TranscodeType>) super.i0(b);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> k0(
        @NonNull Transformation<Bitmap> bitmapTransformation) {
        return (ImageRequestBuilder<TranscodeType>) super.k0(bitmapTransformation);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> p0(boolean b) {
        return (ImageRequestBuilder<TranscodeType>) super.p0(b);
    }
}
