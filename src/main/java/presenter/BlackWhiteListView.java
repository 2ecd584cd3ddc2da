package presenter;

/**
 * The screen a ListDialogHost serves; BlackWhiteListFragment is the one that implements it.
 */
public interface BlackWhiteListView {
}
