// Stand-in for Kotlin's kotlin.text.StringsKt.appendElement: appends one element, transformed when a transform is
// given.
package text;

import functions.Transform;

public class AppendableUtils {

    public static void appendElement(StringBuilder sb, Object element, Transform<Object, ?> transform) {
        sb.append(transform != null ? transform.invoke(element) : element);
    }
}
