// Stand-in for the UI engine's keyboard manager (the owner of the key responders): only the member the
// keyboard channel's handler reads. The engine stand-in makes none, so the keyboard channel has no manager.
package support;

public class KeyboardManager {
    public Object responders;
}
