/*
 * Checks a device for signs of root, compares package signatures with known certificates, and
 * assembles a conversation client from many collaborators. isRooted runs a fixed series of checks:
 * installed packages, su binaries on known paths, getprop output, mount options, build tags, a
 * which su call, a native probe and a magisk binary. It ends with true as soon as one of them
 * finds something. The signature checks are static: isGoogleSigned decides which certificates are
 * acceptable, and matchSignature compares the package's only signature with them. initClient
 * builds the REST, JSON, storage and coroutine pieces in order, wires them into two component
 * holders, starts the startup job and returns a handle.
 */
package integrity

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log

import androidx.core.content.ContextCompat

import checks.Guards

import client.ClientComponents

import com.scottyab.rootbeer.RootBeerNative

import config.ConversationConfig as ClientConfig

import action.ClientDtoProvider
import action.HostAppInfo as ClientInfo
import action.UserAccess as ConversationService
import action.DefaultActionHandler
import action.UserAgentProvider as HeaderValueProvider
import action.StartAction
import conversation.StartupJob

import converter.JsonConverterFactory

import factory.ActionDispatcher
import processor.ActionProcessor
import factory.ServiceFactory

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.NoSuchElementException
import java.util.Scanner

import json.BuiltInAdapter
import json.JsonParser
import json.JsonParserBuilder

import kotlinx.coroutines.Dispatchers
import k7.z_2

import kit.ClientHandle
import app.conversation2.ConnectionStatus
import app.conversation2.ConversationKitSettings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import logging.Logger

import network.ConnectivityObserver

import notifications.NotificationJob

import polymorphic.PolymorphicAdapterFactory

import app.chat.session.ConversationRepository

import rest.RestClientFactory

import rootcheck.RootCheckConstants

import provider.ProviderContext as ClientBuilder

import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto
import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto.Email
import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto.Select
import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto.Text
import zendesk.conversationkit.android.internal.rest.model.SendMessageDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageDto.FormResponse
import zendesk.conversationkit.android.internal.rest.model.SendMessageDto.Text as SendText

/**
 * Root detection, package signature checks and ConversationKit client setup.
 */
class DeviceIntegrityChecker {

    /**
     * Context used for package lookups, cache paths and system services; the Int constructor
     * chooses between the caller's context and its application context.
     */
    @JvmField
    val context: Context

    /**
     * Keeps the given context as it is.
     */
    constructor(context: Context, tag: Byte) {
        this.context = context
    }

    /**
     * Kind 3 keeps the given context, any other kind keeps its application context.
     */
    constructor(context: Context, kind: Int) {
        // For example, getInstance passes 0, so the instance stores the application context, while
        // initClient passes 3 and keeps the context it was given. Kotlin resolves a bare integer
        // literal to this Int overload, not the Byte one.
        this.context = when (kind) {
            3 -> context
            else -> context.applicationContext
        }
    }

