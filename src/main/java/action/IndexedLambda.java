package action;

import app.progress.SharedSqlHolder;
import kotlin.jvm.functions.Function0;

/** A lambda picked by kind; kind 6 makes a shared statement holder's statement (its lazy shared one). */
public final class IndexedLambda implements Function0 {
    public final int kind;
    public final Object target;

    public IndexedLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            default:
                return ((SharedSqlHolder) this.target).createStatement();
        }
    }
}
