/*
 * Mutable result record holding a code, a score, a label and a ProcessingParams extra.
 */
package app.scan2;

public final class ResultItem {
    public int code;
    public float score;
    public String label;
    public ProcessingParams extra;
}
