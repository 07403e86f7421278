// Stand-in for Firebase's executor qualifier annotation (Lightweight).
package qualifiers;

public @interface LightweightQualifier {
}
