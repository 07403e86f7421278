// Stand-in for androidx core's window insets implementation under the name the code uses.
package insets;

import graphics.FlagValue;

public class InsetsView {
    public FlagValue getInsets(int typeMask) {
        return new FlagValue();
    }
}
