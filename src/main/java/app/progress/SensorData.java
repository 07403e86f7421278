package app.progress;

/** Gives the system animator duration scale. */
public final class SensorData {
}
