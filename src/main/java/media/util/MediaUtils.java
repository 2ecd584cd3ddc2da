/*
 * Holds stateless helpers for theme colors and integers, color blending, mime-type classification,
 * bit counting, Base64 with a URL-safe option, Vorbis comment headers and ad logging. The Vorbis
 * helpers work as a pair on one buffer. readVorbisComment first validates the header through
 * checkVorbisHeader, which advances the buffer's read position. It then reads length-prefixed
 * strings from the position where the check stopped.
 */
package media.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

import ads.AdClientUtil;
import ads.AdExceptionReporter;
import ads.ParsableByteArray;
import ads.ParserException;
import ads.VorbisCommentHeader;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import logging.AdLog;

public class MediaUtils {

    public static int resolveViewColor(View view, int attributeId) {
        // Throws instead of returning a default when the theme lacks the attribute; the view's
        // class name goes into the error message.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attributeId, view.getClass().getCanonicalName());
    }

    /**
     * Scales the background's alpha by alphaFactor, then lays that color over foreground. Example:
     * background alpha 200 with a factor of 0.5 gives alpha 100 before compositing.
     */
    public static int compositeColor(int foreground, int background, float alphaFactor) {
        int alphaComposited = Math.round(Color.alpha(background) * alphaFactor);
        int backgroundWithAlpha = ColorUtils.setAlphaComponent(background, alphaComposited);
        return ColorUtils.compositeColors(backgroundWithAlpha, foreground);
    }

    public static int resolveThemeInt(
            Context context, int attribute, int fallbackInt) {
        // Returns the raw data of the resolved value, or fallbackInt when the theme does not
        // define the attribute.
        TypedValue typedValue = MaterialAttributes.resolve(context, attribute);
        if (typedValue != null) {
            return typedValue.data;
        } else {
            return fallbackInt;
        }
    }

    /**
     * Null gives null and a string without a slash throws; otherwise the part before the first
     * slash is returned, so video/mp4 gives video.
     */
    public static String getMimeMainType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int position = mimeType.indexOf('/');
        if (position == -1) {
            throw new IllegalArgumentException("Invalid mime type: " + mimeType);
        }
        return mimeType.substring(0, position);
    }

    public static boolean isVideoMimeType(String mimeType) {
        // A null mime type gives false here, because its null main type does not equal video; a
        // string without a slash throws.
        return "video".equals(getMimeMainType(mimeType));
    }

    public static boolean isAudioMimeType(String mimeType) {
        return "audio".equals(getMimeMainType(mimeType));
    }

    /**
     * Counts bits up to the highest set bit: 5 (binary 101) gives 3. Zero and negative values give
     * 0, since the loop runs only while the value is positive.
     */
    public static int bitLength(int value) {
        int bits = 0;
        while (value > 0) {
            bits++;
            value = value >>> 1;
        }
        return bits;
    }

    public static byte[] base64Decode(String encoded, boolean base64UrlSafe) {
        byte[] result =
                Base64.decode(encoded, base64UrlSafe ? Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP : Base64.NO_WRAP);
        // An empty result from non-empty input counts as a failure; empty input returns an empty
        // array.
        if (result.length == 0 && encoded.length() > 0) {
            throw new IllegalArgumentException(encoded.length() != 0 ? "Unable to decode ".concat(encoded) : new String("Unable to decode "));
        }
        return result;
    }

    public static String base64Encode(byte[] data, boolean base64UrlSafe) {
        return Base64.encodeToString(
                data, !base64UrlSafe ? Base64.NO_WRAP : (Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
    }

    /**
     * The check reads in order one type byte and then the six characters of "vorbis", so at least
     * 7 bytes are needed. On a first page a mismatch returns false; on any other page it throws
     * ParserException.
     */
    public static boolean checkVorbisHeader(int headerType, ParsableByteArray scratch, boolean isFirstPage) {
        try {
            if (scratch.bytesLeft() < 7) {
                if (!isFirstPage) {
                    throw new ParserException("too short header: " + scratch.bytesLeft());
                }
                return false;
            }
            // Each read advances the buffer, so on success the position sits just past the six
            // characters, and on a mismatch it stays where reading stopped.
            if (scratch.readUnsignedByte() != headerType) {
                if (!isFirstPage) {
                    throw new ParserException("expected header type " + Integer.toHexString(headerType));
                }
                return false;
            }
            if (scratch.readUnsignedByte() != 'v'
                    || scratch.readUnsignedByte() != 'o'
                    || scratch.readUnsignedByte() != 'r'
                    || scratch.readUnsignedByte() != 'b'
                    || scratch.readUnsignedByte() != 'i'
                    || scratch.readUnsignedByte() != 's') {
                if (!isFirstPage) {
                    throw new ParserException("expected characters 'vorbis'");
                }
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            // Any exception, ParserException included, is rethrown unchanged, without a wrapper.
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable itself is thrown. The RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    public static VorbisCommentHeader readVorbisComment(ParsableByteArray headerData, boolean hasMetadataHeader, boolean hasOutputHeader) throws ParserException {
        if (hasMetadataHeader) {
            // With isFirstPage false, a header that does not match type 3 throws instead of
            // returning false.
            checkVorbisHeader(3, headerData, false);
        }

        // Each string is a 32-bit little-endian byte length followed by that many UTF-8 bytes; the
        // vendor string comes first.
        String vendor = headerData.readString((int) headerData.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        long numCommentStrings = headerData.readLittleEndianUnsignedInt();
        // Each comment needs at least its 4-byte length, so a larger count cannot fit. Example: 40
        // bytes left allow at most 10 comments.
        if (numCommentStrings > headerData.bytesLeft() / 4) {
            throw new ParserException("invalid comment count: " + numCommentStrings);
        }
        String[] comments = new String[(int) numCommentStrings];
        for (int i = 0; i < numCommentStrings; i++) {
            comments[i] = headerData.readString((int) headerData.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        }

        // When an output header is expected, one more byte is read, and its lowest bit must be 1.
        if (hasOutputHeader && (headerData.readUnsignedByte() & 0x01) == 0x00) {
            throw new ParserException("framing bit expected to be set");
        }
        return new VorbisCommentHeader(vendor, comments);
    }

    public static void logAdLoadFailure(int errorCode, Throwable cause, String shownToUser) {
        AdLog.i("Ad failed to load : " + errorCode);
        AdLog.e(shownToUser, cause);
        // Error code 3 is logged but not reported; any other code goes to the exception reporter
        // along with the cause.
        if (errorCode == 3) {
            return;
        }
        AdExceptionReporter.instance.reporter.report(cause, shownToUser);
    }

    public static void logTestDeviceHint(Context context, boolean adWasMadeByGoogle) {
        // When the flag is false, the message includes this device's test id from the ad client;
        // Locale.ROOT keeps the formatting independent of the device locale.
        String message = adWasMadeByGoogle
                ? "This request is sent from a test device."
                : String.format(Locale.ROOT,
                "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"%s\")) to get test ads"
                        + " on this device.",
                AdClientUtil.instance.client.testDeviceId(context));
        AdLog.i(message);
    }
}
