package rfid;

/** Data groups of an application with DG15 to DG18 and DG22 to DG24 too. */
public class DataGroupsExt3 extends DataGroups {
    public boolean dg15, dg16, dg17, dg18, dg22, dg23, dg24;
}
