// Stand-in for Kotlin's kotlin.collections.CollectionsKt.listOf(element): an immutable one-element list.
package app.lists;

import java.util.Collections;
import java.util.List;

public class SingletonLists {

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
