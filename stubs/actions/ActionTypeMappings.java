// Stand-in for the compiler's switch map over the SDK's ActionType (the case number of each kind, 1 to 7).
package actions;

public final class ActionTypeMappings {
    public static final int[] $SwitchMap$actions$ActionType = new int[ActionType.values().length];

    static {
        for (ActionType type : ActionType.values()) $SwitchMap$actions$ActionType[type.ordinal()] = type.ordinal() + 1;
    }
}
