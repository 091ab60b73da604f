/*
 * Extends the image loader's request manager so that every request it starts uses this package's
 * builder and options types. as() is the single point where builders are created, and asBitmap,
 * asDrawable and the three load helpers reach their builders through the superclass, casting back
 * to ImageRequestBuilder. setRequestOptions makes sure the options stored on the manager are of
 * the package's own options class.
 */
package com.zennetec.sdk.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {
    
    /**
     * Lifecycle and tree node come from the image loader's manager machinery and decide when this
     * manager pauses, resumes and clears its requests.
     */
    public ImageRequestManager(@NonNull Glide glide,
        @NonNull Lifecycle lifecycle,
        @NonNull RequestManagerTreeNode treeNode,
        @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
    
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(
        @NonNull Class<ResourceType> resourceClass) {
        // A new builder is made on each call, with glide and context taken from the inherited
        // fields of the superclass.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }
    
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // The cast relies on the superclass building this builder through the overridden as()
        // above.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }
    
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }
    
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable) {
        // Named loadDrawable rather than load so it does not clash with the inherited load
        // overloads; the superclass load starts from a Drawable builder, which is why the result
        // is typed for Drawable.
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }
    
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }
    
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadObject(@Nullable Object o) {
        // Any model type is accepted; a null model is forwarded as is.
        return (ImageRequestBuilder<Drawable>) super.load(o);
    }
    
    @Override
    protected void setRequestOptions(@NonNull RequestOptions transforms) {
        // Options already of the subclass are stored unchanged; any other RequestOptions are
        // copied onto a fresh ImageRequestOptions, so each options object stored through this
        // method is an ImageRequestOptions and later casts to that type hold.
        if (transforms instanceof ImageRequestOptions) {
            super.setRequestOptions(transforms);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(transforms));
        }
    }
}
