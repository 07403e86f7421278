// A task library's completion source.
package executors;

public class TaskCompletion {
    public void setResult(Object result) {
    }

    public void setException(Exception e) {
    }
}
