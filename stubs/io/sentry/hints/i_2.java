// okio's File-to-Path conversion under an obfuscated name (h), forwarding to it; also a merged
// option object of unknown role, kept by kind (also one of Gson's object constructors; the crash reporter's hint/logger roles: nothing runs them).
package io.sentry.hints;

public class i_2 implements t4.m_2 {
    public int kind;

    public i_2() {
    }

    public i_2(int kind) {
        this.kind = kind;
    }

    public static okio.Path h(java.io.File file) {
        return okio.Path.get(file);
    }
}
