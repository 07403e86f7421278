package app.request;

/**
 * One person/group database request: its type (which endpoint and method), the id it names, the
 * JSON body, and the page and page size of a list.
 */
public final class ActivityHolder {
    public int type;
    public Object id;
    public Object body;
    public Object page;
    public Object size;
}
