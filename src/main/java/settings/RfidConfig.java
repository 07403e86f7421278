package settings;

/** The RFID reading settings of the reader. */
public class RfidConfig {
}
