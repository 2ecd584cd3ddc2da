// Stand-in for the Google Mobile Ads SDK's protobuf-lite message builder: it copies the message before the first
// change after a build.
package ads;

import java.util.function.UnaryOperator;

public class MessageBuilder {
    public Object instance;
    public boolean built;
    private final UnaryOperator<Object> copier;

    public MessageBuilder(Object instance, UnaryOperator<Object> copier) {
        this.instance = instance;
        this.copier = copier;
    }

    /**
     * Copies on every call and leaves built as it is, unlike protobuf-lite's builder, which copies
     * only a message that is still shared after a build.
     */
    public void copyOnWrite() {
        instance = copier.apply(instance);
    }

    public Object build() {
        built = true;
        return instance;
    }
}
