// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 18).
package geometry;

public class ShapeOptions {
    public final int a;
    public final int b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;
    public final float g;
    public final float h;
    public final float i;
    public final Vertex[] vertices;
    public final float j;
    public final float k;
    public final float l;
    public final PointBatch[] batches;
    public final float m;

    public ShapeOptions(int a, int b, float c, float d, float e, float f, float g, float h, float i, Vertex[] vertices, float j, float k, float l, PointBatch[] batches, float m) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.vertices = vertices;
        this.j = j;
        this.k = k;
        this.l = l;
        this.batches = batches;
        this.m = m;
    }
}
