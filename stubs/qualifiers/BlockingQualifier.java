// Stand-in for Firebase's executor qualifier annotation (Blocking).
package qualifiers;

public @interface BlockingQualifier {
}
