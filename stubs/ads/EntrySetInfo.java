// Stand-in for the Google Mobile Ads SDK's copy of Tink's KeysetInfo: the primary key id and each key's info.
package ads;

import java.util.ArrayList;
import java.util.List;

public class EntrySetInfo {
    public int primaryId;
    public final List<EntryInfo> infos = new ArrayList<>();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new EntrySetInfo(), m -> {
            EntrySetInfo from = (EntrySetInfo) m;
            EntrySetInfo copy = new EntrySetInfo();
            copy.primaryId = from.primaryId;
            copy.infos.addAll(from.infos);
            return copy;
        });
    }

    public static void setPrimaryId(EntrySetInfo info, int primaryId) {
        info.primaryId = primaryId;
    }

    /**
     * Accepts a null entry, unlike protobuf-lite's generated repeated-field adder, which throws
     * NullPointerException.
     */
    public static void addInfo(EntrySetInfo info, EntryInfo entry) {
        info.infos.add(entry);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("primary_key_id: ").append(primaryId);
        for (EntryInfo entry : infos) {
            sb.append('\n').append(entry);
        }
        return sb.toString();
    }
}
