package rfid;

/** Which data groups DG1 to DG14 of a chip application are read. */
public class DataGroups {
    public boolean dg1, dg2, dg3, dg4, dg5, dg6, dg7, dg8, dg9, dg10, dg11, dg12, dg13, dg14;
}
