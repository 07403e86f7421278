package conversationslist

import setup.Credentials

/** What the conversations-list screen opens a conversation with: the running client's credentials, no intent flags. */
object ConversationsListConfig {
    val zendeskCredentials: Credentials get() = android.support.v4.media.session.e_2.h()!!.config!!.credentials
    const val intentFlags = 0
}
