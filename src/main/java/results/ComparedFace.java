package results;

import image.ImageInfo;

/** One side of a face comparison: image index, image, face index and the detected face. */
public final class ComparedFace {
    public final int imageIndex;
    public final ImageInfo image;
    public final Integer faceIndex;
    public final FaceDetection face;

    public ComparedFace(int imageIndex, ImageInfo image, Integer faceIndex, FaceDetection face) {
        this.imageIndex = imageIndex;
        this.image = image;
        this.faceIndex = faceIndex;
        this.face = face;
    }
}
