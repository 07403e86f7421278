// Stand-in for a bundled library's listener told whether to start at once.
package scan;

public interface ConversationListener {
    void onBackPressedChanged(boolean p1);
}
