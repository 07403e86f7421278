package auth

import android.util.Base64
import zendesk.conversationkit.android.model.User

/** A user logged in with a JWT sends it as a bearer token; an anonymous one its session token. */
fun User.authorizationHeader(): String = b()?.let { "Bearer ${it.token}" }
    ?: "Basic " + Base64.encodeToString("$id:${sessionToken.orEmpty()}".toByteArray(), Base64.NO_WRAP)
