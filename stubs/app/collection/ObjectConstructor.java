// Stand-in for the JSON binding library's object constructor.
package app.collection;

public interface ObjectConstructor {
    Object construct();
}
