// Stand-in for the messaging SDK's fetched fields (fields: the list).
package validation;

public class FieldsSuccess extends FieldsResult {
    public Object fields;
}
