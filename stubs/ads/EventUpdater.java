// Stand-in for the Google Mobile Ads SDK's callback that updates an event record.
package ads;

public interface EventUpdater {
    void update(EventRecord record);
}
