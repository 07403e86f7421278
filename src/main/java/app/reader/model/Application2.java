/*
 * Holds one card application and its list of files, filled by CardInfo.parse.
 */
package app.reader.model;

import java.util.ArrayList;

public final class Application2 {
    public String applicationId;
    public String dataHashAlgorithm;
    public ArrayList files;
    public int status;
    public int type;
    public String unicodeVersion;
    public String version;
}
