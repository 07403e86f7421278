/*
 * Maps an image cell state for an uploaded file to colors, status flags and URIs taken from one
 * message item and one file upload. The colors and the upload are fixed at construction. invoke
 * reads the item's direction and status, picks a background and a foreground color, and derives
 * the failed and pending flags and the alignment. It then passes these with the incoming state to
 * ImageCellState.copy$default. Nothing is cached between calls, so each call reflects the item it
 * was built with.
 */
package app.dispatch2;

import android.graphics.Color;
import android.net.Uri;

import app.delegate.DataCleaner;
import errors.ParcelOverreadException;
import app.imagecell.ImageCellState;
import items.MessageItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zendesk.conversationkit.android.model.MessageContent;
import zendesk.conversationkit.android.model.MessageStatus;

public final class FileUploadStateMapper extends Lambda implements Function1 {
    public final MessageItem $this_run;
    public final int $incomingColor;
    public final int $outgoingColor;
    public final int $pendingColor;
    public final int $sentColor;
    public final int $failedColor;
    public final MessageContent.FileUpload $fileUpload;

    public FileUploadStateMapper(MessageItem messageItem, int incomingColor, int outgoingColor, int pendingColor, int sentColor, int failedColor, MessageContent.FileUpload fileUpload) {
        super(1);
        this.$this_run = messageItem;
        this.$incomingColor = incomingColor;
        this.$outgoingColor = outgoingColor;
        this.$pendingColor = pendingColor;
        this.$sentColor = sentColor;
        this.$failedColor = failedColor;
        this.$fileUpload = fileUpload;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageCellState state = (ImageCellState) obj;
        Intrinsics.checkNotNullParameter(state, "state");
        MessageItem messageItem = this.$this_run;
        int direction = messageItem.direction;
        MessageStatus messageStatus = messageItem.status;
        int backgroundColor;
        // For the background, direction 1 takes incomingColor as is, and direction 2 with a Sent
        // status takes outgoingColor as is. Every other case, including direction 2 while Pending
        // or Failed, uses outgoingColor with its alpha halved and red, green and blue kept. For
        // example, alpha 200 becomes 100.0 before DataCleaner.roundToInt.
        if (direction == 1) {
            backgroundColor = this.$incomingColor;
        } else {
            int outgoingColor = this.$outgoingColor;
            backgroundColor = direction == 2 && messageStatus instanceof MessageStatus.Sent ? outgoingColor
                    : Color.argb(DataCleaner.roundToInt(Color.alpha(outgoingColor) * 0.5F), Color.red(outgoingColor), Color.green(outgoingColor), Color.blue(outgoingColor));
        }
        int currentDirection = messageItem.direction;
        int foregroundColor;
        // For the foreground, direction 1 takes pendingColor whatever the status, so an
        // unrecognised status only throws for other directions. Otherwise Pending halves
        // sentColor's alpha and Sent keeps sentColor unchanged. Failed halves failedColor's alpha,
        // and any other status type throws ParcelOverreadException before a state is built.
        if (currentDirection == 1) {
            foregroundColor = this.$pendingColor;
        } else {
            boolean isPending = messageStatus instanceof MessageStatus.Pending;
            foregroundColor = this.$sentColor;
            if (isPending) {
                foregroundColor = Color.argb(DataCleaner.roundToInt(Color.alpha(foregroundColor) * 0.5F), Color.red(foregroundColor), Color.green(foregroundColor), Color.blue(foregroundColor));
            } else if (!(messageStatus instanceof MessageStatus.Sent)) {
                if (!(messageStatus instanceof MessageStatus.Failed)) {
                    throw new ParcelOverreadException(0);
                }
                int failedColor = this.$failedColor;
                foregroundColor = Color.argb(DataCleaner.roundToInt(Color.alpha(failedColor) * 0.5F), Color.red(failedColor), Color.green(failedColor), Color.blue(failedColor));
            }
        }
        MessageContent.FileUpload fileUpload = this.$fileUpload;
        // Both URIs are parsed from the same field b of the upload, so they always carry the same
        // value.
        Uri uri = Uri.parse(fileUpload.b);
        Uri thumbnailUri = Uri.parse(fileUpload.b);
        // The flags come straight from the status type, so a Sent status leaves both false and at
        // most one of them is ever true.
        boolean failed = messageStatus instanceof MessageStatus.Failed;
        boolean pending = messageStatus instanceof MessageStatus.Pending;
        // Alignment uses the item's position and the same direction value read above.
        int alignment = CellUtils.resolveMediaAlignment(messageItem.position, currentDirection);
        return ImageCellState.copy$default(state, uri, thumbnailUri, fileUpload.e, null, failed, pending, null, backgroundColor, 0,
                foregroundColor, 0, 0, null, alignment, 7496);
    }
}
