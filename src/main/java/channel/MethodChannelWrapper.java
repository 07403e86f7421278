package channel;

/** Settings of server-side (backend) processing: the service address, timeout and headers. */
public final class MethodChannelWrapper {
    public Object serviceUrl;
    public Object timeoutConnection;
    public Object httpHeaders;
    public Object rfidServerSideChipVerification;
}
