/*
 * Each span id takes the first 16 hex digits of a dashless random UUID.
 */
package io.sentry;

import java.util.UUID;

/** A span id: 16 hex digits. */
public final class S1_2 {
    public final String value;

    public S1_2() {
        value = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    @Override
    public String toString() {
        return value;
    }
}
