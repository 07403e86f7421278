// The UI kit's cell view holding its action callback.
package cellview;

public class ActionHolder {
    public kotlin.jvm.functions.Function1 onAction;
}
