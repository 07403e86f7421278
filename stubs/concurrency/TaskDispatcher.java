// Stand-in for the messaging SDK's task dispatcher.
package concurrency;

public class TaskDispatcher {
}
