// Stand-in for WindowManager's window layout info flow of an activity.
package flow;

public class ActivityInfoFlow {
}
