// Stand-in for androidx core's window insets under the name the code uses.
package insets;

public class InsetsResult {
    public InsetsView impl;

    public int getBottomInset() {
        return 0;
    }
}
