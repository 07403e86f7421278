// Stand-in for the UI kit's rendering builder (a merged class: kind 17 the bottom sheet's; a banner's from its toBuilder()).
package rendering;

import kotlin.jvm.functions.Function1;

public final class RenderingBuilder {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object state;
    public Object i;

    public RenderingBuilder(int kind) {
        this.kind = kind;
    }

    /** Maps the state through the given function. */
    public void setAction(Function1 mapper) {
        this.state = mapper.invoke(this.state);
    }

    /** Maps the state through the given function. */
    public void P(Function1 mapper) {
        this.state = mapper.invoke(this.state);
    }
}
