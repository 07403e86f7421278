// Stand-in for Play services' base binder proxy under its obfuscated name (r: the binder, s: the descriptor).
package V2;

import android.os.IBinder;

public class a_2 {
    public IBinder r;
    public String s;
}
