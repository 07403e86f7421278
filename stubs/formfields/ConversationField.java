// Stand-in for the messaging SDK's conversation (ticket) field.
package formfields;

import config.AppModule;

public class ConversationField {
    public String fieldId() {
        return null;
    }

    public String validate(Object value, AppModule module) {
        return null;
    }
}
