// Stand-in for the crash reporter's replay segment (obfuscated capture.m_2).
package io.sentry.android.replay.capture;

public class m_2 {
}
