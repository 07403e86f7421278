/*
 * Supplies a new ImageCache built from a default CacheBuilder on every invoke; INSTANCE is a
 * shared, ready-made provider.
 */
package app.ui;

import imagecache.CacheBuilder;
import imagecache.ImageCache;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultProvider extends Lambda implements Function0 {
    public static final DefaultProvider INSTANCE = new DefaultProvider(0);

    public DefaultProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new ImageCache(new CacheBuilder());
    }
}
