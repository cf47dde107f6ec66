package com.fendaria.follow.v2.util;

/**
 * The glucose units the app shows. Readings and limits are kept in mg/dL; in mmol/L they are
 * shown divided by 18.0, with one decimal. This build is the mmol/L one (its package is
 * region5.mmol), so it starts in mmol/L.
 */
public final class Units {

    private static final String MMOL = "Mmol";
    private static final double MGDL_PER_MMOL = 18.0;

    private static String units = MMOL;

    private Units() {}

    /**
     * "Mmol" selects mmol/L; any other value selects mg/dL.
     */
    public static void setUnits(String newUnits) {
        units = newUnits;
    }

    public static boolean isMmol() {
        return MMOL.equals(units);
    }

    public static String getUnitsLabel() {
        return isMmol() ? "mmol/L" : "mg/dL";
    }

    /**
     * A reading in mg/dL as the current units show it, e.g. 130 as "130" or "7.2".
     */
    public static String formatGlucose(int mgdl) {
        if (isMmol()) {
            return String.format("%.1f", mgdl / MGDL_PER_MMOL);
        }
        return Integer.toString(mgdl);
    }
}
