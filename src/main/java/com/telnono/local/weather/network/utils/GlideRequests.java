/*
 * Narrows the return types of Glide's RequestManager so that every request it hands out is typed
 * as GlideRequest. The options methods on such a request can then be chained without casts. Each
 * override calls the base method and casts the result. The casts hold because the base class
 * builds its requests through as(), which is overridden here to create GlideRequest. Options set
 * on the manager are kept as GlideOptions, because plain RequestOptions are wrapped first.
 */
package com.telnono.local.weather.network.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * This Class contain All the requests by GLIDE
 *
 */
public class GlideRequests extends com.bumptech.glide.RequestManager {

    /**
     * Takes the same four arguments as the base RequestManager and passes them on unchanged.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every typed load and the asBitmap, asGif, asDrawable and asFile helpers end up here, so
        // this is the single place that creates GlideRequest.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable final Bitmap bitmap) {
        // Loads the bitmap into a Drawable request. The cast is valid because the request comes
        // from as().
        return (GlideRequest<Drawable>)super.load(bitmap);
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable final Drawable drawable) {
        return (GlideRequest<Drawable>)super.load(drawable);
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable final Uri uri) {
        return (GlideRequest<Drawable>)super.load(uri);
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable final File file) {
        return (GlideRequest<Drawable>)super.load(file);
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable final Integer resourceId) {
        return (GlideRequest<Drawable>)super.load(resourceId);
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable final Object model) {
        return (GlideRequest<Drawable>)super.load(model);
    }

    @SuppressWarnings("unused")
    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        // Deprecated in the base class, and kept only so the return type is still narrowed.
        return (GlideRequest<Drawable>)super.load(url);
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequest<Drawable>)super.load(bytes);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        // Returns a File request that fetches the source data into the cache rather than decoding
        // it for display.
        return (GlideRequest<File>)super.downloadOnly();
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // Shorthand for downloadOnly() followed by a load of the given model.
        return (GlideRequest<File>)super.download(model);
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>)super.asFile();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>)super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable final String string) {
        return (GlideRequest<Drawable>)super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>)super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>)super.asGif();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already GlideOptions pass through unchanged.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Wrap plain options so the stored options are always GlideOptions.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Replaces the manager's default options and returns this manager cast to GlideRequests,
        // so calls can be chained.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Merges the given options into the existing defaults instead of replacing them, and
        // returns this manager for chaining.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }
}
