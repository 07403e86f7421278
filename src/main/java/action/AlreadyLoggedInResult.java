/*
 * Result that wraps a PaginationResult; equals and hashCode delegate to the wrapped value.
 */
package action;

import app.conversation2.PaginationResult;
import app.conversation2.PaginationSuccess;

public final class AlreadyLoggedInResult extends Result {
    public final PaginationResult result;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlreadyLoggedInResult)) {
            return false;
        }
        AlreadyLoggedInResult alreadyLoggedInResult = (AlreadyLoggedInResult) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.result, alreadyLoggedInResult.result)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.result.hashCode();
    }

    public String toString() {
        return "AlreadyLoggedInResult(result=" + this.result + ")";
    }

    /**
     * Only a PaginationSuccess can be passed in, even though the field is declared as the wider
     * PaginationResult, so every instance holds a success.
     */
    public AlreadyLoggedInResult(PaginationSuccess result) {
        this.result = result;
    }
}
