// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 5): a float array, floats, a time and a byte.
package app.ipc2;

public class SensorData {
    public final float[] values;
    public final float a;
    public final float b;
    public final long time;
    public final byte flag;
    public final float c;
    public final float d;

    public SensorData(float[] values, float a, float b, long time, byte flag, float c, float d) {
        this.values = values;
        this.a = a;
        this.b = b;
        this.time = time;
        this.flag = flag;
        this.c = c;
        this.d = d;
    }
}
