/*
 * Robolectric tests of MediaUtils helpers: MIME type parsing, bitLength, Base64 in standard and
 * URL-safe forms along with its error message, and the Vorbis packet header check. That check
 * returns false or throws depending on its last flag.
 */
package media.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ads.ParsableByteArray;
import ads.ParserException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {

    @Test
    public void mimeMainType() {
        assertEquals("video", MediaUtils.getMimeMainType("video/mp4"));
        assertTrue(MediaUtils.isAudioMimeType("audio/ogg"));
        assertNull(MediaUtils.getMimeMainType(null));
        // A type with no slash throws IllegalArgumentException, while null, as above, simply gives
        // null.
        assertThrows(IllegalArgumentException.class, () -> MediaUtils.isVideoMimeType("video"));
    }

    @Test
    public void bitLength() {
        // 5 is binary 101, which takes three bits; Integer.MAX_VALUE takes 31, and -1 gives 0.
        assertEquals(3, MediaUtils.bitLength(5));
        assertEquals(31, MediaUtils.bitLength(Integer.MAX_VALUE));
        assertEquals(0, MediaUtils.bitLength(-1));
    }

    @Test
    public void base64RoundTripAndDecodeError() {
        byte[] data = {(byte) 0xfb, (byte) 0xff, 0x00, 0x41};
        String urlSafe = MediaUtils.base64Encode(data, true);
        assertEquals("-_8AQQ", urlSafe);
        assertArrayEquals(data, MediaUtils.base64Decode(urlSafe, true));
        // The standard form round-trips when the same flag is used for encoding and decoding.
        assertArrayEquals(data, MediaUtils.base64Decode(MediaUtils.base64Encode(data, false), false));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> MediaUtils.base64Decode("!!", false));
        // The message quotes the input that could not be decoded.
        assertEquals("Unable to decode !!", e.getMessage());
    }

    @Test
    public void vorbisHeader() {
        // Packet type 1 followed by the letters of "vorbis".
        byte[] header = {1, 'v', 'o', 'r', 'b', 'i', 's'};
        assertTrue(MediaUtils.checkVorbisHeader(1, new ParsableByteArray(header), false));
        // This asks for type 3 on a type-1 packet. With the last flag true, the mismatch returns
        // false; with it false, the check throws.
        assertFalse(MediaUtils.checkVorbisHeader(3, new ParsableByteArray(header), true));
        ParserException e = assertThrows(ParserException.class, () -> MediaUtils.checkVorbisHeader(3, new ParsableByteArray(header), false));
        assertEquals("expected header type 3", e.getMessage());
    }
}
