package tasks;

/** A queue of HTTP tasks; name is its name. */
public class Session {
    public String name;
}
