// Stand-in for the messaging SDK's fixed header value source.
package headers;

public class HeaderValueSource {
    public HeaderValueSource(int kind, Object value, int index) {
    }
}
