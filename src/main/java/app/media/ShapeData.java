package app.media;

/** The shape a TintedDrawableState holds; its copies share it by reference. */
public class ShapeData {
}
