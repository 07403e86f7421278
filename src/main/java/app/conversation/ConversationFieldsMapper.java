/*
 * Turns a fixed list of form fields and three counters into the fields view's state, and wraps
 * that state into a rendering. Variant 0 builds a FieldsState from the fields alone and uses the
 * incoming state only for its null check. Any other variant builds a fresh rendering whose state
 * comes from running a variant-0 copy of this mapper, so fields and counters always replace
 * whatever state the builder starts with.
 */
package app.conversation;

import java.util.ArrayList;
import java.util.List;

import zendesk.conversationkit.android.model.Field;
import zendesk.conversationkit.android.model.FieldOption;

import io.sentry.TapeElementAdapter;

import kotlin.collections.CollectionsKt;
import errors.ParcelOverreadException;
import form.FieldItem;
import form.FieldsRendering;
import form.FieldsState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps form fields to the state and rendering of the fields view.
public final class ConversationFieldsMapper extends Lambda implements Function1 {
    // Selects whether the state or the rendering is mapped.
    public final int variant;
    public final List fields;
    public final int current;
    public final int total;
    public final int completable;

    public ConversationFieldsMapper(List fields, int current, int total, int completable, int variant) {
        super(1);
        this.variant = variant;
        this.fields = fields;
        this.current = current;
        this.total = total;
        this.completable = completable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter((FieldsState) obj, "state");
                Iterable iterable = (Iterable) this.fields;
                // collectionSizeOrDefault presizes to the field count when fields is a Collection,
                // otherwise to 10.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Field formField : (Iterable<Field>) iterable) {
                    String name = formField.getName();
                    String value;
                    if (formField instanceof Field.Text) {
                        value = ((Field.Text) formField).getText();
                    } else if (formField instanceof Field.Email) {
                        value = ((Field.Email) formField).getEmail();
                    } else {
                        if (!(formField instanceof Field.Select)) {
                            // A field that is not text, email or select aborts the whole mapping
                            // with this exception, so no partial list is ever returned.
                            throw new ParcelOverreadException(0);
                        }
                        // A select takes its first option's label. With no options or a null label the
                        // value becomes "", while text and email values pass through unchanged.
                        FieldOption fieldOption = (FieldOption) CollectionsKt.firstOrNull(((Field.Select) formField).getSelect());
                        value = fieldOption != null ? fieldOption.getLabel() : null;
                        if (value == null) {
                            value = "";
                        }
                    }
                    // Example: a text field named name holding Ann and a select with no options
                    // give the items (name, Ann) and (the select's name, "").
                    arrayList.add(new FieldItem(name, value));
                }
                // current, total and completable pass through unchanged and in the same order as
                // the constructor took them.
                return new FieldsState(this.current, this.total, this.completable, arrayList);
            default:
                Intrinsics.checkNotNullParameter((FieldsRendering) obj, "it");
                TapeElementAdapter tapeElementAdapter = new TapeElementAdapter(14);
                // The incoming rendering is only null-checked; the builder's current value is
                // handed to a variant-0 copy, and that copy's result replaces it before the
                // rendering is built.
                tapeElementAdapter.value = (FieldsState) new ConversationFieldsMapper(this.fields, this.current, this.total, this.completable, 0).invoke((FieldsState) tapeElementAdapter.value);
                return new FieldsRendering(tapeElementAdapter);
        }
    }
}
