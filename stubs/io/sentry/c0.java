// Stand-in for a crash reporter interface (obfuscated name) that MultiServiceProvider implements.
package io.sentry;

public interface c0 {
}
