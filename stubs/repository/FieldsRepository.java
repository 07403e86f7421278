// Stand-in for the messaging SDK's conversation fields repository.
package repository;

public class FieldsRepository {
    public Object fetchFields() {
        return null;
    }
}
