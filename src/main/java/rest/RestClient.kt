/*
 * Pairs one app's id with its Retrofit service, and keeps the Retrofit instance so that uploadFile
 * can turn the author into a request body with the same converters the service uses. The file part
 * reads the URI's path and falls back to the raw URI string when the URI has no path. The part is
 * typed by the file's MIME type.
 */
package rest

import android.net.Uri
import app.message.SendFileRequest
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import zendesk.conversationkit.android.internal.rest.model.AuthorDto

/** The REST service of one app, with the ids the calls are made for. */
class RestClient(val service: ConversationKitService, val appId: String, val baseUrl: String, private val retrofit: Retrofit) {
    var appUserId: String = ""
    var integrationId: String = ""
    var clientId: String = ""

    val connection get() = service
    val context get() = appId

    suspend fun uploadFile(userId: String, conversationId: String, request: SendFileRequest) =
        service.uploadFile(
            userId,
            appId,
            conversationId,
            retrofit.requestBodyConverter<AuthorDto>(AuthorDto::class.java, emptyArray(), emptyArray()).convert(request.author)!!,
            File(Uri.parse(request.file.uri).path ?: request.file.uri).let { file ->
                MultipartBody.Part.createFormData("source", request.file.name, file.asRequestBody(request.file.mimeType.toMediaType()))
            }
        )
}
