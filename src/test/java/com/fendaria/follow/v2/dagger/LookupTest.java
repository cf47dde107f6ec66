package com.fendaria.follow.v2.dagger;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.lookup.EgvLookup;
import com.fendaria.follow.v2.lookup.TimeLookup;
import com.fendaria.follow.v2.test.api.model.enums.TimeIntervals;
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
        Units.setUnits("Mmol");
    }

    @Test
    public void egvTextRoundTripInBothUnits() {
        Resources r = app.getResources();

        Units.setUnits("MgDl");
        EgvLookup mgdl = module.providesEgvLookup(app);
        assertEquals("100", mgdl.formatEgv(100));
        assertRoundTrip(mgdl, r.getIntArray(R.array.urgent_low_alert_egv));
        assertRoundTrip(mgdl, r.getIntArray(R.array.low_alert_egv));
        assertRoundTrip(mgdl, r.getIntArray(R.array.high_alert_egv));

        Units.setUnits("Mmol");
        EgvLookup mmol = module.providesEgvLookup(app);
        assertEquals(String.format("%.1f", 5.5), mmol.formatEgv(99));
        // 41 and 42 mg/dL both show as 2.3; the text reads back as the lower one
        assertEquals(41, mmol.parseEgv(mmol.formatEgv(42)));
        assertRoundTrip(mmol, r.getIntArray(R.array.urgent_low_alert_egv_mmol));
        assertRoundTrip(mmol, r.getIntArray(R.array.low_alert_egv_mmol));
        assertRoundTrip(mmol, r.getIntArray(R.array.high_alert_egv_mmol));
    }

    @Test
    public void intervalTextRoundTrip() {
        TimeLookup lookup = module.providesTimeLookup(app);
        assertEquals("PT15M", lookup.fromIntervalText("15 minutes"));
        assertEquals("PT1H", lookup.fromIntervalText("1 hour"));
        assertEquals("0 minutes", lookup.toIntervalText("PT0S"));
        assertEquals("2 hours", lookup.toRealarmText("PT2H"));

        Resources r = app.getResources();
        for (int array : new int[] { R.array.low_alert_interval_G6, R.array.high_alert_interval_G6,
                R.array.nodata_alert_interval_G6 }) {
            for (String text : r.getStringArray(array)) {
                assertEquals(text, lookup.toIntervalText(lookup.fromIntervalText(text)));
            }
        }
        for (int array : new int[] { R.array.low_realarm_interval, R.array.high_realarm_interval }) {
            for (String text : r.getStringArray(array)) {
                assertEquals(text, lookup.toRealarmText(lookup.fromRealarmText(text)));
            }
        }
        for (TimeIntervals interval : TimeIntervals.values()) {
            assertEquals(interval.toString(), lookup.fromIntervalText(lookup.toIntervalText(interval.toString())));
        }
    }

    private static void assertRoundTrip(EgvLookup lookup, int[] egvs) {
        for (int egv : egvs) {
            assertEquals(egv, lookup.parseEgv(lookup.formatEgv(egv)));
        }
    }
}
