/*
 * Immutable record of one compared pair of faces. error, similarity and score are boxed
 * references, so each may be null, and readers must check them before unboxing.
 */
package results;

import face.errors.ProcessException;

/** A comparison of two faces: similarity and score, or the error. */
public final class MatchResult {
    public final ComparedFace first;
    public final ComparedFace second;
    public final ProcessException error;
    public final Float similarity;
    public final Float score;

    public MatchResult(ComparedFace first, ComparedFace second, ProcessException error, Float similarity, Float score) {
        this.first = first;
        this.second = second;
        this.error = error;
        this.similarity = similarity;
        this.score = score;
    }
}
