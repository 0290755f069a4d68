package util;

public final class ScaleModes {
    private ScaleModes() {
    }

    /**
     * Mode 1 (crop) is 0, mode 2 (stretch) is 1; any other mode is -1.
     */
    public static int ordinal(int mode) {
        // Maps the 1-based modes to 0-based ordinals; -1 marks any other mode.
        switch (mode) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return -1;
        }
    }
}
