// An image compression plug-in's encoders by format.
package formats;

public class EncoderRegistry {
    public static final java.util.Map encoders = new java.util.HashMap();
}
