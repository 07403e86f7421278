/*
 * Orders TextFields by fieldType. With ascending fixed at false, compare uses the natural integer
 * order, so a field of type 5 sorts before one of type 12.
 */
package app.docreader.model;

import java.util.Comparator;

public final class FieldTypeComparator implements Comparator<TextField> {
    public final boolean ascending = false;

    @Override
    public int compare(TextField textField, TextField textField2) {
        if (ascending) {
            return Integer.valueOf(textField2.fieldType).compareTo(Integer.valueOf(textField.fieldType));
        }
        return Integer.valueOf(textField.fieldType).compareTo(Integer.valueOf(textField2.fieldType));
    }
}
