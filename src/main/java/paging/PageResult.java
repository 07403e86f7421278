package paging;

import java.util.List;

/** A page of a face person-database list: its items, page number and page count. */
public final class PageResult {
    public List items;
    public int page;
    public int totalPages;
}
