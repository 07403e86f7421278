// Stand-in for a merged obfuscated class (kind 14: the UI kit's form fields rendering builder) holding one value.
package io.sentry;

public final class TapeElementAdapter {
    public final int kind;
    public Object value;

    public TapeElementAdapter(int kind) {
        this.kind = kind;
    }
}
