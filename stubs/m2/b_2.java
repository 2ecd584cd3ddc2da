// Stand-in for the ads SDK's InitializationStatus (shrunk name m2.b_2).
package m2;

public class b_2 {
}
