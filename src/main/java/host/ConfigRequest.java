package host;

/** A request that app.scan.AppUtils' canHandle is asked about (every one is accepted unless overridden). */
public class ConfigRequest {
}
