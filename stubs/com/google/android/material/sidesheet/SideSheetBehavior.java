// Stand-in for Material's side sheet behavior (obfuscated member names: its sizes, i: its drag helper, h: its state, r: set the state).
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public int l;
    public int m;
    public int n;
    public DragHelper i;
    public int h;

    public void r(int state) {
    }

    /** The sheet's drag helper. */
    public static class DragHelper {
        public boolean continueSettling() {
            return false;
        }
    }
}
