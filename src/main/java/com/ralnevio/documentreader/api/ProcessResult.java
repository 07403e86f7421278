package com.ralnevio.documentreader.api;

/** Runs one core command and gives its answer. */
public interface ProcessResult {
    String process();
}
