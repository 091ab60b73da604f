/*
 * Glide's RequestManagerRetriever calls build for each lifecycle it tracks. Because build always
 * returns ImageRequestManager, request managers from Glide are that subclass at runtime.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.zennetec.sdk.auth.ImageRequestManager;

/**
 * Generated with the app's Glide module: request managers are the app's ImageRequestManager, which GlideUtils
 * hands out.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // All four arguments pass unchanged to the subclass constructor.
        return new ImageRequestManager(glide, lifecycle, treeNode, context);
    }
}
