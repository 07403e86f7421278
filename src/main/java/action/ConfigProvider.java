/*
 * Interface with a single method, getStorage, which returns a ConnectionStatus.
 */
package action;

import app.conversation2.ConnectionStatus;

public interface ConfigProvider {
    ConnectionStatus getStorage();
}
