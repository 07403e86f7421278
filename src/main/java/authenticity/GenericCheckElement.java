package authenticity;

/** An authenticity element kept with its status, type and diagnosis only. */
public final class GenericCheckElement extends AuthenticityElement {
}
