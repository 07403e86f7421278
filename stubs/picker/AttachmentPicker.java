// The messaging SDK's attachment picker: its activity, pending results (permissions, files) and photo address.
package picker;

public class AttachmentPicker {
    public Object activity;
    public Object permissionsResult;
    public Object filesResult;
    public Object photoUri;

    public static files.FileUploadInfo toUploadInfo(k.j_2 activity, android.net.Uri uri) {
        throw new UnsupportedOperationException();
    }
}
