// Stand-in for a bundled library's capture request under its obfuscated name.
package com.ralnevio.documentreader.api;

public class r_2 {
}
