package app.customization;

/** The app's handler kept with a running capture. */
public interface ResultHandler {
}
