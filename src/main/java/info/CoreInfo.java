package info;

import doctypes.DocTypeList;

/** What the core reports about itself at init: version, mode and the documents it knows. */
public final class CoreInfo {
    public final String coreVersion;
    public final String coreMode;
    public final DocTypeList documentTypes;
    public final int kind;

    public CoreInfo(String coreVersion, String coreMode, DocTypeList documentTypes, int kind) {
        this.coreVersion = coreVersion;
        this.coreMode = coreMode;
        this.documentTypes = documentTypes;
        this.kind = kind;
    }
}
