// Stand-in for Firebase's transport registrar (its transport factories; none is here).
package com.google.firebase.datatransport;

import components.ContextHolder;

public class TransportRegistrar {
    public static Object a(ContextHolder container) {
        return null;
    }

    public static Object b(ContextHolder container) {
        return null;
    }

    public static Object c(ContextHolder container) {
        return null;
    }
}
