/*
 * ActivityListener subtype with no methods of its own, used as BaseCameraFragment's type argument.
 */
package liveness.ui;

public interface FragmentHost extends ActivityListener {
}
