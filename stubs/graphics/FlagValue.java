// Stand-in for androidx core's insets value (left, top, right, bottom) under the name the code uses.
package graphics;

public class FlagValue {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
