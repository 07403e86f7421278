/*
 * Holds one file of a card application as CardInfo.parse fills it: its data, the three field-id
 * lists, notification codes, the certificate holder and the reading statistics.
 */
package app.reader.model;

import app.docreader.model.ImageResponse;
import util.DiscardedEventCounter;

import java.util.ArrayList;

public final class ApplicationFile {
    public ImageResponse data;
    public String fileId;
    public ArrayList notifications;
    public ArrayList originalFields;
    public ArrayList graphicsFields;
    public ArrayList textFields;
    public long readingStatus;
    public DiscardedEventCounter securityCertificates;
    public long status;
    public int type;
    public int readingTime;
}
