package com.ralnevio.documentreader.api;

import java.util.ArrayList;
import java.util.List;

/** The text result of a recognition: its statuses, the text sources and the text fields. */
public final class M_2 {
    public int a;
    public int b;
    public int c;
    public List d = new ArrayList();
    public List e = new ArrayList();
}
