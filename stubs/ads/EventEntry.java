// Stand-in for the Google Mobile Ads SDK's event log entry (only its type is used).
package ads;

public class EventEntry {
}
