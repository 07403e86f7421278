// Stand-in for WindowManager's window metrics source.
package layoutinfo;

public class ActivitySource {
}
