// Stand-in for a bundled library's error report listener.
package reporting;

public interface ClientReportSink {
    void onErrorReported(String error);
}
