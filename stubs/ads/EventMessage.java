// Stand-in for the Google Mobile Ads SDK's event message (protobuf-lite): its details.
package ads;

public class EventMessage {
    public EventDetails details;

    // A builder shares this message until its first change.
    public EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder();
        builder.instance = this;
        builder.built = true;
        return builder;
    }

    public static void setDetails(EventMessage message, EventDetails details) {
        message.details = details;
    }
}
