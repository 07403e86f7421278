package action

import zendesk.conversationkit.android.internal.rest.model.ClientDto

/** Builds the description of this client that the server keeps with the user. */
class ClientDtoProvider(val sdkName: String, val sdkVersion: String, val clientInfo: HostAppInfo, val locale: String) {
    fun buildClientDto(integrationId: String, clientId: String?, pushToken: String?) = ClientDto(
        clientId.orEmpty(), integrationId, "android", pushToken, clientInfo.appName, clientInfo.appVersion,
        sdkName, sdkVersion, clientInfo.deviceOperatingSystemVersion, clientInfo.deviceModel, locale
    )
}
