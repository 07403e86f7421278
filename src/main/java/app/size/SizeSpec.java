package app.size;

/** A requested size: width and height, each a dimension. */
public final class SizeSpec {
    public Object width;
    public Object height;
}
