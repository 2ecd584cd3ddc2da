// Stand-in for the Google Mobile Ads SDK's copy of Tink's Keyset: a primary key id and the keys.
package ads;

public interface EntrySet {
    int getPrimaryId();

    Iterable<SetEntry> getEntries();
}
