// Stand-in for a library's merged option object of unknown role (AppConstants' second holder), kept by kind.
package flags;

public class FeatureFlags {
    public final int kind;

    public FeatureFlags(int kind) {
        this.kind = kind;
    }
}
