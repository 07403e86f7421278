/*
 * Renders a space-separated list of name/version tokens: a fixed set captured at construction,
 * followed by whatever is currently in a shared set held by a ProxyHandler, whose target is locked
 * while it is read.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {

    public final String versionsText;
    public final ProxyHandler store;

    public LibraryVersionSet(Set<LibraryVersion> versions, ProxyHandler store) {
        this.versionsText = joinVersions(versions);
        this.store = store;
    }

    /**
     * Each entry becomes name/version, with single spaces between entries, in the set's iteration
     * order. For example, two entries give "core/1.0 ui/2.1", and an empty set gives an empty
     * string.
     */
    public static String joinVersions(Set<LibraryVersion> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion v = it.next();
            sb.append(v.libraryName).append('/').append(v.version);
            if (it.hasNext()) sb.append(' ');
        }
        return sb.toString();
    }

    public final String describe() {
        ProxyHandler store = this.store;
        Set<LibraryVersion> extra;
        synchronized ((HashSet) store.target) {
            extra = Collections.unmodifiableSet((HashSet) store.target);
        }
        // With no registered entries, the construction-time text is returned alone, with no
        // trailing space.
        if (extra.isEmpty()) {
            return versionsText;
        }
        // The registered versions are read again under the lock for the suffix.
        Set<LibraryVersion> current;
        String joined;
        synchronized ((HashSet) store.target) {
            current = Collections.unmodifiableSet((HashSet) store.target);
            joined = joinVersions(current);
        }
        return versionsText + ' ' + joined;
    }
}
