// Stand-in for the Google Mobile Ads SDK's tagged value.
package ads;

public class TaggedValue {
    public final Object value;
    public final Object tag;

    public TaggedValue(Object value, Object tag) {
        this.value = value;
        this.tag = tag;
    }
}
