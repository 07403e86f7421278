/*
 * Creates a ContentUriFetcher of kind 0 for URIs whose scheme is exactly content, reusing the
 * context given at construction.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import request.Options;

import imageloader.ImageLoader;

import fetch.Factory;
import fetch.Fetcher;

public final class ContentUriFetcherFactory implements Factory {
    public final Context context;

    public ContentUriFetcherFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override // fetch.Factory
    public final Fetcher create(Object obj, Options options, ImageLoader imageLoader) {
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        // Any other scheme, a null one included, returns null and no fetcher is made. The data is
        // cast to Uri before any check, so data of another type fails with ClassCastException.
        if (!Intrinsics.areEqual(uri.getScheme(), "content")) {
            return null;
        }
        return new ContentUriFetcher(this.context, 0, uri);
    }
}
