package logging;

/** The core's log level for a processing session (ProcessingParams.logLevel). */
public enum LogLevel {
}
