// Stand-in for the crash reporter's exception recorder.
package crash;

public class ExceptionRecorder {
    public void record(Throwable error) {
    }
}
