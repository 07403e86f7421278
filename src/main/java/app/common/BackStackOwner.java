package app.common;

/** The camera preview size a capture screen asks for. */
public final class BackStackOwner {
    public int previewWidth = 640;
    public int previewHeight = 480;
}
