package settings

/** The messaging screens' header: title, description and logo of the business. */
class MessagingSettings(val title: String, val description: String, val logoUrl: String?)
