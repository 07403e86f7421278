/*
 * Lists delivery states, each serialized by Moshi under its lowercase JSON name.
 */
package app.delivery;

import com.squareup.moshi.Json;

public enum MessageStatus {
    @Json(name = "sent") SENT,
    @Json(name = "opened") OPENED,
    @Json(name = "replied_to") REPLIED_TO,
}
