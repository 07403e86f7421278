// The UI kit's dispatcher of items.
package handlers;

public interface Dispatcher {
    void dispatch(dispatch.Item item);
}
