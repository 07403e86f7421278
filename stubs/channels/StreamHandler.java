// Stand-in for a plug-in's event stream handler under the name the merged class uses.
package channels;

public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel();
}
