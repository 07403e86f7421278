// An EXIF reader (rotation of an image).
package exif;

public class ExifReader {
    public ExifReader(java.io.InputStream stream) {
    }

    public int getRotationDegrees() {
        return 0;
    }
}
