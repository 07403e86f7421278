// Stand-in for the messaging SDK's header value source read from a header factory.
package providers;

public class FactoryHeaderSource {
    public FactoryHeaderSource(headers.HeaderFactory factory, Object value, int index) {
    }
}
