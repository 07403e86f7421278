// Stand-in for the compat HTML parser (androidx's HtmlCompat under another name), on the framework's Html.
package html;

import android.text.Html;
import android.text.Spanned;

public final class HtmlText {
    public static Spanned fromHtml(String source, int flags) {
        return Html.fromHtml(source, flags);
    }
}
