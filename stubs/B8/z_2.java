// Stand-in for the messaging SDK's failure reasons of a message (obfuscated B8.z_2).
package B8;

public enum z_2 { GENERAL, CONTENT_TOO_LARGE }
