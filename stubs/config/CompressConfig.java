// An image compression plug-in's log switch.
package config;

public class CompressConfig {
    public static boolean showLog;
}
