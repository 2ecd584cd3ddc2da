// Stand-in for androidx.cardview's package-private CardViewDelegate: the card a CardViewImpl works on.
package ui.cardview;

public interface CardHost {
}