    companion object {

        /**
         * Assigned by getInstance under the class lock the first time it is found null; the code
         * shown never clears it.
         */
        @JvmField
        var instance: DeviceIntegrityChecker? = null

        /**
         * Returns the shared instance, registering the application context for certificate checks first.
         */
        @JvmStatic
        fun getInstance(context: Context): DeviceIntegrityChecker {

            Guards.checkNotNull(context)

            // The null check and the assignment happen inside one lock, so concurrent first
            // callers create a single instance.
            synchronized(DeviceIntegrityChecker::class.java) {
                if (DeviceIntegrityChecker.instance == null) {
                    // CertificateStore.appContext is set here only when the shared instance is
                    // first created. If it was already set, only a warning is logged and the
                    // existing value is kept.
                    synchronized(CertificateStore::class.java) {
                        if (CertificateStore.appContext == null) {
                            CertificateStore.appContext = context.applicationContext
                        } else {
                            Log.w("GoogleCertificates", "GoogleCertificates has been initialized already")
                        }
                    }
                    // The literal 0 selects the Int constructor, so the shared instance holds the
                    // application context and does not keep the caller's context alive.
                    DeviceIntegrityChecker.instance = DeviceIntegrityChecker(context, 0)
                }
            }
            // Non-null at this point because the block above assigns the field whenever it was
            // null.
            return DeviceIntegrityChecker.instance!!
        }

        /**
         * Looks for binaryName in every directory from RootCheckConstants.binaryPaths and returns
         * true if it exists in any of them. The loop does not stop at the first hit, so each
         * location found is logged. File(dir, name) builds the path that is checked; the
         * concatenated path is used only in the log message.
         */
        @JvmStatic
        fun hasBinary(binaryName: String): Boolean {
            var found = false
            val dirsFordir = RootCheckConstants.binaryPaths()
            for (dir in dirsFordir) {

                val file = File(dir, binaryName)
                val path = dir + binaryName

                if (file.exists()) {
                    found = true
                    Logger.verbose("$path binary detected!")
                }
            }
            return found
        }

        /**
         * Compares the single signature of a package with the given certificates.
         *
         * @param packageInfo  Package to examine
         * @param certificates Certificates to check against
         * @return the matching certificate, or null when none matches or the package has more than one signature
         */
        @JvmStatic
        fun matchSignature(packageInfo: PackageInfo, vararg certificates: CallbackHolder): CallbackHolder? {
            // Get the single signature from the package
            val signatures = packageInfo.signatures
            // A package whose signatures array is null matches nothing and returns null.
            if (signatures != null) {
                // Only packages with exactly one signer are compared; an empty array also takes
                // this path and logs the same warning.
                if (signatures.size != 1) {
                    Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                    return null
                }
                // The raw bytes of the single signature are wrapped so that each expected
                // certificate can be compared with equals. The first certificate that compares
                // equal is returned.
                val actual = SignatureBytes(signatures[0].toByteArray())
                for (expected in certificates) {
                    if (expected == actual) {
                        return expected
                    }
                }
            }
            return null
        }

        /**
         * Verify that the given package is signed with one of the known certificates.
         *
         * @param packageInfo     PackageInfo to check, including its signatures
         * @param allowGoogleTest Should the test certificates be allowed as well
         * @return true if the package is signed with a matching certificate
         */
        @JvmStatic
        fun isGoogleSigned(packageInfo: PackageInfo?, allowGoogleTest: Boolean): Boolean {
            // allowTest starts as the caller's flag and can only be lowered below, never raised.
            var allowTest = allowGoogleTest
            if (allowTest) {
                // A null package returns false here only when test certificates were requested;
                // otherwise null falls through to the final false.
                if (packageInfo == null) {
                    return false
                }

                val packageName = packageInfo.packageName
                if (packageName == "com.android.vending" || packageName == "com.google.android.gms") {
                    // The Play Store and Play services only get the test certificates as system apps.
                    val appInfo = packageInfo.applicationInfo
                    // For example, a Play Store package with neither FLAG_SYSTEM nor
                    // FLAG_UPDATED_SYSTEM_APP set gives a masked value of 0, so allowTest becomes
                    // false. A missing applicationInfo is treated the same way.
                    if (appInfo == null || appInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                        allowTest = false
                    }
                }
            }

            // With allowTest the whole KnownCertificates.certificates array is accepted; without
            // it only entry 0 is. A package without signatures returns false.
            if (packageInfo != null && packageInfo.signatures != null) {
                val matchingCertificate = if (allowTest)
                    matchSignature(packageInfo, *KnownCertificates.certificates)
                else
                    matchSignature(packageInfo, KnownCertificates.certificates[0])
                return matchingCertificate != null
            }
            return false
        }

    }

    /**
     * Determines if device is rooted or not.
     *
     * @return boolean true or false if device is rooted or not
     */

