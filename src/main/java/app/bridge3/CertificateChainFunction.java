/*
 * Wraps ImageUtils.generateCertificateChain as a one-argument Kotlin function reference, so it can
 * be passed wherever a Function1 is expected. GENERATE_CERTIFICATE_CHAIN is the shared instance.
 */
package app.bridge3;

public final class CertificateChainFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Arity 1, the owner class, the name and the JVM signature describe the referenced method; the
     * final flag is passed through to FunctionReferenceImpl.
     */
    public static final CertificateChainFunction GENERATE_CERTIFICATE_CHAIN = new CertificateChainFunction(1, ImageUtils.class, "generateCertificateChain", "generateCertificateChain(Lcom/ralnevio/documentreader/api/results/rfid/CertificateChain;)Lorg/json/JSONObject;", 1);

    @Override
    public final Object invoke(Object certificateChain) {
        // A ClassCastException is thrown if the argument is not a Certificate.
        return ImageUtils.generateCertificateChain((app.reader.model.Certificate) certificateChain);
    }

    public CertificateChainFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
