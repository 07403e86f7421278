package integrity

import android.content.Context

/** The application context the certificate checks run with, set once. */
object CertificateStore {
    @JvmStatic var appContext: Context? = null
}

/** A certificate to compare package signatures with. */
abstract class CallbackHolder {
    abstract val bytes: ByteArray
    override fun equals(other: Any?) = other is CallbackHolder && bytes.contentEquals(other.bytes)
    override fun hashCode() = bytes.contentHashCode()
}

/** A signature's encoded certificate. */
class SignatureBytes(override val bytes: ByteArray) : CallbackHolder()

/**
 * The accepted release certificate first, then test certificates. The app sets the certificates it
 * trusts; until then the list holds an empty certificate that matches no package.
 */
object KnownCertificates {
    @JvmStatic var certificates: Array<CallbackHolder> = arrayOf(SignatureBytes(ByteArray(0)))
}
