// Stand-in for the UI kit's form field item: a field's name and its value.
package form;

public final class FieldItem {
    public final String name;
    public final String value;

    public FieldItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
