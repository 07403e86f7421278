/*
 * Builds one of several objects on demand from a stored context, picking it by the kind given at
 * construction; each invoke calls the matching builder again. Kind 3 is the one the fetchers and
 * decoders in this package pair with an ImageSource.
 */
package app.ui;

import bytes.CacheKeys;

import files.FileExtensions;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import vector.AnimatedIconHolder;

import client.ApiClient;

import diskcache.CacheOptionsBuilder;

import imaging.Defaults;

import loader.Builder;

import java.io.File;

public final class ContextProvider extends Lambda implements Function0 {
    public final int kind;
    public final Context context;

    public ContextProvider(Context context, int i) {
        super(0);
        this.kind = i;
        this.context = context;
    }

    @Override // functions.Function0
    public Object invoke() {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                // Kind 0 configures a disk cache with ratio 0 and a fixed cap of 20,000,000 bytes,
                // placed in a named subfolder of the app cache directory; the resolved folder goes
                // through a helper before it is stored on the builder.
                CacheOptionsBuilder builder = new CacheOptionsBuilder();
                builder.ratio = 0.0d;
                builder.maxBytes = 20000000L;
                File cacheDir = context.getCacheDir();
                Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
                File resolve = FileExtensions.resolve(cacheDir, "zendesk_conversationkit_image_cache");
                String directoryKey = CacheKeys.DIRECTORY;
                builder.directory = io.sentry.hints.i_2.h(resolve);
                return builder.build();
            case 1:
                return new Builder(context).build();
            case 2:
                return new ApiClient(context);
            // Kinds 3 and 4 make the same call, as do kinds 5 and 6; any other kind loads a
            // different icon resource.
            case 3:
                return Defaults.create(context);
            case 4:
                return Defaults.create(context);
            case 5:
                return AnimatedIconHolder.load(context, 2131165603);
            case 6:
                return AnimatedIconHolder.load(context, 2131165603);
            default:
                return AnimatedIconHolder.load(context, 2131165604);
        }
    }
}
