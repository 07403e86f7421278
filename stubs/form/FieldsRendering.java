// Stand-in for the UI kit's form fields rendering: its state.
package form;

import io.sentry.TapeElementAdapter;

public final class FieldsRendering {
    public final FieldsState state;

    public FieldsRendering(TapeElementAdapter builder) {
        this.state = (FieldsState) builder.value;
    }
}
