// Stand-in for a library's task result holder (a failure-setting listener's target): its result.
package async;

import app.imaging.LoggerBase;

public class ResultHolder {
    public LoggerBase result;
}
