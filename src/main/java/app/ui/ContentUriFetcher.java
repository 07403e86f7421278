/*
 * Produces fetch results for four kinds of image input, picked by the kind given to the
 * constructor: a content URI, a Bitmap, a ByteBuffer, or a Drawable. The constructor's first
 * argument lands in $this_content and its third in $this_options, so for a content URI the context
 * comes first and the URI last, as ContentUriFetcherFactory passes them. Byte-based inputs become
 * an ImageSource paired with a ContextProvider of kind 3, while bitmaps and drawables come back
 * directly as DrawableResult.
 */
package app.ui;


import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import bytes.Okio;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import decode.ImageSource;

import request.Options;

import fetch.DrawableResult;
import fetch.Fetcher;
import fetch.SourceResult;

import imaging.Defaults;

import kotlin.Result;

import app.delegate.DataCleaner;

public final class ContentUriFetcher implements Fetcher {
    public final int $i;
    public final Object $this_content;
    public final Object $this_options;

    public ContentUriFetcher(Object obj, int i, Object obj2) {
        this.$i = i;
        this.$this_content = obj;
        this.$this_options = obj2;
    }

    @Override // fetch.Fetcher
    public final Object fetch(Continuation continuation) throws java.io.IOException {
        Object m;
        int i = this.$i;
        Object obj = this.$this_options;
        Object obj2 = this.$this_content;
        switch (i) {
            case 0:
                Uri uri = (Uri) obj;
                Context context = (Context) obj2;
                try {
                    // Any throwable from opening the stream becomes a Result failure, which is
                    // then mapped to null; a resolver that returns null ends up the same way, so
                    // both cases raise the IllegalStateException below naming the URI.
                    m = context.getContentResolver().openInputStream(uri);
                } catch (Throwable th) {
                    m = kotlin.ResultKt.createFailure(th);
                }
                if (m instanceof Result.Failure) {
                    m = null;
                }
                InputStream inputStream = (InputStream) m;
                if (inputStream == null) {
                    throw new IllegalStateException(("Unable to open '" + uri + "'.").toString());
                }
                ImageSource imageSource = new ImageSource(Okio.d(Okio.m(inputStream)), new ContextProvider(context, 3), null);
                // The resolver's MIME type may be null and is passed on unchecked.
                String type = context.getContentResolver().getType(uri);
                return new SourceResult(imageSource, type, 3);
            case 1:
                // Kind 1 wraps the bitmap with resources taken from the request options and
                // reports false, since no conversion took place.
                return new DrawableResult(new BitmapDrawable(((Options) obj).a.getResources(), (Bitmap) obj2), false, 2);
            case 2:
                ByteBuffer byteBuffer = (ByteBuffer) obj2;
                try {
                    okio.Buffer outputBuffer = new okio.Buffer();
                    // Writing copies the ByteBuffer's remaining bytes into the okio buffer and
                    // advances its position; the finally block resets the position to 0 whether or
                    // not building the result throws, so the caller's ByteBuffer can be read
                    // again.
                    outputBuffer.write(byteBuffer);
                    Context context2 = ((Options) obj).a;
                    return new SourceResult(new ImageSource(outputBuffer, new ContextProvider(context2, 3), null), null, 2);
                } finally {
                    ((Buffer) byteBuffer).position(0);
                }
            default:
                boolean z = false;
                Bitmap.Config[] configArr = Defaults.CONFIGS;
                Drawable drawable = (Drawable) obj2;
                // Vector drawables, including the compat type, become bitmaps sized from
                // the request options. Other drawables pass through, and the boolean records
                // whether a conversion happened.
                if ((drawable instanceof VectorDrawable) || (drawable instanceof VectorDrawableCompat)) {
                    z = true;
                }
                if (z) {
                    Options options = (Options) obj;
                    Bitmap bitmap = DataCleaner.toBitmap(drawable, options.b, options.d, options.e, options.f);
                    Resources resources = options.a.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }
                return new DrawableResult(drawable, z, 2);
        }
    }
}
