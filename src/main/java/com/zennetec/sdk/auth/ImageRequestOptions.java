package com.zennetec.sdk.auth;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import engine.DiskCacheStrategy;

import load.Option;
import load.Transformation;

import request.BaseRequestOptions;
import request.RequestOptions;

/**
 * Covariant overrides that keep the ImageRequestOptions type through fluent chains, so callers do
 * not need to cast. Each call only delegates to the superclass and casts the result.
 */
public final class ImageRequestOptions extends RequestOptions {
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions i0(boolean flag) {
        return (ImageRequestOptions) super.i0(flag);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions p0(boolean flag) {
        return (ImageRequestOptions) super.p0(flag);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions a0(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.a0(drawable);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions g(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.g(drawable);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions k0(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.k0(transformation);
    }
    
    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final ImageRequestOptions o0(@NonNull Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.o0(transformations);
    }
    
    @Override
    @NonNull
    @CheckResult
    public <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions g0(@NonNull h.b_2 value) {
        return (ImageRequestOptions) super.g0(value);
    }
    
    @Override
    @NonNull
    @CheckResult()
    public ImageRequestOptions R() {
        return (ImageRequestOptions) super.R();
    }
    
    @Override
    @NonNull
    @CheckResult()
    public ImageRequestOptions S() {
        return (ImageRequestOptions) super.S();
    }
    
    @Override
    @NonNull
    @CheckResult()
    public ImageRequestOptions T() {
        return (ImageRequestOptions) super.T();
    }
    
    @Override
    @NonNull
    @CheckResult()
    public ImageRequestOptions U() {
        return (ImageRequestOptions) super.U();
    }
    
    /**
     * The cast assumes the superclass returns this same instance type.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        return (ImageRequestOptions) super.apply(o);
    }
    
    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }
    
    /**
     * Depends on the superclass clone keeping the runtime class. Otherwise the cast fails.
     */
    @Override
    @SuppressWarnings("CheckResult")
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }
}
