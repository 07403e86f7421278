// Stand-in for Play services' task completion source (set its result).
package app.completion;

public class ResultSource {
    public void setResult(Object result) {
    }
}
