/*
 * Holds what sending a file message needs: the author and metadata, plus the file's uri, name,
 * size and MIME type.
 */
package app.message

import zendesk.conversationkit.android.internal.rest.model.AuthorDto
import zendesk.conversationkit.android.internal.rest.model.MetadataDto

class FileInfo(val uri: String, val name: String, val sizes: Long, val mimeType: String)

class SendFileRequest(val author: AuthorDto, val metadata: MetadataDto, val file: FileInfo)
