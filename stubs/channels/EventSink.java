// Stand-in for a plug-in's event sink under the name the merged class uses.
package channels;

public interface EventSink {
    void error(String code, String message);
}
