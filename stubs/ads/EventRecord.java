// Stand-in for the Google Mobile Ads SDK's event record builder (protobuf-lite): its message holds the entries and
// the event.
package ads;

import java.util.ArrayList;
import java.util.List;

public class EventRecord {
    public final Message message = new Message();

    public void addEntry(EventEntry entry) {
        message.entries.add(entry);
    }

    public void setEvent(EventBuilder builder) {
        builder.built = true;
        message.event = builder.instance;
    }

    public static class Message {
        public final List<EventEntry> entries = new ArrayList<>();
        public EventMessage event = new EventMessage();

        public EventMessage getEvent() {
            return event;
        }
    }
}
