package base;

import app.imaging.LoggerBase;

/** Base of the SDK entry points: holds their logger. */
public class StringResolver {
    public Object logger = new LoggerBase();
}
