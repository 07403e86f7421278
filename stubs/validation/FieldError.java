// Stand-in for the messaging SDK's field validation error.
package validation;

public class FieldError {
    public FieldError(String id, String message) {
    }
}
