package io.sentry.internal.debugmeta;

/** The face core's version info after init (tag 23): first = core version, second = core mode. */
public final class VariantHolder {
    public final int tag;
    public final Object first;
    public final Object second;

    public VariantHolder(Object first, int tag, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }
}
