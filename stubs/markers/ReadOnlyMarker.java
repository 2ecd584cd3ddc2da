// Stand-in for Kotlin's kotlin.jvm.internal.markers.KMappedMarker: marks a read-only collection or iterator.
package markers;

public interface ReadOnlyMarker {
}
