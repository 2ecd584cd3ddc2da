// Stand-in for the Google Mobile Ads SDK's copy of Tink's KeysetInfo.KeyInfo: a key's type name, status, prefix and id.
package ads;

import com.google.android.gms.internal.ads.e9;
import com.google.android.gms.internal.ads.f9;

public class EntryInfo {
    public String name;
    public e9 status;
    public f9 prefix;
    public int id;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new EntryInfo(), m -> {
            EntryInfo from = (EntryInfo) m;
            EntryInfo copy = new EntryInfo();
            copy.name = from.name;
            copy.status = from.status;
            copy.prefix = from.prefix;
            copy.id = from.id;
            return copy;
        });
    }

    /**
     * These setters accept null, unlike protobuf-lite's generated setters for string and enum
     * fields, which throw NullPointerException.
     */
    public static void setName(EntryInfo info, String name) {
        info.name = name;
    }

    public static void setStatus(EntryInfo info, e9 status) {
        info.status = status;
    }

    public static void setPrefix(EntryInfo info, f9 prefix) {
        info.prefix = prefix;
    }

    public static void setId(EntryInfo info, int id) {
        info.id = id;
    }

    @Override
    public String toString() {
        return "key_info { type_url: " + name + " status: " + status + " key_id: " + id + " output_prefix_type: " + prefix + " }";
    }
}
