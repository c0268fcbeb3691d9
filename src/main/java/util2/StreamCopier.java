package util2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a stream to another (BaseProfileEditActivity copies a picked photo to a local file). */
public final class StreamCopier {

    private StreamCopier() {
    }

    /** Copies everything left in in to out; neither stream is closed. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        return in.transferTo(out);
    }
}
