package com.ralnevio.documentreader.api;

/** Runs one chip-reading pass through the core and gives the core's result JSON. */
public interface E_2 {
    String b();
}
