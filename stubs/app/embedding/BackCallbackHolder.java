// Stand-in for the UI engine's platform-plugin delegate (the activity, as the platform channel sees it),
// under the name the code uses: whether the framework (the Dart side) handles the back button.
package app.embedding;

public interface BackCallbackHolder {
    void setFrameworkHandlesBack(boolean frameworkHandlesBack);
}
