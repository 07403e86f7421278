// Stand-in for Firebase messaging's client (k: start a token fetch if needed).
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public void k() {
    }
}
