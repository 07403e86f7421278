// Stand-in for Firebase messaging's wakeful intent helper (obfuscated name): finishes a message intent.
package n4;

import android.content.Intent;

public final class C_2 {
    public static void b(Intent intent) {
    }
}
