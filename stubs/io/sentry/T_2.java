// The crash reporter's captured item.
package io.sentry;

public class T_2 {
}
