/*
 * Value object describing the host app and device: package, installer package, optional name,
 * version, manufacturer, model, OS version and carrier. The operating system is not a field but
 * the constant "Android", which goes into hashCode and toString, so that part is the same for
 * every instance. UserAgentProvider reads appName, appVersion, the manufacturer, the model and the
 * OS version from it to build its strings.
 */
package action;

public final class HostAppInfo {
    public final String appInstallerPackage;
    public final String appName;
    public final String appPackage;
    public final String appVersion;
    public final String deviceCarrierName;
    public final String deviceManufacturer;
    public final String deviceModel;
    public final String deviceOperatingSystemVersion;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HostAppInfo)) {
            return false;
        }
        HostAppInfo hostAppInfo = (HostAppInfo) other;
        // Fields are compared in the same order toString prints them. The "Android" comparison
        // always matches, so the operating system never makes two instances differ.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.appPackage, hostAppInfo.appPackage) || !kotlin.jvm.internal.Intrinsics.areEqual(this.appInstallerPackage, hostAppInfo.appInstallerPackage) || !kotlin.jvm.internal.Intrinsics.areEqual(this.appName, hostAppInfo.appName) || !kotlin.jvm.internal.Intrinsics.areEqual(this.appVersion, hostAppInfo.appVersion) || !kotlin.jvm.internal.Intrinsics.areEqual(this.deviceManufacturer, hostAppInfo.deviceManufacturer) || !kotlin.jvm.internal.Intrinsics.areEqual(this.deviceModel, hostAppInfo.deviceModel) || !"Android".equals("Android") || !kotlin.jvm.internal.Intrinsics.areEqual(this.deviceOperatingSystemVersion, hostAppInfo.deviceOperatingSystemVersion) || !kotlin.jvm.internal.Intrinsics.areEqual(this.deviceCarrierName, hostAppInfo.deviceCarrierName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash runs over nine parts with a multiplier of 31: appPackage, appInstallerPackage,
        // appName (0 when null), appVersion, manufacturer, model, the literal "Android", OS
        // version and carrier. appName is the only field hashed with a null guard; a null in any
        // other field makes hashCode throw NullPointerException.
        int result = this.appPackage.hashCode();
        int hc = (((((result * 31) + this.appInstallerPackage.hashCode()) * 31) + (this.appName == null ? 0 : this.appName.hashCode())) * 31) + this.appVersion.hashCode();
        int hc2 = (((((((hc * 31) + this.deviceManufacturer.hashCode()) * 31) + this.deviceModel.hashCode()) * 31) + "Android".hashCode()) * 31) + this.deviceOperatingSystemVersion.hashCode();
        return (hc2 * 31) + this.deviceCarrierName.hashCode();
    }

    public String toString() {
        // deviceOperatingSystem=Android is printed as literal text between deviceModel and the OS
        // version, because no such field exists.
        return "HostAppInfo(appPackage=" + this.appPackage + ", appInstallerPackage=" + this.appInstallerPackage + ", appName=" + this.appName + ", appVersion=" + this.appVersion + ", deviceManufacturer=" + this.deviceManufacturer + ", deviceModel=" + this.deviceModel + ", deviceOperatingSystem=Android, deviceOperatingSystemVersion=" + this.deviceOperatingSystemVersion + ", deviceCarrierName=" + this.deviceCarrierName + ")";
    }

    /**
     * No argument is checked for null here, although only appName survives being null in hashCode.
     */
    public HostAppInfo(String appPackage, String appInstallerPackage, String appName, String appVersion, String deviceManufacturer, String deviceModel, String deviceOperatingSystemVersion, String deviceCarrierName) {
        this.appPackage = appPackage;
        this.appInstallerPackage = appInstallerPackage;
        this.appName = appName;
        this.appVersion = appVersion;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.deviceOperatingSystemVersion = deviceOperatingSystemVersion;
        this.deviceCarrierName = deviceCarrierName;
    }
}
