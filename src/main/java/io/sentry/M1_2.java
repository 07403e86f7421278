package io.sentry;

import java.util.ArrayList;

/** A list of document reader results of one kind (1 graphic fields, 2 authenticity checks). */
public final class M1_2 {
    public final int kind;
    public ArrayList a = new ArrayList();

    public M1_2(int kind) {
        this.kind = kind;
    }
}
