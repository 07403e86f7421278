package images;

/** Images of the reader's screens that the app may replace. */
public enum ImageType {
    RFID_PROCESSING_SCREEN_FAILURE_IMAGE
}
