// Stand-in for a messaging UI kit rendering that the message log's identity step hands back unchanged.
package app.dispatch2;

public final class ActivityRunnable2 {
}
