// Stand-in for emoji2's span factory callback (the buffer it fills, add a span for a match).
package text;

public interface SpanCallback {
    SpannableBuffer getSpannableBuffer();

    boolean applySpanFromInput(CharSequence text, int start, int end, ComposingInfo info);
}
