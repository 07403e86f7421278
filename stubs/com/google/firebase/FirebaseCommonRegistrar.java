// Stand-in for Firebase common's registrar (a: the installer name as a version string).
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String installer) {
        return installer;
    }
}
