package configuration;

/** Detect request configuration: only the central face, the attributes and quality checks, output image parameters. */
public final class MethodChannelWrapper {
    public Object onlyCentralFace;
    public Object attributes;
    public Object quality;
    public Object outputImageParams;
}
