// A task library's holder of a completion.
package tasks;

public class TaskHolder {
    public Object completion;
}
