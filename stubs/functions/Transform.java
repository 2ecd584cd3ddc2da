// Stand-in for Kotlin's kotlin.jvm.functions.Function1: a function of one argument.
package functions;

public interface Transform<T, R> {
    R invoke(T t);
}
