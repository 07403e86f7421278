// Stand-in for the messaging SDK's login and logout request bodies, which no registry serves.
package zendesk.conversationkit.android.internal.rest.user.model

import zendesk.conversationkit.android.internal.rest.model.ClientDto

class LoginRequestBody(val userId: String?, val client: ClientDto, val appUserId: String? = null, val sessionToken: String? = null)

class LogoutRequestBody(val client: ClientDto)
