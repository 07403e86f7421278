// Stand-in for the Kotlin runtime's NoWhenBranchMatchedException under the merged name the code uses (kind 0).
package errors;

public final class ParcelOverreadException extends kotlin.NoWhenBranchMatchedException {
    public ParcelOverreadException(int kind) {
    }
}
