// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 6): a name, bytes and byte arrays.
package model;

public class ModelData {
    public final String name;
    public final byte[] bytes;
    public final byte[][] a;
    public final byte[][] b;
    public final byte[][] c;
    public final byte[][] d;
    public final int[] ints;
    public final byte[][] e;

    public ModelData(String name, byte[] bytes, byte[][] a, byte[][] b, byte[][] c, byte[][] d, int[] ints, byte[][] e) {
        this.name = name;
        this.bytes = bytes;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.ints = ints;
        this.e = e;
    }
}
