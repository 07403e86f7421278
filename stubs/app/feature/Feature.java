// Stand-in for Play services' feature of a service (name, version).
package app.feature;

public class Feature {
    public String name;

    public long getVersion() {
        return 0L;
    }
}
