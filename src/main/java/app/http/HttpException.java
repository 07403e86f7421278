package app.http;

import java.io.IOException;

/** A transport failure talking to the face service. */
public final class HttpException extends Exception {
    public HttpException(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
