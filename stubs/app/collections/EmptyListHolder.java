// Stand-in for Kotlin's kotlin.collections.EmptyList: the shared immutable empty list.
package app.collections;

import java.util.Collections;
import java.util.List;

public class EmptyListHolder {
    public static final List INSTANCE = Collections.EMPTY_LIST;
}
