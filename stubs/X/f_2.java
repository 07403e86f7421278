// Stand-in for androidx's content info (API 25+) under its obfuscated name.
package X;

import android.content.ClipDescription;
import android.net.Uri;

public class f_2 {
    public f_2(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
