// Stand-in for Play services' remote call (run on the client with a completion source).
package app.tasks;

public interface RemoteCall {
    void accept(Object client, Object source);
}
