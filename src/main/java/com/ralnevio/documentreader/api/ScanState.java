/*
 * Mutable record of a scan's index, width, status, results and errors. The no-arg constructor sets
 * status 2 and empty lists; the int one leaves Java defaults.
 */
package com.ralnevio.documentreader.api;

import java.util.ArrayList;

public final class ScanState {
    public int index;
    public int width;
    public int status;
    public Object resultsList;
    public Object errorsList;

    /**
     * Initializes empty results and errors lists.
     **/
    public ScanState() {
        this.status = 2;
        this.resultsList = new ArrayList();
        this.errorsList = new ArrayList();
    }

    public ScanState(int i) {
    }
}
