// The messaging SDK's picked file (its address, name, size and type).
package files;

public class FileUploadInfo {
}
