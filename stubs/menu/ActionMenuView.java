// Stand-in for appcompat's action menu view under its obfuscated member names (A: its presenter).
package menu;

import presenter.OverflowPresenter;

public class ActionMenuView {
    public OverflowPresenter A;
}
