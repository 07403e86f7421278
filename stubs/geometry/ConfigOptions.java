// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 19): three modes, two flags and a threshold.
package geometry;

public class ConfigOptions {
    public int firstMode;
    public int secondMode;
    public int thirdMode;
    public boolean firstFlag;
    public boolean secondFlag;
    public float threshold;

    public ConfigOptions(int kind) {
    }
}
