// Stand-in for a library merged holder under its obfuscated name (j: its value).
package g1;

import android.content.ClipDescription;
import android.net.Uri;

public class m_2 {
    public Object j;

    public m_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
    }
}
