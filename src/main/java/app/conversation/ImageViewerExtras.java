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
        b7.i_2 urlRef = new b7.i_2(ImageViewerExtras.class, "imageUri", "getImageUri(Landroid/content/Intent;)Ljava/lang/String;", 1);
        b7.i_2 credentialsRef = new b7.i_2(ImageViewerExtras.class, "credentials", "getCredentials(Landroid/content/Intent;)Ljava/lang/String;", 1);
        properties = new KProperty[] { urlRef, credentialsRef };
        urlKey = new ApiClient("IMAGE_URI", 2);
        credentialsKey = new ApiClient("CREDENTIALS", 2);
    }
}
