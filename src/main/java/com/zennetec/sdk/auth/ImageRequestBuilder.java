/*
 * Gives the image loader's request builder a return type of its own, so that chained option calls
 * stay typed as ImageRequestBuilder rather than the plain RequestBuilder. Each override calls the
 * superclass method, which does the real work of recording the option, and casts the result back
 * to this subclass. A builder is created through ImageRequestManager.as(), which is the only place
 * shown that calls the package-private constructor. The casts are valid only while the superclass
 * returns either this builder or a copy of the same runtime class.
 */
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    
    /**
     * The constructor is package-private, so code outside this package gets builders only from
     * ImageRequestManager; transcodeClass fixes the resource type the finished request delivers,
     * such as Bitmap or Drawable.
     */
    ImageRequestBuilder(@NonNull Glide glide,
        RequestManager requestManager,
        @Nullable Class<TranscodeType> transcodeClass,
        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> addListener(
        @Nullable RequestListener<TranscodeType> requestListener) {
        // addListener appends to any listeners already registered, while listener() replaces them;
        // the two differ only in that respect here, since both just narrow the superclass result.
        return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }
    
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges every option set on requestOptions into this builder; options given later in the
        // chain overwrite those merged here.
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The copy keeps the runtime class, which is why the cast holds; change a copy when one
        // base builder must feed several different requests.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> decode(
        @NonNull Class<?> resourceClass) {
        // Sets the resource class the decoder must produce before transcoding, which may differ
        // from TranscodeType.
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
    public ImageRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // A null drawable passes straight to the superclass, which then shows no placeholder.
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> listener(
        @Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        // Java picks among the three load overloads by the argument's static type, so a variable
        // declared as Uri goes to load(Uri) even if it is also passed around as Object elsewhere.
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
        // Catch-all model overload; which loader handles the object is decided by the registered
        // model loaders, not by this method.
        return (ImageRequestBuilder<TranscodeType>) super.load(o);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    public ImageRequestBuilder<TranscodeType> overrideSize(int sideLength) {
        // Not an override but a new name over the one-argument override, which asks for a square
        // target, so overrideSize(200) behaves like override(200, 200).
        return (ImageRequestBuilder<TranscodeType>) super.override(sideLength);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> override(
        int width,
        int height) {
        // Width and height are target pixel sizes for decoding and transformations.
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.error(drawable);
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
    public ImageRequestBuilder<TranscodeType> signature(
        @NonNull com.bumptech.glide.load.Key value) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(value);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(
        @FloatRange(from = 0,
            to = 1) float v) {
        // The annotation documents the accepted range 0 to 1; 0.5 asks for half the target width
        // and height.
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(v);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean b) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(b);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> transform(
        @NonNull Transformation<Bitmap> bitmapTransformation) {
        // Accepts one Bitmap transformation; applying more than one transformation needs a
        // composite or the options class's varargs form.
        return (ImageRequestBuilder<TranscodeType>) super.transform(bitmapTransformation);
    }
    
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean b) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(b);
    }
}
