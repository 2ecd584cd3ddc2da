/*
 * Builds one string from a sequence: the prefix, then the elements joined by a separator, then a
 * truncation marker if a limit was passed, then the postfix. Mask bits pick defaults for arguments
 * before the null checks run. Each kept element is appended through AppendableUtils.appendElement
 * with the given transform.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class SequenceJoinKt extends SequenceBase {
    // The passed prefix, postfix, truncation marker and transform are used unless the mask asks for their defaults.
    public static String joinToString(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask) {
        // Bit 1 gives a comma-space separator, bit 2 an empty prefix, bit 4 an empty postfix, bit
        // 8 no limit and bit 16 three dots, and any combination may be set.
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        CharSequence postfixValue = "";
        // Prefix, postfix and truncation marker get their defaults only when bits 2, 4 and 16 are
        // set; otherwise the passed ones are used.
        CharSequence prefixValue = (mask & 2) != 0 ? "" : prefix;
        if ((mask & 4) == 0) {
            postfixValue = postfix;
        }
        int limitValue = (mask & 8) != 0 ? -1 : limit;
        CharSequence truncatedValue = (mask & 16) != 0 ? "..." : truncated;
        Intrinsics.checkNotNullParameter(sequence, "$this$joinToString");
        Intrinsics.checkNotNullParameter(separator, "separator");
        Intrinsics.checkNotNullParameter(prefixValue, "prefix");
        Intrinsics.checkNotNullParameter(postfixValue, "postfix");
        Intrinsics.checkNotNullParameter(truncatedValue, "truncated");
        StringBuilder sb = new StringBuilder();
        sb.append(prefixValue);
        int count = 0;
        for (Iterator iterator = sequence.iterator(); iterator.hasNext(); ) {
            Object element = iterator.next();
            count++;
            // The separator is written before the limit check, so with limit 2 over a, b, c the
            // third pass appends ", " and then breaks, giving "a, b, ...".
            if (count > 1) {
                sb.append(separator);
            }
            if (limitValue < 0 || count <= limitValue) {
                text.AppendableUtils.appendElement(sb, element, transform);
            } else {
                break;
            }
        }
        // A negative limit never truncates. With limit 0, the first element breaks the loop and
        // only the marker sits between the prefix and the postfix.
        if (limitValue >= 0 && count > limitValue) {
            sb.append(truncatedValue);
        }
        sb.append(postfixValue);
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "joinTo(StringBuilder(), …ed, transform).toString()");
        return result;
    }
}
