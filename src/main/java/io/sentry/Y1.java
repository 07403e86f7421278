package io.sentry;

/**
 * One face of the face core's frame debug output (h holds its orientation); built with a scope
 * cache (h), the converter of the breadcrumbs queue: breadcrumbs to JSON bytes and back, with the
 * cache's options' serializer.
 */
public final class Y1 {
    public final int kind;
    public Object h;

    public Y1() {
        this(0);
    }

    public Y1(int kind) {
        this.kind = kind;
    }

    public Y1(io.sentry.cache.h_2 scopeCache) {
        this(-1);
        this.h = scopeCache;
    }

    public Object from(byte[] bytes) {
        return ((io.sentry.cache.h_2) h).a.getSerializer().deserialize(
                new java.io.InputStreamReader(new java.io.ByteArrayInputStream(bytes), java.nio.charset.StandardCharsets.UTF_8), Object.class);
    }

    public byte[] toBytes(Object value) throws java.io.IOException {
        java.io.StringWriter writer = new java.io.StringWriter();
        ((io.sentry.cache.h_2) h).a.getSerializer().serialize(value, writer);
        return writer.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
