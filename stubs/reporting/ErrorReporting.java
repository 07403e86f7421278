// Stand-in for the crash reporter's shared instance (recorder: its exception recorder).
package reporting;

public class ErrorReporting {
    public Object recorder;

    public static ErrorReporting getInstance() {
        throw new UnsupportedOperationException();
    }
}
