/*
 * Callback interface that receives an event as a key string paired with a message.
 */
package app.camera;

public interface EventListener {
    void onEvent(String keyCodeKey, String message);
}
