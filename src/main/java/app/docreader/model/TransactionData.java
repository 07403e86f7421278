package app.docreader.model;

/** The VDS-NC seal data of a result. */
public final class TransactionData {
}
