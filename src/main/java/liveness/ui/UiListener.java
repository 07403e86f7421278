/*
 * ActivityListener subtype; FragmentClickListener calls onUiAction when its action is 0.
 */
package liveness.ui;

public interface UiListener extends ActivityListener {
    void onUiAction();
}
