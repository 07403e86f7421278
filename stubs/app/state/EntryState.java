// Stand-in for a bundled library's entry state (enabled flag, count).
package app.state;

public class EntryState {
    public boolean enabled;
    public int count;
}
