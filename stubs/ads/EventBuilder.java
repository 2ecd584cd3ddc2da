// Stand-in for the Google Mobile Ads SDK's event message builder (protobuf-lite).
package ads;

public class EventBuilder {
    public EventMessage instance = new EventMessage();
    public boolean built;

    public void copyOnWrite() {
        EventMessage copy = new EventMessage();
        copy.details = instance.details;
        instance = copy;
    }
}
