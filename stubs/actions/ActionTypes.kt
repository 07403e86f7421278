// Stand-in for the messaging SDK's message-action kinds (its model, which no registry serves): each
// kind's wire name, and whether an offered purchase is paid.
package actions

enum class ActionType(val value: String) {
    BUY("buy"), LINK("link"), LOCATION_REQUEST("locationRequest"), POSTBACK("postback"), REPLY("reply"), SHARE("share"), WEBVIEW("webview")
}

enum class PurchaseState { OFFERED, PAID }
