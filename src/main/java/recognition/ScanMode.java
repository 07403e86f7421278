package recognition;

/** How a recognition request is processed. */
public enum ScanMode {
    LOCAL,
    ONLINE
}
