package doctypes;

/** The document list a database holds, as the core reports it (coreInfo.DocList). */
public final class DocTypeList {
    public final String value;

    public DocTypeList(String value) {
        this.value = value;
    }

    public static DocTypeList parse(String docList) {
        return new DocTypeList(docList);
    }
}
