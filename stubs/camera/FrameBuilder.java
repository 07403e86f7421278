// Stand-in for Play services vision's frame (Frame.Builder's frame): the image bytes and their metadata.
package camera;

import java.nio.ByteBuffer;

public class FrameBuilder {
    public ByteBuffer imageData;
    public final Object metadata = new vision.FrameMetadata();

    public FrameBuilder(int unused) {
    }
}
