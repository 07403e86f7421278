// Stand-in for Material's relative padding (start, top, end, bottom).
package viewutil;

public class LayoutAccessConfig {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
