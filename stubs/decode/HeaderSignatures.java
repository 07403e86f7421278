// The image loader's animated-image header signatures.
package decode;

public class HeaderSignatures {
    public static final okio.ByteString HEADER = okio.ByteString.encodeUtf8("GIF89a");
    public static final okio.ByteString ALTERNATE_HEADER = okio.ByteString.encodeUtf8("GIF87a");
}
