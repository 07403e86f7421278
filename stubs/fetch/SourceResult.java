// The image loader's fetch result holding a source, its MIME type and data source.
package fetch;

public class SourceResult {
    public SourceResult(decode.Source source, String mimeType, int dataSource) {
    }
}
