// Stand-in for the UI engine loader's result (its storage, caches and data folders), under the name the code uses.
package app.loader;

public final class InitResult {
    public final String appStoragePath;
    public final String engineCachesPath;
    public final String dataDirPath;

    public InitResult(String appStoragePath, String engineCachesPath, String dataDirPath) {
        this.appStoragePath = appStoragePath;
        this.engineCachesPath = engineCachesPath;
        this.dataDirPath = dataDirPath;
    }
}
