/*
 * Holds a parsed security object: its signer infos, notification codes and file reference.
 */
package app.reader.model;

import java.util.ArrayList;

public final class SecurityObject {
    public int fileReference;
    public String objectType;
    public ArrayList notifications;
    public ArrayList signerInfos;
    public int version;
}
