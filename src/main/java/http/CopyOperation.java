package http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes a request body: copies the input to the request's output stream and closes both. */
public final class CopyOperation {
    public final WebRequest request;
    public final InputStream input;
    public final OutputStream output;

    public CopyOperation(WebRequest request, InputStream input, InputStream source, OutputStream output) {
        this.request = request;
        this.input = input;
        this.output = output;
    }

    public Object call() throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        output.close();
        input.close();
        return null;
    }
}
