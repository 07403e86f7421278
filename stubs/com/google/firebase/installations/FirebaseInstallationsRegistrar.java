// Stand-in for Firebase Installations' registrar (its installations factory; none is here).
package com.google.firebase.installations;

import components.ContextHolder;

public class FirebaseInstallationsRegistrar {
    public static Object a(ContextHolder container) {
        return null;
    }
}
