// Stand-in for the messaging SDK's failed fields fetch (error: its error).
package validation;

public class FieldsFailure extends FieldsResult {
    public Object error;
}
