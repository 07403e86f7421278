package app.util;

/** The state a background operation ends in; Clock.SUCCESS is success. */
public class ClockValue {
}
