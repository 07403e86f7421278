package rfid;

/** Data groups of an application with DG15 and DG16 too. */
public class DataGroupsExt1 extends DataGroups {
    public boolean dg15, dg16;
}
