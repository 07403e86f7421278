package app.shader;

/** What a TintedDrawableState draws its shading from; its copies share it by reference. */
public class ShaderSource {
}
