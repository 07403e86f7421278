/*
 * Callback interface that receives one result as a string.
 */
package app.camera;

public interface ResultListener {
    void onResult(String result);
}
