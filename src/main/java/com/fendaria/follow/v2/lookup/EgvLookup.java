package com.fendaria.follow.v2.lookup;

import com.fendaria.follow.v2.util.Units;

/**
 * Turns EGVs (glucose readings in mg/dL) into the text the screens show and back. The table
 * holds, for each reading from LOWEST_EGV mg/dL up, the value shown for it: the mg/dL value
 * itself, or mmol/L times ten. Several readings can show the same mmol/L value; parsing that text
 * gives the lowest of them.
 */
public class EgvLookup {

    /**
     * The reading that the first table entry belongs to.
     */
    public static final int LOWEST_EGV = 40;

    private final int[] displayValues;
    private final boolean mmol;

    /**
     * The units are fixed when the lookup is built, the same moment AndroidModule picks the table
     * by Units.isMmol().
     */
    public EgvLookup(int[] displayValues) {
        this.displayValues = displayValues;
        this.mmol = Units.isMmol();
    }

    /**
     * E.g. 100 as "100", or as "5.6" in mmol/L.
     */
    public String formatEgv(int egv) {
        int displayValue = displayValues[egv - LOWEST_EGV];
        if (mmol) {
            return String.format("%.1f", displayValue / 10.0);
        }
        return String.valueOf(displayValue);
    }

    /**
     * The lowest reading that formatEgv shows as the given text. Text that no reading shows as
     * throws IllegalArgumentException.
     */
    public int parseEgv(String text) {
        // The text holds the shown value's digits; in mmol/L it always has one decimal, so its
        // digits are the value times ten, whatever the decimal separator.
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        int displayValue = Integer.parseInt(digits.toString());
        for (int i = 0; i < displayValues.length; i++) {
            if (displayValues[i] == displayValue) {
                return LOWEST_EGV + i;
            }
        }
        throw new IllegalArgumentException("No EGV is shown as " + text);
    }
}
