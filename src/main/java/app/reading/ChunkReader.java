package app.reading;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.Callable;

/** Reads size bytes at offset from a file channel (one chunk of the face core's resource). */
public final class ChunkReader implements Callable<byte[]> {
    public final long offset;
    public final int size;
    public final FileChannel channel;

    public ChunkReader(long offset, int size, FileChannel channel) {
        this.offset = offset;
        this.size = size;
        this.channel = channel;
    }

    @Override
    public byte[] call() throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        while (buffer.hasRemaining() && channel.read(buffer, offset + buffer.position()) > 0) {
            // keep reading until the chunk is full or the file ends
        }
        return buffer.array();
    }
}
