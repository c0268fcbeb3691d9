/*
 * Reads a NAL unit stream while removing emulation-prevention bytes, tracking the last two
 * returned bytes in prevPrev and prev. The bulk read goes through the single-byte read, so every
 * byte passes the same check.
 */
package media.mp4;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NalUnescapeInputStream extends FilterInputStream {
    public int prevPrev = -1;
    public int prev = -1;

    public NalUnescapeInputStream(InputStream in) {
        super(in);
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // Skips the emulation prevention byte 0x03 that follows two zero bytes.
        if (b == 3 && this.prevPrev == 0 && this.prev == 0) {
            // Clearing the history stops the next byte from being judged against the removed
            // zeros. For input 00 00 03 00 03, only the first 03 is dropped.
            this.prevPrev = -1;
            this.prev = -1;
            b = super.read();
        }
        this.prevPrev = this.prev;
        this.prev = b;
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (b == null) {
            throw new NullPointerException();
        } else if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return 0;
        } else {
            int c = read();
            if (c == -1) {
                return -1;
            }
            b[off] = (byte) c;
            int i = 1;
            while (i < len) {
                try {
                    int c2 = read();
                    if (c2 == -1) {
                        break;
                    }
                    b[off + i] = (byte) c2;
                    i++;
                } catch (IOException e) {
                    break;
                }
            }
            return i;
        }
    }
}
