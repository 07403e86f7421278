/*
 * Lists package names and file-system paths used to judge whether a device is rooted; binaryPaths
 * merges the fixed su folders with the folders named in PATH.
 */
package rootcheck

/** Packages and paths that show a rooted device. */
object RootCheckConstants {
    val rootAppPackages = arrayOf(
        "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
        "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su", "com.topjohnwu.magisk"
    )
    val dangerousAppPackages = arrayOf(
        "com.koushikdutta.rommanager", "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch",
        "com.ramdroid.appquarantine"
    )
    val nonWritablePaths = arrayOf("/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc")

    private val suPaths = arrayOf(
        "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/",
        "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/",
        "/system/xbin/", "/cache/", "/data/", "/dev/"
    )

    /** The su paths plus the folders of PATH. */
    fun binaryPaths(): Array<String> {
        val paths = LinkedHashSet(suPaths.toList())
        // Each PATH entry gets a trailing slash to match the form of suPaths, e.g. /system/bin
        // becomes /system/bin/ and the set drops it as a duplicate. The set also keeps the su
        // folders first. Empty entries are skipped, and a missing PATH adds nothing.
        System.getenv("PATH")?.split(":")?.forEach { if (it.isNotEmpty()) paths.add(if (it.endsWith("/")) it else "$it/") }
        return paths.toTypedArray()
    }
}
