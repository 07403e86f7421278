// Stand-in for the UI engine's renderer (texture registry) under its obfuscated name; it draws nothing.
package io.flutter.embedding.engine.renderer;

public class l {
}
