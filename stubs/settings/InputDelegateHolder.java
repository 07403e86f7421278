// Stand-in for the engine's text input delegate holder.
package settings;

public class InputDelegateHolder {
    public Object delegate;
}
