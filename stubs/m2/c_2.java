// Stand-in for the ads SDK's OnInitializationCompleteListener (shrunk name m2.c_2).
package m2;

public interface c_2 {
    void a(b_2 initializationStatus);
}
