/*
 * The three outcomes a detection run reports; CallbackTask picks one by its action code.
 */
package app.liveness;

public interface DetectionCallback {
    void onCancel();

    void onFailure();

    void onSuccess();
}
