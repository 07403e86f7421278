package options;

/** Extra processing options (ProcessingParams.processOptions). */
public enum ProcessOption {
}
