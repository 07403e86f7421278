// Stand-in for Play services vision's frame metadata: size and rotation (in quarter turns).
package vision;

public class FrameMetadata {
    public int width;
    public int height;
    public int rotation;
}
