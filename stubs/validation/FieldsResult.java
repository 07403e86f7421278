// Stand-in for the messaging SDK's fields fetch result.
package validation;

public class FieldsResult {
}
