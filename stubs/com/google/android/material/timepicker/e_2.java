// Stand-in for Material's time picker view piece under its obfuscated name (g: update it).
package com.google.android.material.timepicker;

public class e_2 {
    public void g() {
    }
}