    fun isRooted(): Boolean {

        // An installed package from either list ends the method with true before any external
        // process is started.
        if (hasRootApp(ArrayList(Arrays.asList(*RootCheckConstants.rootAppPackages)))) {
            return true
        }
        if (hasRootApp(ArrayList<String>().apply { addAll(Arrays.asList(*RootCheckConstants.dangerousAppPackages)) })) {
            return true
        }
        if (hasBinary("su")) {
            return true
        }

        // Maps property names to the values that mark a debuggable or insecure build.
        val buildPropertiesToCheckFor = HashMap<String, String>()
        buildPropertiesToCheckFor["ro.debuggable"] = "1"
        buildPropertiesToCheckFor["ro.secure"] = "0"

        var result = false

        // Runs getprop and reads its whole output as one token, because the \A delimiter matches
        // only at the start of input, then splits it into lines. Empty output makes next() throw
        // NoSuchElementException, which, like an IOException, leaves propResult null and skips the
        // property check.
        val propResult = try {
            Runtime.getRuntime().exec("getprop").let {
                it.inputStream?.let { inputStream ->
                    Scanner(inputStream).useDelimiter("\\A").next()
                        .split("\n").dropLastWhile { line -> line.isEmpty() }.toTypedArray()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        }
        propResult?.let {
            propResult.forEach { line ->
                buildPropertiesToCheckFor.keys.forEach { property ->
                    if (line.contains(property)) {
                        // getprop prints lines such as [ro.secure]: [0], so a line that names the
                        // property and contains the bracketed value, here [0], sets result. Both
                        // tests are plain substring matches.
                        val expectedBuildPropertyValue = "[${buildPropertiesToCheckFor[property]}]"
                        if (line.contains(expectedBuildPropertyValue)) {
                            result = true
                            Logger.verbose("$property = $expectedBuildPropertyValue detected!")
                        }
                    }
                }
            }
        }

        // Mount options are checked only when no property matched. This block then replaces
        // result, so result is true only if a writable mount was found.
        if (!result) {
            // Reads the mount output the same way as getprop's; a failing or empty mount command
            // leaves mountResults null and writableRootMount false.
            val mountResults = try {
                Runtime.getRuntime().exec("mount").let { process ->
                    process.inputStream?.let { it ->
                        Scanner(it).useDelimiter("\\A").next().split("\n")
                            .dropLastWhile { line -> line.isEmpty() }.toTypedArray()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
                null
            }
            var writableRootMount = false
            mountResults?.forEach {
                // Fields are split on single spaces and trailing empty parts are dropped; lines
                // with fewer than six fields are logged and skipped.
                val mountLineResult = it.split(" ").dropLastWhile { part -> part.isEmpty() }
                if (mountLineResult.size < 6) {
                    Logger.error("Error formatting mount line: $it")
                } else {
                    // Expects the layout "device on mountpoint type fstype (options)". For
                    // example, "/dev/block/dm-0 on /system type ext4 (rw,seclabel)" gives /system
                    // at index 2 and (rw,seclabel) at index 5.
                    val mountPoint = mountLineResult[2]
                    val mountPointOptions = mountLineResult[5]

                    RootCheckConstants.nonWritablePaths.forEach { pathToCheckMountForRwPermissions ->
                        if (mountPoint.equals(pathToCheckMountForRwPermissions, ignoreCase = true)) {
                            // Parentheses are stripped and the options split on commas, so
                            // rw,seclabel yields an rw entry. The mount point must equal a path
                            // from nonWritablePaths, ignoring case.
                            if (mountPointOptions.replace("(", "")
                                    .replace(")", "")
                                    .split(",")
                                    .any { it.equals("rw", ignoreCase = true) }) {
                                writableRootMount = true
                                Logger.verbose("$pathToCheckMountForRwPermissions path is mounted with rw permissions! $it")
                            }
                        }

                    }
                }
            }
            result = writableRootMount
        }

        // A build signed with test-keys counts as rooted when no earlier check found anything.
        if (!result && Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            result = true
        }


        // Last check: which su. Any line of output means su was found, and the method ends with
        // true.
        if (!result) {
            var process: Process? = null
            var suFound: Boolean
            try {
                process = Runtime.getRuntime().exec(arrayOf("which", "su"))
                suFound = BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
                process.destroy()
            } catch (e: Throwable) {
                process?.destroy()
                suFound = false
            }

            // Only when which found nothing are the native probe and the magisk binary checked; if
            // either finds something, the method reaches the final true.
            if (!suFound) {
                var nativeRootFound = false
                // When RootBeerNative.a is false, only an error is logged and the native probe
                // counts as not found.
                if (!RootBeerNative.a) {
                    Logger.error("We could not load the native library to test for root")
                } else {
                    // The native probe gets the same directories as hasBinary, each with su
                    // appended, and reports root when it returns a positive count.
                    val testPaths = RootCheckConstants.binaryPaths().map { it + "su" }.toTypedArray()
                    val nativeChecker = RootBeerNative()
                    try {
                        nativeChecker.setLogDebugMessages(true)
                        nativeRootFound = nativeChecker.checkForRoot(testPaths) > 0
                    } catch (e: UnsatisfiedLinkError) {
                        nativeRootFound = false
                    }
                }

                if (!nativeRootFound && !hasBinary("magisk")) {
                    return false
                }
            }
        }

        // Reached whenever an earlier step set result or found su.
        return true
    }

    /**
     * Determines whether or not root management app exists
     * @return true if any of the given packages is installed
     */

    fun hasRootApp(packages: ArrayList<String>): Boolean {

        // getPackageInfo succeeds for an installed package and throws NameNotFoundException
        // otherwise. Every package in the list is queried and each hit is logged; an empty list
        // returns false.
        val pm = context.packageManager

        var hasRegularRootApp = false

        packages.forEach { packageName ->
            try {
                pm.getPackageInfo(packageName, 0)
                Logger.error("$packageName ROOT management app detected!")
                // Root app detected

                hasRegularRootApp = true

            } catch (e: PackageManager.NameNotFoundException) {
                // Exception thrown, package is not available
            }

        }

        return hasRegularRootApp

    }


    /**
     * Builds the path upload_cache under the context's cache directory; only the File object is
     * created, nothing on disk.
     */
    fun getUploadCacheFile(): File {
        return File("${context.cacheDir.path}${File.separator}upload_cache")
    }

    /**
     * Sets each collaborator on clientDtoBuilder before it is used, because later steps read the
     * values back with non-null casts, and a field left null would make such a cast throw.
     */
    suspend fun initClient(
        settings: ConversationKitSettings,
        config: ClientConfig,
    ): ClientHandle {
        val context = context
        val listener = DefaultActionHandler()
        val clientDtoBuilder = ClientBuilder()
        clientDtoBuilder.config = config
        clientDtoBuilder.listener = listener
        clientDtoBuilder.cacheDir = File(context.cacheDir, "zendesk.conversationkit")

        // Version sent together with the "conversation-kit" client name.
        clientDtoBuilder.sdkVersion = "1.0.0"
        // Each device field falls back to an empty string, so ClientInfo receives no nulls.
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        val osVersion = Build.VERSION.RELEASE ?: ""

        val pm = context.packageManager
        val packageName =
            context.packageName ?: ""

        // versionName may itself be null, so both a missing package and a null name end as an
        // empty string.
        val version =
            try {
                pm.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            } ?: ""

        val installer =
            pm.getInstallerPackageName(packageName) ?: ""

        val label = pm.getApplicationLabel(context.applicationInfo).toString()

        // as? yields null if the service is missing or of another type, which leaves carrier
        // empty.
        val carrier =
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
                ?: ""

        // ClientInfo takes its arguments by position: package, installer, label, version,
        // manufacturer, model, OS version, carrier.
        val referenceDto = ClientInfo(
            packageName,
            installer,
            label,
            version,
            manufacturer,
            model,
            osVersion,
            carrier
        )
        clientDtoBuilder.clientInfo = referenceDto
        clientDtoBuilder.serviceFactory = ServiceFactory(context)

        // The language tag of the default locale, for example en-US, goes into the DTO provider
        // along with the client name and the version set above.
        val locale = Locale.getDefault().toLanguageTag()
        clientDtoBuilder.clientDtoProvider =
            ClientDtoProvider("conversation-kit", clientDtoBuilder.sdkVersion as String, referenceDto, locale)

        // This second instance keeps the given context as it is (kind 3) rather than the
        // application context.
        clientDtoBuilder.restClientFiles = DeviceIntegrityChecker(context, 3)

        // The three header providers share the builder and differ only in their last argument.
        val headers = setOf(
            "x-smooch-appname" to HeaderValueProvider(clientDtoBuilder, null, 0),
            "x-smooch-sdk" to HeaderValueProvider(clientDtoBuilder, null, 1),
            "User-Agent" to HeaderValueProvider(clientDtoBuilder, null, 2)
        )
        val cacheDirectory = clientDtoBuilder.cacheDir as File

        val rest = RestClientFactory()
        rest.headers = headers
        rest.restClientFiles = clientDtoBuilder.restClientFiles
        rest.cacheDir = cacheDirectory

        // Registers polymorphic adapters that map each DTO subtype to a label: text or
        // formResponse for messages, and text, email or select for field responses. A separate
        // adapter handles Date.
        val moshi = JsonParserBuilder().let { b ->
            b.addFactory(PolymorphicAdapterFactory.of(SendMessageDto::class.java)
                .withSubtype(SendText::class.java, "text")
                .withSubtype(FormResponse::class.java, "formResponse")
            )
            b.addFactory(PolymorphicAdapterFactory.of(SendFieldResponseDto::class.java)
                .withSubtype(Text::class.java, "text")
                .withSubtype(Email::class.java, "email")
                .withSubtype(Select::class.java, "select")
            )
            b.addAdapter(Date::class.java, BuiltInAdapter(9))
            JsonParser(b)
        }

        rest.converterFactory = JsonConverterFactory(moshi)
        clientDtoBuilder.restClientFactory = rest

        // May be null; ConnectivityObserver later receives it through a nullable cast.
        val connectivityMonitor = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        clientDtoBuilder.connectivityManager = connectivityMonitor


        // Scope for the action dispatcher; a separate scope for the client is created further
        // down.
        val scope = CoroutineScope(Dispatchers.Default + z_2.d())

        // The dispatcher starts with a placeholder DefaultActionHandler and is pointed at the
        // finished client near the end.
        val jobsExecutor = ActionDispatcher().let { b ->
            b.scope = scope
            b.handler = DefaultActionHandler()
            b
        }

        val connectivityMonitor1 = (clientDtoBuilder.connectivityManager as ConnectivityManager?)
        val connectivityExecutor = ConnectivityObserver(connectivityMonitor1)
        val actionQueue = DefaultActionHandler()

        val timeProvider = clientDtoBuilder.timeProvider()

        val restClientFactory = clientDtoBuilder.restClientFactory as RestClientFactory
        val storageFactory = clientDtoBuilder.serviceFactory as ServiceFactory
        val clientDto = clientDtoBuilder.clientDtoProvider as ClientDtoProvider
        val deviceIntegrityChecker = clientDtoBuilder.restClientFiles as DeviceIntegrityChecker

        // The first ClientComponents gathers the shared infrastructure and goes to ActionProcessor
        // together with actionQueue. The resulting processor becomes restClientFactory of the
        // second holder.
        val clientFactory = timeProvider.let {
            ClientComponents().let { b ->
                b.restClientFactory = restClientFactory
                b.jobsExecutor = jobsExecutor
                b.storageFactory = storageFactory
                b.clientDtoProvider = clientDto
                b.restClientFiles = deviceIntegrityChecker
                b.connectivityObserver = connectivityExecutor
                b.timeProvider = timeProvider
                ActionProcessor(actionQueue, 21, b)
            }
        }

        val clientScope = CoroutineScope(Dispatchers.Default + z_2.d())

        val apiConfigFactory = clientDtoBuilder.serviceFactory as ServiceFactory

        val conversationResultSerializer = apiConfigFactory.conversationStorage()

        val appConfig = config.app
        val appId = appConfig.id
        // REST client bound to the app id and the configured base URL.
        val webSocketClientFactory =
            (clientDtoBuilder.restClientFactory as RestClientFactory).createRestClient(appId, config.baseUrl)
        val storageClient =
            apiConfigFactory.userStorage(appConfig.id)
        val userDtoStorage = apiConfigFactory.createDispatcher()
        val time = clientDtoBuilder.timeProvider()
        // The repository combines settings, config, the REST client, the DTO provider and the
        // storages; ConversationService wraps it together with the conversation storage.
        val notificationApi = ConversationRepository(
            settings,
            config,
            webSocketClientFactory,
            clientDtoBuilder.clientDtoProvider as ClientDtoProvider,
            storageClient,
            conversationResultSerializer,
            userDtoStorage,
            time
        )
        val clientDuration = ConversationService(
            notificationApi,
            conversationResultSerializer
        )
        val clientActionQueue = DefaultActionHandler()

        // The second holder also gets an empty listener set and a connection flow that starts as
        // DISCONNECTED. StartupJob is launched on clientScope with this holder before let returns
        // it.
        val instanceId = ClientComponents().also { b ->
            b.restClientFactory = clientFactory
            b.jobsExecutor = clientScope
            b.storageFactory = clientActionQueue
            b.clientDtoProvider = connectivityExecutor
            b.restClientFiles = clientDuration
            b.connectivityObserver = HashSet<app.conversation2.ConversationListener>()
            b.timeProvider = MutableStateFlow(ConnectionStatus.DISCONNECTED)
        }.let { created ->
            clientScope.launch(block = StartupJob(created, null))
            created
        }

        // The dispatcher's handler is switched to the client before StartAction is dispatched, so
        // the dispatcher already refers to the client when the start action is sent.
        val client = instanceId.also {
            jobsExecutor.handler = it
            it.dispatch(StartAction.INSTANCE)
        }
        // The returned handle pairs the client with a NotificationJob built on it.
        val notificationJob = NotificationJob(client)

        return ClientHandle(
            client,
            notificationJob
        )
    }

}
