// Stand-in for the engine's message reply under the name the merged class uses.
package channels;

public interface Reply {
    void reply(Object reply);
}
