package app.imaging;

import android.media.Image;

import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;

/**
 * Immutable wrapper class for media.Image extract only necessary parts
 */
public final class ImageFrame {
    public final int width;
    public final int height;
    public final int pixelCount;
    public final int yRowStride;
    public final int uvRowStride;
    public final int uvPixelStride;
    public final ByteBuffer yBuffer;
    public final ByteBuffer uBuffer;
    public final ByteBuffer vBuffer;

    public ImageFrame(int width, int height, int pixelCount,
                       int yRowStride, int uvRowStride,
                       int uvPixelStride, ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer) {
        this.width = width;
        this.height = height;
        this.pixelCount = pixelCount;
        this.yRowStride = yRowStride;
        this.uvRowStride = uvRowStride;
        this.uvPixelStride = uvPixelStride;
        this.yBuffer = yBuffer;
        this.uBuffer = uBuffer;
        this.vBuffer = vBuffer;
    }

    /**
     * Copies the whole capacity rather than position to limit, so the copy keeps the source's
     * offsets, byte order, mark, position and limit.
     */
    public static ByteBuffer copyBuffer(ByteBuffer original) {
        int position = original.position();
        int limit = original.limit();

        // remember the mark position, if one is set, so the copy can carry it over
        int pos = -1;
        try {
            // reset() throws when no mark is set; it moves the position, which is restored below.
            original.reset();
            pos = original.position();
        } catch (InvalidMarkException e) {
            // no mark set
        }

        ByteBuffer target;
        if (original.isDirect()) {
            target = ByteBuffer.allocateDirect(original.capacity());
        } else {
            target = ByteBuffer.allocate(original.capacity());
        }

        target.order(original.order());

        // Widening to the full capacity first makes put() copy every byte; put() leaves the source
        // position at capacity.
        original.limit(original.capacity());
        original.position(0);

        target.put(original);

        // The mark is re-created by positioning then marking; the position and limit set
        // afterwards stay at or above it, so it survives.
        if (pos != -1) {
            original.position(pos);
            original.mark();

            target.position(pos);
            target.mark();
        }

        // reset input buffer to existing bounds
        original.position(position);
        original.limit(limit);

        // reset the copied buffer to same bounds and position
        target.position(position);
        target.limit(limit);

        return target;
    }

    /**
     * Returns null when plane 0 or 2 is missing. The plane buffers are copied, so the frame stays
     * readable after the Image is closed.
     */
    public static ImageFrame fromImage(Image frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // For example, 640 x 480 gives 307200.
        int pixelCount = width * height;
        // assume YUV mode here
        if (frame.getPlanes()[0] == null || frame.getPlanes()[2] == null) {
            return null;
        }

        int yRowStride = frame.getPlanes()[0].getRowStride();
        // The chroma strides come from plane 2 only and are applied to plane 1 as well.
        int uvRowStride = frame.getPlanes()[2].getRowStride();
        int uvPixelStride = frame.getPlanes()[2].getPixelStride();

        ByteBuffer yBuffer = ImageFrame.copyBuffer(frame.getPlanes()[0].getBuffer());
        ByteBuffer vBuffer = ImageFrame.copyBuffer(frame.getPlanes()[2].getBuffer());

        ByteBuffer uBuffer = null;
        // uBuffer stays null when the chroma planes are interleaved (pixel stride 2, row stride equal
        // to the width) or when plane 1 is missing
        if (!(uvPixelStride == 2 && uvRowStride == width) && frame.getPlanes()[1] != null) {
            uBuffer = ImageFrame.copyBuffer(frame.getPlanes()[1].getBuffer());
        }

        return new ImageFrame(width, height, pixelCount, yRowStride, uvRowStride, uvPixelStride,
                yBuffer, uBuffer, vBuffer);
    }
}
