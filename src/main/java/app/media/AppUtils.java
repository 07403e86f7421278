/*
 * Gathers file, APK and location helpers into one class that implements many small interfaces; the
 * kind given to the constructor changes behaviour only in construct(). Content URIs are copied
 * into a fresh cache subdirectory. The display name from the content resolver and an extension
 * from the MIME map are sanitized and combined, and the result is checked to stay inside that
 * directory before the bytes are streamed across. Native libraries are found by scanning the base
 * and split APKs as zip archives under lib/<abi>/. accept() picks the newest location call the
 * client advertises and delivers the result to a ResultSource, while the Sentry, cache and event
 * callbacks do nothing, return null or return their input.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.webkit.MimeTypeMap;

import app.binder.LocationBinder;
import app.browser.BundleProvider;
import app.cache.BitmapCache;
import app.cache.CacheKey;
import app.cache.CacheValue;
import app.collection.ObjectConstructor;
import app.completion.ResultSource;
import app.delegate.ChannelHolder;
import app.delegate.TaggedDelegate;
import app.events.EventListener;
import app.feature.Feature;
import app.imaging.LoggerBase;
import media.NativeCore;
import app.location.LocationClient;
import app.location.LocationRequest;
import app.location.LocationResultBinder;
import app.location.LocationService;
import app.location.ParcelUtils;
import app.modules.ModuleVersions;
import app.modules.VersionLookup;
import app.reflect.ParcelReader;
import app.request.LocationQuery;
import app.sink.ValueSink;
import app.state.EntryState;
import app.tasks.RemoteCall;

import com.ralnevio.core.NativeWrapper;
import com.ralnevio.documentreader.api.DocumentReaderCore;

import io.sentry.f1_2;
import io.sentry.k1_2;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils implements VersionLookup, ValueSink, io.sentry.clientreport.f_2, BundleProvider, ObjectConstructor, RemoteCall, EventListener, BitmapCache {
    /**
     * Shared instance with kind 14, so construct() on it yields a LinkedHashSet.
     */
    public static final AppUtils defaultInstance = new AppUtils(14);
    public static AppUtils secondaryHelper;
    public static AppUtils tertiaryHelper;
    /**
     * Read only by construct(), where 25 selects a TreeMap and every other value a LinkedHashSet.
     */
    public final int kind;

    public AppUtils(int type) {
        this.kind = type;
    }

    /**
     * Resolves path canonically and requires the result to begin with parentPath as a plain string
     * prefix, so parentPath should itself be canonical, as copyUriToCache passes it. It returns
     * the original non-canonical File, not the resolved one. It throws IllegalArgumentException
     * when the path falls outside the directory and IOException if canonicalisation fails.
     */
    public static File requireFileWithin(String path, String parentPath) throws IOException {
        File file = new File(path);
        if (!file.getCanonicalPath().startsWith(parentPath)) {
            throw new IllegalArgumentException("Trying to open path outside of the expected directory. File: " + file.getCanonicalPath() + " was expected to be within directory: " + parentPath + ".");
        }
        return file;
    }

    /**
     * Keeps only the text after the last slash, then replaces each .. with an underscore, so the
     * name holds no separator or .. sequence; for example "a/b/..x.png" becomes "..x.png" and then
     * "_x.png", and null returns null.
     */
    public static String sanitizeFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String[] targets = new String[]{"..", "/"};
        String[] parts = fileName.split("/");
        String name = parts[parts.length - 1];
        int i = 0;
        while (i < 2) {
            String target = targets[i];
            String replacement = "_";
            name = name.replace(target, replacement);
            i = i + 1;
        }
        return name;
    }

    /**
     * Returns the base APK path first, followed by any split paths in their stored order; with
     * null or empty splits the array holds only the base path, and two splits give {sourceDir,
     * split0, split1}.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        String[] splitPaths = info.splitSourceDirs;
        if (splitPaths != null) {
            int splitLength = splitPaths.length;
            if (splitLength != 0) {
                int total = splitLength + 1;
                String[] result = new String[total];
                String baseDir = info.sourceDir;
                result[0] = baseDir;
                System.arraycopy(splitPaths, 0, result, 1, splitLength);
                return result;
            }
        }
        String[] single = new String[1];
        String srcDir = info.sourceDir;
        single[0] = srcDir;
        return single;
    }

    /**
     * Only IOException is swallowed; other exceptions from close() still propagate.
     */
    public static void closeQuietly(Closeable resource) {
        if (resource != null) {
            try {
                resource.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Tries each APK in getApkPaths order, attempting to open it as a zip up to five times, then
     * looks for lib/<abi>/libName for each ABI in the order given, so earlier ABIs win. On a hit
     * the still-open zip and its entry go to the caller inside the TaggedDelegate, and the caller
     * then owns closing it. Otherwise the zip is closed and the next APK tried, and null means no
     * APK held the library.
     */
    public static TaggedDelegate findNativeLibrary(Context context, String[] abis, String libName, ChannelHolder channel) {
        String[] apkPaths = getApkPaths(context);
        for (String apkPath : apkPaths) {
            ZipFile zip = null;
            for (int retry = 0; retry < 5; retry++) {
                try {
                    File apkFile = new File(apkPath);
                    zip = new ZipFile(apkFile, 1);
                    break;
                } catch (IOException ignored) {
                }
            }
            if (zip != null) {
                for (int attempt = 0; attempt < 5; attempt++) {
                    int abiCount = abis.length;
                    int abiIndex = 0;
                    while (true) {
                        if (abiIndex >= abiCount) {
                            break;
                        }
                        String abi = abis[abiIndex];
                        Object[] logArgs = new Object[2];
                        char sep = File.separatorChar;
                        // With abi "arm64-v8a", libName "libfoo.so" and a / separator, the entry
                        // name is "lib/arm64-v8a/libfoo.so".
                        String entryName = "lib" + sep + abi + sep + libName;
                        logArgs[0] = entryName;
                        logArgs[1] = apkPath;
                        ChannelHolder.logDebug("Looking for %s in APK %s...", logArgs);
                        ZipEntry entry = zip.getEntry(entryName);
                        if (entry != null) {
                            TaggedDelegate result = new TaggedDelegate(10, false);
                            result.target = zip;
                            result.extra = entry;
                            return result;
                        }
                        abiIndex = abiIndex + 1;
                    }
                }
                // Reached only when no ABI matched, so the archive is not handed out and is closed
                // here.
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * For content URIs the extension comes from the resolver's MIME type, otherwise from the path
     * rebuilt as a file URL; it is sanitized and given a leading dot, so image/png gives ".png".
     * Returns null for a missing or empty extension or on any exception, such as a URI with no
     * scheme.
     */
    public static String getFileExtension(Context context, Uri uri) {
        String resolved;
        try {
            String scheme = uri.getScheme();
            String contentScheme = "content";
            boolean isContent = scheme.equals(contentScheme);
            if (isContent) {
                MimeTypeMap mimeMap = MimeTypeMap.getSingleton();
                ContentResolver resolver = context.getContentResolver();
                String type = resolver.getType(uri);
                resolved = mimeMap.getExtensionFromMimeType(type);
            } else {
                File file = new File(uri.getPath());
                Uri fileUri = Uri.fromFile(file);
                String url = fileUri.toString();
                resolved = MimeTypeMap.getFileExtensionFromUrl(url);
            }
        } catch (Exception e) {
            return null;
        }
        if (resolved != null) {
            boolean isEmpty = resolved.isEmpty();
            if (!isEmpty) {
                String cleaned = sanitizeFileName(resolved);
                StringBuilder builder = new StringBuilder();
                String dot = ".";
                builder.append(dot);
                builder.append(cleaned);
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * Copies the content at uri into a new random UUID directory under the app cache and returns
     * the copied file's path. It returns null on IOException, SecurityException or
     * IllegalArgumentException, the last covering a name that resolves outside that directory. A
     * fresh directory per call keeps copies with the same display name apart.
     */
    public static String copyUriToCache(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            UUID uuid = UUID.randomUUID();
            String uuidStr = uuid.toString();
            File baseDir = context.getCacheDir();
            File fileDir = new File(baseDir, uuidStr);
            fileDir.mkdir();
            fileDir.deleteOnExit();
            ContentResolver secondResolver = context.getContentResolver();
            String[] projection = new String[1];
            String column = "_display_name";
            projection[0] = column;
            // Only the display name column is requested, so column 0 of the first row is that
            // name, sanitized before use.
            Cursor cursor = secondResolver.query(uri, projection, null, null, null);
            String cursorName = null;
            if (cursor != null) {
                try {
                    boolean hasFirst = cursor.moveToFirst();
                    if (hasFirst) {
                        int columnCount = cursor.getColumnCount();
                        if (columnCount >= 1) {
                            String raw = cursor.getString(0);
                            cursorName = sanitizeFileName(raw);
                        }
                    }
                } catch (Throwable cursorError) {
                    // If reading fails, the cursor is closed here with any close error attached as
                    // suppressed, so the read error is the one that propagates.
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        cursorError.addSuppressed(closeError);
                    }
                    throw cursorError;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            // With no display name the file is "image_picker" plus the MIME extension or ".jpg". A
            // display name with a MIME extension has its own last extension replaced, so
            // "scan.heic" with ".jpg" gives "scan.jpg". Otherwise the display name is kept as is.
            String mimeExt = getFileExtension(context, uri);
            String resolvedName;
            if (cursorName == null) {
                Log.w("FileUtils", "Cannot get file name for " + uri);
                String base = "image_picker";
                String fallbackExt = ".jpg";
                if (mimeExt == null) {
                    mimeExt = fallbackExt;
                }
                resolvedName = base.concat(mimeExt);
            } else if (mimeExt != null) {
                StringBuilder nameBuilder = new StringBuilder();
                String baseName = cursorName;
                int dotIdx = baseName.lastIndexOf('.');
                if (dotIdx >= 0) {
                    baseName = baseName.substring(0, dotIdx);
                }
                nameBuilder.append(baseName);
                nameBuilder.append(mimeExt);
                resolvedName = nameBuilder.toString();
            } else {
                resolvedName = cursorName;
            }
            File targetWithoutCanonical = new File(fileDir, resolvedName);
            String base = targetWithoutCanonical.getPath();
            // Canonicalising the directory makes the prefix test in requireFileWithin compare
            // canonical paths on both sides.
            String canonicalBase = fileDir.getCanonicalPath();
            File resolvedFile = requireFileWithin(base, canonicalBase);
            try (OutputStream out = new FileOutputStream(resolvedFile)) {
                // Copies in 4096-byte chunks until read returns -1; try-with-resources closes the
                // output here and the input in the outer block.
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = in.read(buffer);
                    int noRead = -1;
                    if (read == noRead) {
                        break;
                    }
                    int offset = 0;
                    int count = read;
                    out.write(buffer, offset, count);
                }
                out.flush();
                String path = resolvedFile.getPath();
                return path;
            }
        } catch (IOException | SecurityException | IllegalArgumentException error) {
            return null;
        }
    }

    /**
     * Scans every entry of each base and split APK for lib/<abi>/libName and collects the <abi>
     * part, so "lib/x86_64/libfoo.so" adds "x86_64". The set merges duplicates across APKs, and
     * the returned order is the HashSet's, not the archives'. APKs that cannot be opened are
     * skipped.
     */
    public static String[] findAbisWithLibrary(Context context, String libName) {
        char sep = File.separatorChar;
        // The group excludes the separator and matches() needs a full match, so the ABI must be
        // exactly one directory level deep.
        String patternString = "lib" + sep + "([^\\" + sep + "]*)" + sep + libName;
        Pattern pattern = Pattern.compile(patternString);
        HashSet<String> abisRef = new HashSet<>();
        String[] apkPaths = getApkPaths(context);
        for (String apkPath : apkPaths) {
            ZipFile zip;
            try {
                zip = new ZipFile(new File(apkPath), 1);
            } catch (IOException e) {
                continue;
            }
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                Matcher match = pattern.matcher(name);
                boolean matches = match.matches();
                if (matches) {
                    String group = match.group(1);
                    abisRef.add(group);
                }
            }
        }
        int size = abisRef.size();
        String[] output = new String[size];
        return (String[]) abisRef.toArray(output);
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, which fills PackageInfo.signatures; an unknown
     * package throws NameNotFoundException.
     */
    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public int getLocalVersion(Context context, String key) {
        int result = ModuleVersions.queryLocalVersion(context, key);
        return result;
    }

    @Override
    public int getRemoteVersion(Context context, String key, boolean value) {
        return ModuleVersions.queryRemoteVersion(context, key, value);
    }

    /**
     * Builds a new Bundle on each call holding only display-mode id 0 under the trusted display
     * mode key.
     */
    @Override
    public Bundle toBundle() {
        int mode = 0;
        String key = "androidx.browser.trusted.displaymode.KEY_ID";
        Bundle bundle = new Bundle();
        bundle.putInt(key, mode);
        return bundle;
    }

    @Override
    public void clearMemory() {
    }

    /**
     * Returns a new empty collection on each call: a key-sorted TreeMap for kind 25, otherwise an
     * insertion-ordered LinkedHashSet.
     */
    @Override
    public Object construct() {
        switch (this.kind) {
            case 25:
                return new TreeMap();
            default:
                return new LinkedHashSet();
        }
    }

    /**
     * Both readers cast to EntryState, so another type throws ClassCastException and null throws
     * NullPointerException.
     */
    public boolean readFlag(Object object) {
        return ((EntryState) object).enabled;
    }

    public int readCount(Object object) {
        return ((EntryState) object).count;
    }

    @Override
    public k1_2 e(k1_2 envelope) {
        return envelope;
    }

    @Override
    public void j(io.sentry.clientreport.d_2 reason, f1_2 item) {
    }

    @Override
    public void o(io.sentry.clientreport.d_2 reason, k1_2 envelope) {
    }

    @Override
    public void f(io.sentry.clientreport.d_2 reason, io.sentry.h_2 category) {
    }

    @Override
    public void h(io.sentry.clientreport.d_2 reason, io.sentry.h_2 category, long quantity) {
    }

    @Override
    public void trimMemory(int value) {
    }

    @Override
    public void onEvent(int value, Serializable data) {
    }

    /**
     * The bitmap cache stores nothing: get always returns null, and set, clearMemory and
     * trimMemory do nothing.
     */
    @Override
    public CacheValue get(CacheKey cache) {
        return null;
    }

    @Override
    public void set(CacheKey cache, Bitmap bitmap, Map extra, int value) {
    }

    /**
     * Fetches a location for the client in param0 and reports it to the ResultSource in param1,
     * trying three calls in order. If location_updates_with_callback is at version 1 or more, it
     * sends a request with a callback wrapping source, as transaction 90. Failing that,
     * get_last_location_with_request at version 1 or more sends the query and callback binder as
     * transaction 82. Otherwise blocking transaction 7 returns a Location that is set on source
     * directly.
     */
    @Override
    public void accept(Object param0, Object param1) {
        try {
            ResultSource source = (ResultSource) param1;
            com.google.android.gms.common.internal.a_2 client = (LocationClient) param0;
            LocationQuery request = new LocationQuery(Long.MAX_VALUE, 0, false, null);
            Feature[] features = client.h();
            Feature lastLocationFeature = null;
            if (features != null) {
                int i = 0;
                Feature updatesFeature;
                while (true) {
                    // Linear search by name; running off the end leaves updatesFeature null, which
                    // falls through to the next path.
                    if (i >= features.length) {
                        updatesFeature = null;
                        break;
                    }
                    updatesFeature = features[i];
                    if ("location_updates_with_callback".equals(updatesFeature.name)) {
                        break;
                    }
                    i = i + 1;
                }
                if (updatesFeature != null && updatesFeature.getVersion() >= 1L) {
                    LocationBinder service = (LocationService) client.q();
                    LocationResultBinder callback = new LocationResultBinder(source);
                    LocationRequest locationRequest = new LocationRequest(4, null, callback, null, null);
                    Parcel data = service.obtainParcel();
                    ParcelUtils.writeParcelable(data, request);
                    ParcelUtils.writeParcelable(data, locationRequest);
                    service.transact(data, 90);
                    return;
                }
            }
            Feature[] featuresAgain = client.h();
            if (featuresAgain != null) {
                for (int i = 0; i < featuresAgain.length; i++) {
                    Feature feature = featuresAgain[i];
                    if ("get_last_location_with_request".equals(feature.name)) {
                        lastLocationFeature = feature;
                        break;
                    }
                }
                if (lastLocationFeature != null && lastLocationFeature.getVersion() >= 1L) {
                    LocationBinder service = (LocationService) client.q();
                    LocationResultBinder callback = new LocationResultBinder(source);
                    Parcel data = service.obtainParcel();
                    ParcelUtils.writeParcelable(data, request);
                    data.writeStrongBinder(callback);
                    service.transact(data, 82);
                    return;
                }
            }
            // Older services: fall back to the plain last-location call.
            LocationBinder service = (LocationService) client.q();
            Parcel data = service.obtainParcel();
            Parcel reply = Parcel.obtain();
            // data is always recycled in finally, but reply is recycled here only on a
            // RuntimeException, since on success it is still needed to read the Location;
            // readException rethrows any exception the remote side wrote.
            try {
                service.remote.transact(7, data, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            Location loc = (Location) ParcelUtils.readParcelable(reply, Location.CREATOR);
            reply.recycle();
            source.setResult(loc);
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves unchanged through sneakyThrow, since accept
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as remote binder failures) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
