package enums;

/** Service names of the face SDK's int-valued kinds. */
public final class EnumNames {
    private EnumNames() {
    }

    /** Crop type 1 to 5, as the face service names it. */
    public static String cropTypeName(int type) {
        switch (type) {
            case 1:
                return "0:1";
            case 2:
                return "2:3";
            case 3:
                return "3:4";
            case 4:
                return "4:5";
            default:
                return "1:1";
        }
    }
}
