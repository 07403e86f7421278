package app.conversation;

import kotlin.reflect.KProperty;
import net.ellazo.client.ApiClient;

/**
 * The image viewer's intent extras: the image's address (property 0) and the channel credentials
 * (property 1), written by OpenUriAction and read back by the viewer.
 */
public abstract class ImageViewerExtras {
    public static final KProperty[] properties;

    public static final ApiClient urlKey;

    public static final ApiClient credentialsKey;

    static {
        kotlin.jvm.internal.PropertyReference1Impl urlRef = new kotlin.jvm.internal.PropertyReference1Impl(ImageViewerExtras.class, "imageUri", "getImageUri(Landroid/content/Intent;)Ljava/lang/String;", 1);
        kotlin.jvm.internal.PropertyReference1Impl credentialsRef = new kotlin.jvm.internal.PropertyReference1Impl(ImageViewerExtras.class, "credentials", "getCredentials(Landroid/content/Intent;)Ljava/lang/String;", 1);
        properties = new KProperty[] { urlRef, credentialsRef };
        urlKey = new ApiClient("IMAGE_URI", 2);
        credentialsKey = new ApiClient("CREDENTIALS", 2);
    }
}
