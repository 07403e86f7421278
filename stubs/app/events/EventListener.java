// Stand-in for a bundled library's event listener (an event code and its data).
package app.events;

import java.io.Serializable;

public interface EventListener {
    void onEvent(int code, Serializable data);
}
