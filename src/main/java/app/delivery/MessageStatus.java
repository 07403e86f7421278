package app.delivery;

import E5.EnumValueName;

/**
 * Each constant carries a lowercase name string; REPLIED_TO has replied_to.
 */
public enum MessageStatus {
    @EnumValueName(name = "sent") SENT,
    @EnumValueName(name = "opened") OPENED,
    @EnumValueName(name = "replied_to") REPLIED_TO,
}
