// Stand-in for the Kotlin runtime's no-branch-matched exception under the name the merged class uses.
package errors;

public class UnmatchedBranchException extends RuntimeException {
    public UnmatchedBranchException(int unused) {
    }
}
