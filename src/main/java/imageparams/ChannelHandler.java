package imageparams;

/** Crop of the output image: type (0 none), pad colour, size and whether to return the original rectangle. */
public final class ChannelHandler {
    public int type;
    public Object padColor;
    public Object size;
    public Object returnOriginalRect;
}
