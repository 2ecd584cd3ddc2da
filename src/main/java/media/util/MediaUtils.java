package media.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

import h3.ji;
import h3.k4_2;
import h3.ll1;
import h3.x_2;
import h3.y31;

import java.util.Locale;

import n2.n_2;

public class MediaUtils {

    public static int resolveViewColor(View view, int attributeId) {
        return MaterialAttributes.resolveOrThrow(view.getContext(), attributeId, view.getClass().getCanonicalName());
    }

    public static int compositeColor(int foreground, int background, float alphaFactor) {
        // Only the background's alpha is scaled; for example, alpha 200 with alphaFactor 0.5
        // becomes 100.
        int alphaComposited = Math.round(Color.alpha(background) * alphaFactor);
        int backgroundWithAlpha = ColorUtils.setAlphaComponent(background, alphaComposited);
        return ColorUtils.compositeColors(backgroundWithAlpha, foreground);
    }

    public static int resolveThemeInt(
            Context context, int attribute, int fallbackInt) {
        // A null TypedValue for the attribute yields fallbackInt.
        TypedValue typedValue = MaterialAttributes.resolve(context, attribute);
        if (typedValue != null) {
            return typedValue.data;
        } else {
            return fallbackInt;
        }
    }

    /**
     * Null gives null, and a type without '/' throws. For example, "video/mp4" gives "video".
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
        // Null gives false here, but a type without '/' still throws.
        return "video".equals(getMimeMainType(mimeType));
    }

    public static boolean isAudioMimeType(String mimeType) {
        return "audio".equals(getMimeMainType(mimeType));
    }

    /**
     * Counts significant bits. For example, 5 (binary 101) gives 3, and 0 or any negative value
     * gives 0.
     */
    public static int bitLength(int value) {
        int bits = 0;
        while (value > 0) {
            bits++;
            value = value >>> 1;
        }
        return bits;
    }

    /**
     * An empty result from non-empty input is treated as a decode failure and throws. Empty input
     * returns an empty array.
     */
    public static byte[] base64Decode(String encoded, boolean base64UrlSafe) {
        byte[] result =
                Base64.decode(encoded, base64UrlSafe ? Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP : Base64.NO_WRAP);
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
     * ll1.
     */
    public static boolean checkVorbisHeader(int headerType, k4_2 scratch, boolean isFirstPage) {
        try {
            if (scratch.l() < 7) {
                if (!isFirstPage) {
                    throw new ll1("too short header: " + scratch.l());
                }
                return false;
            }
            if (scratch.A() != headerType) {
                if (!isFirstPage) {
                    String typeHex = String.valueOf(Integer.toHexString(headerType));
                    throw new ll1(typeHex.length() != 0 ? "expected header type ".concat(typeHex) : new String("expected header type "));
                }
                return false;
            }
            if (scratch.A() != 'v'
                    || scratch.A() != 'o'
                    || scratch.A() != 'r'
                    || scratch.A() != 'b'
                    || scratch.A() != 'i'
                    || scratch.A() != 's') {
                if (!isFirstPage) {
                    throw new ll1("expected characters 'vorbis'");
                }
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            // Any exception, ll1 included, is rethrown unchanged, without a wrapper.
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static x_2 readVorbisComment(k4_2 headerData, boolean hasMetadataHeader, boolean hasOutputHeader) throws ll1 {
        if (hasMetadataHeader) {
            checkVorbisHeader(3, headerData, false);
        }

        String vendor = headerData.e((int) headerData.J(), y31.b);
        long numCommentStrings = headerData.J();
        // Each comment takes at least a 4-byte length field, so a count above the remaining bytes
        // divided by 4 cannot fit. The check runs before the array is allocated.
        if (numCommentStrings > headerData.l() / 4) {
            throw new ll1("invalid comment count: " + numCommentStrings);
        }
        String[] comments = new String[(int) numCommentStrings];
        for (int i = 0; i < numCommentStrings; i++) {
            comments[i] = headerData.e((int) headerData.J(), y31.b);
        }

        // Checked only after all comments have been read, because the framing byte follows them.
        if (hasOutputHeader && (headerData.A() & 0x01) == 0x00) {
            throw new ll1("framing bit expected to be set");
        }
        return new x_2(vendor, comments);
    }

    public static void logAdLoadFailure(int errorCode, Throwable cause, String shownToUser) {
        q.b_2.F(new StringBuilder(31).append("Ad failed to load : ").append(errorCode).toString());
        q.b_2.n(shownToUser, cause);
        // Error code 3 is logged above but skips the final report.
        if (errorCode == 3) {
            return;
        }
        n_2.B.g.e(cause, shownToUser);
    }

    public static void logTestDeviceHint(Context context, boolean adWasMadeByGoogle) {
        String message = adWasMadeByGoogle
                ? "This request is sent from a test device."
                : String.format(Locale.ROOT,
                "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"%s\")) to get test ads"
                        + " on this device.",
                ji.f.a.l(context));
        q.b_2.F(message);
    }
}
