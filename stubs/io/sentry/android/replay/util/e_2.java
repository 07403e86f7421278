// Stand-in for the crash reporter's replay text layout (line count, positions, colour).
package io.sentry.android.replay.util;

public interface e_2 {
    int a(int line);

    int b();

    Integer d();

    int f(int line);

    int g(int line);

    float h(int line, int offset);

    int i(int line);

    int j(int line);
}
