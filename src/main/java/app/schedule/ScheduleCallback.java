package app.schedule;

/** Told when an event was scheduled (null) or could not be (the exception). */
public interface ScheduleCallback {
    void onSchedule(Exception error);
}
