// Stand-in for the UI kit's form fields state: the current and total field counts, the completable count and the items.
package form;

import java.util.List;

public final class FieldsState {
    public final int current;
    public final int total;
    public final int completable;
    public final List items;

    public FieldsState(int current, int total, int completable, List items) {
        this.current = current;
        this.total = total;
        this.completable = completable;
        this.items = items;
    }
}
