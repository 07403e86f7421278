// Stand-in for the crash reporter's event contexts under its obfuscated name.
package io.sentry.protocol;

public class c_2 extends java.util.concurrent.ConcurrentHashMap<String, Object> {
}
