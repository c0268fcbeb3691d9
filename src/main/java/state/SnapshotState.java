/*
 * Holds a flag and an optional list of string-keyed maps in final fields. equals and hashCode both
 * cover the two fields, so two snapshots compare by content.
 */
package state;

import java.util.List;
import java.util.Map;

public class SnapshotState {
    public final boolean enabled;
    public final List<Map<String, String>> maps;

    public SnapshotState(boolean enabled, List<Map<String, String>> maps) {
        this.enabled = enabled;
        this.maps = maps;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SnapshotState other = (SnapshotState) o;

        if (this.enabled != other.enabled) return false;

        // Null maps match only null maps; otherwise List.equals compares the maps element by
        // element, in order.
        if (this.maps != null) {
            return this.maps.equals(other.maps);
        } else return other.maps == null;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination. For example, enabled true with null maps gives
        // 31 * 1 + 0 = 31.
        int result = enabled ? 1 : 0;
        result = 31 * result + (maps != null ? maps.hashCode() : 0);
        return result;
    }

    /**
     * Convenience form with maps left null.
     */
    public SnapshotState(boolean enabled) {
        this(enabled, null);
    }
}
