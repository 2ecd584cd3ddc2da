// Stand-in for the Google Mobile Ads SDK's event details (only its type is used).
package ads;

public class EventDetails {
}
