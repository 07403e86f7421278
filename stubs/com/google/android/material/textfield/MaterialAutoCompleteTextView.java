// Material Components' auto-complete text field (no registry reached here serves Material).
package com.google.android.material.textfield;

public class MaterialAutoCompleteTextView extends android.widget.AutoCompleteTextView {
    public MaterialAutoCompleteTextView(android.content.Context context) {
        super(context);
    }
}
