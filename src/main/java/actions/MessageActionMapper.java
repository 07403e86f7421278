/*
 * Turns a message button received from the server into the matching MessageAction subtype. The
 * button's type string is matched against the ActionType values, and the matched type becomes a
 * branch number through ActionTypeMappings. Each branch then fills that subtype's fields,
 * replacing missing text fields with empty strings. A type string that matches no ActionType gives
 * null instead of an exception.
 */
package actions;

import zendesk.conversationkit.android.internal.rest.model.MessageActionDto;
import zendesk.conversationkit.android.model.MessageAction;

/** The client's mapping of a message's buttons from the server's form to the model (taken out of app.scan.AppUtils). */
public final class MessageActionMapper {
    public static final MessageAction toMessageAction(MessageActionDto messageActionDto) {
        String str = messageActionDto.b;
        ActionType[] values = ActionType.values();
        ActionType actionType = null;
        int i = 0;
        int length = values.length;
        // Linear scan over the ActionType values: the first whose getValue equals b wins. areEqual
        // is used, so a null b matches only a null value. The loop ends with actionType still null
        // when nothing matches.
        while (true) {
            if (i < length) {
                ActionType candidate = values[i];
                if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getValue(), str)) {
                    actionType = candidate;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        // An unmatched type gives -1, and the method returns null. A matched type whose mapped
        // number is not 1 to 7 reaches the final else and throws NoWhenBranchMatchedException.
        int index = actionType == null ? -1 : ActionTypeMappings.$SwitchMap$actions$ActionType[actionType.ordinal()];
        if (index != -1) {
            MessageAction messageAction;
            // This is the shared empty-string default. Branches 3 and 4 overwrite this variable
            // itself, so each of them reads its other defaults before that.
            String str2 = "";
            if (index == 1) {
                String str3 = messageActionDto.c;
                if (str3 == null) {
                    str3 = str2;
                }
                String str4 = messageActionDto.d;
                if (str4 == null) {
                    str4 = str2;
                }
                Long l = messageActionDto.j;
                // A missing amount becomes 0. Any state other than exactly "paid", null included,
                // becomes OFFERED.
                long longValue = l != null ? l.longValue() : 0L;
                String str5 = messageActionDto.k;
                messageAction = new MessageAction.Buy(messageActionDto.a, messageActionDto.i, str3, str4, longValue, str5 != null ? str5 : str2, kotlin.jvm.internal.Intrinsics.areEqual(messageActionDto.l, "paid") ? PurchaseState.PAID : PurchaseState.OFFERED);
            } else if (index == 2) {
                String str6 = messageActionDto.c;
                if (str6 == null) {
                    str6 = str2;
                }
                String str7 = messageActionDto.d;
                if (str7 == null) {
                    str7 = str2;
                }
                Boolean bool = messageActionDto.e;
                messageAction = new MessageAction.Link(messageActionDto.a, messageActionDto.i, str6, str7, bool != null ? bool.booleanValue() : false);
            } else if (index == 3) {
                String str8 = messageActionDto.a;
                String str9 = messageActionDto.c;
                if (str9 != null) {
                    str2 = str9;
                }
                messageAction = new MessageAction.LocationRequest(str8, str2, messageActionDto.i);
            } else if (index == 4) {
                String str10 = messageActionDto.c;
                if (str10 == null) {
                    str10 = str2;
                }
                // str10 has already taken the empty default above, so replacing str2 with h here
                // cannot leak the payload into the text.
                String str11 = messageActionDto.h;
                if (str11 != null) {
                    str2 = str11;
                }
                // The last Postback argument is always false for buttons built by this mapping.
                messageAction = new MessageAction.Postback(messageActionDto.a, messageActionDto.i, str10, str2, false);
            } else if (index == 5) {
                String str12 = messageActionDto.c;
                if (str12 == null) {
                    str12 = str2;
                }
                String str13 = messageActionDto.h;
                if (str13 == null) {
                    str13 = str2;
                }
                // f is passed through unchanged, so it may be null, unlike the defaulted text and
                // payload.
                messageAction = new MessageAction.Reply(messageActionDto.a, messageActionDto.i, str12, messageActionDto.f, str13);
            } else if (index == 6) {
                messageAction = new MessageAction.Share(messageActionDto.a, messageActionDto.i);
            } else if (index == 7) {
                String str14 = messageActionDto.c;
                if (str14 == null) {
                    str14 = str2;
                }
                String str15 = messageActionDto.d;
                if (str15 == null) {
                    str15 = str2;
                }
                String str16 = messageActionDto.g;
                if (str16 == null) {
                    str16 = str2;
                }
                Boolean bool2 = messageActionDto.e;
                messageAction = new MessageAction.WebView(messageActionDto.a, messageActionDto.i, str14, str15, str16, bool2 != null ? bool2.booleanValue() : false);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            return messageAction;
        }
        // Reached only when no ActionType value matched the button's type string.
        return null;
    }
}
