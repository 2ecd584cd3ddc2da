// Stand-in for the Google Mobile Ads SDK's embedded copy of ExoPlayer's ParsableByteArray: bytes read from a
// position onwards.
package h3;

import java.nio.charset.Charset;

public class k4_2 {
    public final byte[] data;
    public int position;

    public k4_2(byte[] data) {
        this.data = data;
    }

    // bytes left to read
    public int l() {
        return data.length - position;
    }

    // one unsigned byte
    public int A() {
        return data[position++] & 0xFF;
    }

    // a little-endian unsigned 32-bit value
    public long J() {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (long) A() << (8 * i);
        }
        return value;
    }

    // a string of the given byte length
    public String e(int length, Charset charset) {
        String value = new String(data, position, length, charset);
        position += length;
        return value;
    }
}
