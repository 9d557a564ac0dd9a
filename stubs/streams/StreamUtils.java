package streams;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Play services' stream utilities: reads a stream whole, handing on to Guava.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** All the bytes left in the stream; closes it when asked to. */
    public static byte[] readFully(InputStream in, boolean close) throws IOException {
        try {
            return ByteStreams.toByteArray(in);
        } finally {
            if (close) {
                in.close();
            }
        }
    }
}
