/*
 * Root callback type; BaseUiFragment keeps a host implementing it as uiListener.
 */
package liveness.ui;

public interface ActivityListener {
    void onActivityEvent();
}
