/*
 * A single Comparator whose kind, fixed at construction, selects one of several unrelated
 * orderings over messages, conversations, views and other types. Each case casts both arguments to
 * its own type, so passing the wrong type for a kind throws ClassCastException. Orderings by field
 * use compareValues, which places null before any non-null value. Several cases swap a and b to
 * sort in descending order. Any kind outside 0 to 18 falls to the default case.
 */
package app.chat.session;

import android.view.View;

import java.util.Comparator;
import java.util.WeakHashMap;

import zendesk.conversationkit.android.model.Conversation;
import zendesk.conversationkit.android.model.Message;

public final class MessageOrderComparator implements Comparator {

    public final int kind;

    public MessageOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result;
        switch (this.kind) {
            // Kinds 0, 1, 2, 7 and 9 order identically, by Message.f (creation time), passing a first.
            case 0:
                result = kotlin.comparisons.ComparisonsKt.compareValues(((Message) a).f, ((Message) b).f);
                return result;
            case 1:
                result = kotlin.comparisons.ComparisonsKt.compareValues(((Message) a).f, ((Message) b).f);
                return result;
            case 2:
                result = kotlin.comparisons.ComparisonsKt.compareValues(((Message) a).f, ((Message) b).f);
                return result;
            // A larger ViewCompat.getZ value sorts first; equal values compare as 0, so a stable sort
            // keeps their order.
            case 3:
                View viewA = (View) a;
                View viewB = (View) b;
                WeakHashMap viewMap = S.T_2.a;
                float zA = androidx.core.view.ViewCompat.getZ(viewA);
                float zB = androidx.core.view.ViewCompat.getZ(viewB);
                if (zA > zB) {
                    result = -1;
                } else if (zA < zB) {
                    result = 1;
                } else {
                    result = 0;
                }
                return result;
            case 4:
                // Sorts ascending by getTop. For example, tops of 40 and 10 give 30, which places
                // the second view first.
                View viewB2 = (View) a;
                View viewB3 = (View) b;
                result = viewB2.getTop() - viewB3.getTop();
                return result;
            case 5:
                // Uses the natural ordering of the elements themselves.
                Comparable cA = (Comparable) a;
                Comparable cB = (Comparable) b;
                result = cA.compareTo(cB);
                return result;
            case 6:
                // The arguments are swapped, so conversations sort descending by a, with null
                // last.
                result = kotlin.comparisons.ComparisonsKt.compareValues(((Conversation) b).a, ((Conversation) a).a);
                return result;
            case 7:
                result = kotlin.comparisons.ComparisonsKt.compareValues(((Message) a).f, ((Message) b).f);
                return result;
            case 8:
                // Sorts ascending by a, with null first.
                result = kotlin.comparisons.ComparisonsKt.compareValues(((L7.g_2) a).a, ((L7.g_2) b).a);
                return result;
            case 9:
                result = kotlin.comparisons.ComparisonsKt.compareValues(((Message) a).f, ((Message) b).f);
                return result;
            case 10:
                // Passing b before a gives descending order by a(). Kinds 11 to 13 behave the same
                // way.
                result = kotlin.comparisons.ComparisonsKt.compareValues(((W8.c_2) b).a(), ((W8.c_2) a).a());
                return result;
            case 11:
                result = kotlin.comparisons.ComparisonsKt.compareValues(((W8.c_2) b).a(), ((W8.c_2) a).a());
                return result;
            case 12:
                result = kotlin.comparisons.ComparisonsKt.compareValues(((W8.c_2) b).a(), ((W8.c_2) a).a());
                return result;
            case 13:
                result = kotlin.comparisons.ComparisonsKt.compareValues(((W8.c_2) b).a(), ((W8.c_2) a).a());
                return result;
            case 14:
                // Sorts ascending by b, with null first; kind 15 does the same by i.
                result = kotlin.comparisons.ComparisonsKt.compareValues(((io.sentry.android.replay.l) a).b, ((io.sentry.android.replay.l) b).b);
                return result;
            case 15:
                result = kotlin.comparisons.ComparisonsKt.compareValues(((io.sentry.rrweb.b_2) a).i, ((io.sentry.rrweb.b_2) b).i);
                return result;
            case 16:
                // Same natural ordering as kind 5.
                Comparable cA2 = (Comparable) a;
                Comparable cB2 = (Comparable) b;
                result = cA2.compareTo(cB2);
                return result;
            case 17:
                w.f_2 fA = (w.f_2) a;
                w.f_2 fB = (w.f_2) b;
                // Sorts ascending by i using subtraction. For example, i values of 3 and 7 yield
                // -4.
                result = fA.i - fB.i;
                return result;
            case 18:
                w0.q_2 qA = (w0.q_2) a;
                w0.q_2 qB = (w0.q_2) b;
                // Sorts ascending by a, with ties broken by b. For example, (2,5) against (2,9)
                // gives -4.
                int cmp = qA.a - qB.a;
                if (cmp == 0) {
                    cmp = qA.b - qB.b;
                }
                result = cmp;
                return result;
            default:
                w0.s_2 sA = (w0.s_2) a;
                w0.s_2 sB = (w0.s_2) b;
                int i = 0;
                // Elements whose d is null sort after those that have a d.
                boolean zB2 = sA.d == null;
                boolean zB3 = sB.d == null;
                if (zB2 != zB3) {
                    if (zB2) {
                        i = 1;
                    } else {
                        i = -1;
                    }
                } else if (!sA.a == sB.a) {
                    if (sA.a) {
                        i = -1;
                    } else {
                        i = 1;
                    }
                } else {
                    // Next, sorts descending by b and then ascending by c. For example, b values
                    // of 1 and 4 give 3, so the second element comes first.
                    i = sB.b - sA.b;
                    if (i == 0) {
                        i = sA.c - sB.c;
                    }
                }
                return i;
        }
    }
}
