// Stand-in for Firebase's executor qualifier annotation (Background).
package qualifiers;

public @interface BackgroundQualifier {
}
