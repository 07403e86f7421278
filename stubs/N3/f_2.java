// Stand-in for the datatransport context provider under its obfuscated name.
package N3;

import android.content.Context;

public class f_2 {
    public f_2(Context context) {
    }
}
