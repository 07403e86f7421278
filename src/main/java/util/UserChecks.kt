/*
 * Gets a user's id, throwing IllegalArgumentException when the user is null, and gets its
 * authorization header.
 */
package util

import auth.authorizationHeader
import zendesk.conversationkit.android.model.User

fun requireUserId(user: User?): String = requireNotNull(user) { "No user" }.id

fun User.verifiedAuth(): String = authorizationHeader()
