// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics.checkNotNullParameter, as OkHttp's Kotlin build calls it.
package app.lang;

public class NullChecks {

    public static void checkNotNullParameter(Object value, String name) {
        intrinsics.NullChecks.checkParameterNotNull(value, name);
    }
}
