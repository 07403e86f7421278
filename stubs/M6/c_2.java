// Stand-in for the document reader's completion callback under its obfuscated name (f: action, results, error).
package M6;

public interface c_2 {
    void f(int action, app.docreader.model.ScanResults results, errors.ErrorInfo error);
}
