// A dependency library's provider of a value.
package inject;

public interface ValueProvider {
    Object get();
}
