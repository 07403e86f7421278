package tasks;

/** A queued HTTP task; value is its name. */
public class Request {
    public String value;
}
