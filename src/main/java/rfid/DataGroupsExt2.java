package rfid;

/** Data groups of an application with DG15 to DG21 too. */
public class DataGroupsExt2 extends DataGroups {
    public boolean dg15, dg16, dg17, dg18, dg19, dg20, dg21;
}
