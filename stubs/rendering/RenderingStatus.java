// Stand-in for the messaging UI kit's default click handler of a file cell's rendering (does nothing).
package rendering;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RenderingStatus implements Function1 {
    public static final RenderingStatus INITIAL = new RenderingStatus();

    @Override
    public Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
