// Stand-in for appcompat's action mode.
package actionmode;

public class ActionMode {
}
