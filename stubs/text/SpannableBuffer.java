// Stand-in for emoji2's spannable builder over a text.
package text;

public class SpannableBuffer {
    public SpannableBuffer(CharSequence text) {
    }

    public void setSpan(Object span, int start, int end, int flags) {
    }
}
