// The window library's layout info.
package windowinfo;

public class LayoutInfo {
}
