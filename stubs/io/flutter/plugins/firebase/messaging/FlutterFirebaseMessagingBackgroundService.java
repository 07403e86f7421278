// Firebase messaging's background service: its background executor (p), which runs a message's Dart callback (D).
package io.flutter.plugins.firebase.messaging;

public class FlutterFirebaseMessagingBackgroundService {
    public static Executor p;

    public static class Executor {
        public void D(android.content.Intent intent, java.util.concurrent.CountDownLatch latch) {
        }
    }
}
