// Stand-in for Material's bottom sheet behavior (obfuscated member names: inset flags and sizes).
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;
    public int v_3;
    public int w;

    public void I() {
    }
}
