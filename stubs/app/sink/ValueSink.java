// Stand-in for a bundled library's value reader interface (its readers are the implementer's own).
package app.sink;

public interface ValueSink {
}
