// Stand-in for a crash reporter value (obfuscated name) that MultiServiceProvider's mode 18 makes.
package io.sentry;

public class V0_2 {
}
