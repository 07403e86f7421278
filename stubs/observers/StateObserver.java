// A library's state observer.
package observers;

public interface StateObserver {
    void onStateChanged(Object state);
}
