// Stand-in for kotlin-stdlib's appendElement, which is internal to kotlin.text: appends one element, transformed when a
// transform is given.
package text;

import kotlin.jvm.functions.Function1;

public class AppendableUtils {

    /**
     * kotlin-stdlib's version takes any Appendable, not only a StringBuilder.
     */
    public static void appendElement(StringBuilder sb, Object element, Function1<Object, ?> transform) {
        sb.append(transform != null ? transform.invoke(element) : element);
    }
}
