/*
 * Checks the storage that AndroidModule provides under a plain Application, calling its provider
 * methods directly. The first test shows that the EnvironmentConfiguration given on the first run
 * is saved in the database and returned on later runs in place of new defaults. The second test
 * shows that the logger writes a server call as a row in the ActionLog table, with its details
 * stored as JSON.
 */
package com.fendaria.follow.v2.dagger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import com.fendaria.follow.v2.database.ContextDatabase;
import com.fendaria.follow.v2.database.Database;
import com.fendaria.follow.v2.model.EnvironmentConfiguration;
import com.fendaria.follow.v2.webservice.appcompat.AppCompatServerConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.LegalConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.ShareServerConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URL;

/**
 * The storage AndroidModule hands out: the configuration kept from the first run and the action log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidModuleStorageTest {

    /**
     * JUnit creates a fresh instance for each test, so each test gets its own module and its
     * context.
     */
    private final AndroidModule module = new AndroidModule(RuntimeEnvironment.getApplication());
    private final Context context = module.provideApplicationContext();

    /**
     * Every URL is built from the root, so the host path of any returned URL shows which run's
     * configuration came back. The version is the same for both roots.
     */
    private static EnvironmentConfiguration configuration(String root) throws Exception {
        return new EnvironmentConfiguration(new ShareServerConfiguration(root + "/share", "1.1.5.3"),
                new AppCompatServerConfiguration(root + "/compat", "1.1.5.3"),
                new CountryPickerConfiguration(root + "/countries"), new LegalConfiguration(root + "/legal"),
                new URL(root + "/oauth"));
    }

    @Test
    public void firstRunConfigurationIsSavedAndWinsLater() throws Exception {
        EnvironmentConfiguration firstDefaults = configuration("http://localhost/first");
        ContextDatabase firstRun = (ContextDatabase) module.providesDatabase(context);
        // On the first run the very object passed as defaults is returned.
        assertSame(firstDefaults, module.providesConfiguration(firstRun, firstDefaults));
        // The first database object is closed, so the later run must read the saved configuration
        // through a new object over the same file.
        firstRun.close();

        // A later start, with other resource defaults and a new database object over the same file.
        EnvironmentConfiguration later = module.providesConfiguration(module.providesDatabase(context), configuration("http://localhost/later"));
        // The later call was given other defaults, yet every URL still carries the first root. The
        // version check only shows that the value passes through, because both roots use the same
        // version.
        assertEquals("http://localhost/first/share", module.providesShareServerConfiguration(later).getUrl());
        assertEquals("1.1.5.3", module.providesAppCompatServerConfiguration(later).getVersion());
        assertEquals("http://localhost/first/legal", module.providesLegalConfiguration(later).getUrl());
        assertEquals(new URL("http://localhost/first/oauth"), later.getOAuthUrl());
    }

    @Test
    public void logCallIsStoredAsActionLogRow() {
        Database database = module.providesDatabase(context);
        module.providesLogger(database).logServerCall("GET subscriptions");

        Cursor rows = ((ContextDatabase) database).getReadableDatabase().query("ActionLog",
                new String[]{"type", "subType", "details"}, null, null, null, null, null);
        try {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("ServerCall", rows.getString(0));
            assertEquals("None", rows.getString(1));
            // The details column holds the message serialised as JSON under the field name
            // m_message.
            assertEquals("{\"m_message\":\"GET subscriptions\"}", rows.getString(2));
        } finally {
            rows.close();
        }
    }
}
