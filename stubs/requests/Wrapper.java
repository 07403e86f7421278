// The UI kit's wrapped request.
package requests;

public class Wrapper {
}
