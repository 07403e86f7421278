// Stand-in for the UI kit's font prefetch task (host: its font host).
package components;

public class FontPrefetchTask {
    public Object host;
}
