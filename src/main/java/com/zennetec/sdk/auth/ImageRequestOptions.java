/*
 * Subclass of the image loader's RequestOptions whose setters return ImageRequestOptions, so
 * chains that build shared default options keep this type. Every method forwards to the superclass
 * and casts its result, which holds because the superclass returns this instance or a clone of it.
 * ImageRequestManager relies on this type when it stores default options. The class is final, so
 * no further subclass can break those casts.
 */
package com.zennetec.sdk.auth;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions {
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Values outside 0 to 1 are outside the annotated range; 0.25 asks for a quarter of the
        // target size on each side.
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions skipMemoryCache(boolean flag) {
        // true makes the request bypass the memory cache; the disk cache is governed separately by
        // diskCacheStrategy.
        return (ImageRequestOptions) super.skipMemoryCache(flag);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions useAnimationPool(boolean flag) {
        return (ImageRequestOptions) super.useAnimationPool(flag);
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
    public ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions error(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }
    
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions override(int width, int height) {
        // Fixes the target size in pixels for the request instead of taking it from the view.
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
    public ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Single-transformation form; the varargs form below applies several in the order given.
        return (ImageRequestOptions) super.transform(transformation);
    }
    
    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final ImageRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.transform(transformations);
    }
    
    @Override
    @NonNull
    @CheckResult
    public <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // The value's type must match the option's type parameter Y, which the generics check at
        // compile time.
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
    public ImageRequestOptions signature(@NonNull com.bumptech.glide.load.Key value) {
        return (ImageRequestOptions) super.signature(value);
    }
    
    @Override
    @NonNull
    @CheckResult()
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }
    
    @Override
    @NonNull
    @CheckResult()
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }
    
    @Override
    @NonNull
    @CheckResult()
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }
    
    @Override
    @NonNull
    @CheckResult()
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }
    
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Options set on o overwrite the matching options already held here; ImageRequestManager
        // uses this to copy foreign options onto a fresh instance.
        return (ImageRequestOptions) super.apply(o);
    }
    
    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public ImageRequestOptions autoClone() {
        // The cast holds because autoClone returns this instance.
        return (ImageRequestOptions) super.autoClone();
    }
    
    @Override
    @SuppressWarnings("CheckResult")
    public ImageRequestOptions clone() {
        // The clone keeps this runtime class, so it can be cast back to ImageRequestOptions.
        return (ImageRequestOptions) super.clone();
    }
}
