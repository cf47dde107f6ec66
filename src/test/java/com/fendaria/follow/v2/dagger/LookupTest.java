/*
 * Checks that the lookups from AndroidModule turn glucose values and ISO-8601 duration strings
 * into display text and back, under Robolectric with a plain Application.
 */
package com.fendaria.follow.v2.dagger;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fendaria.follow.v2.lookup.EgvLookup;
import com.fendaria.follow.v2.lookup.TimeLookup;
import com.fendaria.follow.v2.util.Units;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LookupTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidModule module = new AndroidModule(app);

    @After
    public void restoreUnits() {
        // Units keeps the unit choice in static state shared by all tests, so mmol is put back
        // after each test, whatever that test set.
        Units.setUnits("Mmol");
    }

    @Test
    public void egvTextRoundTripInBothUnits() {
        Units.setUnits("MgDl");
        // Each lookup is fetched just after its unit change: one for mg/dL here and one for mmol
        // below.
        EgvLookup mgdl = module.providesEgvLookup(app);
        assertEquals("100", mgdl.formatEgv(100));
        assertEquals(100, mgdl.parseEgv(mgdl.formatEgv(100)));

        Units.setUnits("Mmol");
        EgvLookup mmol = module.providesEgvLookup(app);
        // The expected text comes from String.format in the default locale rather than from a
        // literal, so the test does not fix the decimal separator.
        assertEquals(String.format("%.1f", 5.5), mmol.formatEgv(99));
        // 41 and 42 mg/dL both show as 2.3; the text reads back as the lower one
        assertEquals(41, mmol.parseEgv(mmol.formatEgv(42)));
    }

    @Test
    public void intervalTextRoundTrip() {
        TimeLookup lookup = module.providesTimeLookup(app);
        assertEquals("PT15M", lookup.fromIntervalText("15 minutes"));
        assertEquals("PT1H", lookup.fromIntervalText("1 hour"));
        assertEquals("0 minutes", lookup.toIntervalText("PT0S"));
        assertEquals("2 hours", lookup.toRealarmText("PT2H"));
        assertEquals("PT2H", lookup.fromRealarmText("2 hours"));
    }
}
