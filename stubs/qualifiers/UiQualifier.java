// Stand-in for Firebase's executor qualifier annotation (Ui).
package qualifiers;

public @interface UiQualifier {
}
