// Stand-in for Google Play services' version constant (GOOGLE_PLAY_SERVICES_VERSION_CODE).
package services;

public final class ServicesVersion {
    public static final int MIN_VERSION = 12451000;
}
