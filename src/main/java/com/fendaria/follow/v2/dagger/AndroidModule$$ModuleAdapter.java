/*
 * Describes AndroidModule to the dependency graph: which classes may be member-injected, which
 * receive static injection, which module is included, and which adapter serves each provided key.
 * The constructor registers these lists. getBindings is then called with a module instance and
 * contributes one binding per provides method. Each adapter wraps that same module instance, so
 * all calls land on one AndroidModule and its application context. Adapters find one another only
 * through key strings, so the strings here must match those in each adapter's requestBinding
 * calls.
 */
package com.fendaria.follow.v2.dagger;

import com.fendaria.follow.v2.activity.BackgroundNotificationReceiver;
import com.fendaria.follow.v2.test.Test_System;
import com.fendaria.follow.v2.test.Test_Tools_Subscription;
import com.fendaria.follow.v2.test.Test_Tools_UI;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link AndroidModule}.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  /**
   * Entry-point keys. The members/ prefix asks the graph to inject the fields of that class, such
   * as an activity or service, rather than to provide an instance of it. Injecting a class not
   * listed here through a graph built from this module fails at runtime.
   */
  private static final String[] INJECTS = { "members/com.fendaria.follow.v2.application.FollowApplication", "members/com.fendaria.follow.v2.activity.StartupActivity", "members/com.fendaria.follow.v2.activity.EulaActivity", "members/com.fendaria.follow.v2.activity.LegalAgreementsActivity", "members/com.fendaria.follow.v2.activity.Tutorial1Activity", "members/com.fendaria.follow.v2.activity.Tutorial5Activity", "members/com.fendaria.follow.v2.activity.DashboardActivity", "members/com.fendaria.follow.v2.activity.InvitationActivity", "members/com.fendaria.follow.v2.activity.InvitationNotificationActivity", "members/com.fendaria.follow.v2.activity.TrendScreenActivity", "members/com.fendaria.follow.v2.activity.AlertSettingsActivity", "members/com.fendaria.follow.v2.activity.AboutScreenActivity", "members/com.fendaria.follow.v2.activity.ProductInfoActivity", "members/com.fendaria.follow.v2.activity.SoundsActivity", "members/com.fendaria.follow.v2.application.FendariaUncaughtExceptionHandler", "members/com.fendaria.follow.v2.activity.CompatabilityActivity", "members/com.fendaria.follow.v2.activity.FaqListActivity", "members/com.fendaria.follow.v2.activity.AccountBackupAgent", "members/com.fendaria.follow.v2.activity.CountryPicker", "members/com.fendaria.follow.v2.activity.SafetyStatementActivity", "members/com.fendaria.follow.v2.activity.PrivacyPracticesActivity", "members/com.fendaria.follow.v2.activity.TermsOfUseActivity", "members/com.fendaria.follow.v2.activity.FaqItemActivity", "members/com.fendaria.follow.v2.debug_menu.FirebaseInfoActivity", "members/com.fendaria.follow.v2.cloud_messaging.FollowListenerService", "members/com.fendaria.follow.v2.debug_menu.DebugMenuActivity", "members/com.fendaria.follow.v2.debug_menu.DeveloperOptionsActivity", };
  /**
   * Classes whose static fields the graph fills when static injection is requested, including the
   * test helpers and the background notification receiver.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
      BackgroundNotificationReceiver.class,
      Test_System.class,
      Test_Tools_UI.class,
      Test_Tools_Subscription.class,
  };
  /**
   * ControllerModule's bindings join the same graph, so its bindings can use the keys contributed
   * below.
   */
  private static final Class<?>[] INCLUDES = {
      ControllerModule.class,
  };

  public AndroidModule$$ModuleAdapter() {
    // complete set to true asks the graph to check that every dependency is satisfied by this
    // module or its includes. overrides set to false means this module does not override bindings
    // from other modules.
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, AndroidModule module) {
    map.contributeProvidesBinding("@com.fendaria.follow.v2.dagger.ForApplication()/android.content.Context", new AndroidModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.fendaria.follow.v2.webservice.common.AppRuntimeInfo", new AndroidModule$$ModuleAdapter$ProvidesAppRuntimeInfoProvidesAdapter(module));
    map.contributeProvidesBinding("com.fendaria.follow.v2.database.Database", new AndroidModule$$ModuleAdapter$ProvidesDatabaseProvidesAdapter(module));
    map.contributeProvidesBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.webservice.appcompat.AppCompatServerConfiguration", new AndroidModule$$ModuleAdapter$ProvidesDefaultAppCompatConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.webservice.subscriberservice.ShareServerConfiguration", new AndroidModule$$ModuleAdapter$ProvidesDefaultShareConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration", new AndroidModule$$ModuleAdapter$ProvidesDefaultCountryConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.webservice.subscriberservice.LegalConfiguration", new AndroidModule$$ModuleAdapter$ProvidesDefaultLegalConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.webservice.oauth.OAuthHandler", new AndroidModule$$ModuleAdapter$ProvidesDefaultOAuthProvidesAdapter(module));
    map.contributeProvidesBinding("@com.fendaria.follow.v2.dagger.ForDefault()/com.fendaria.follow.v2.model.EnvironmentConfiguration", new AndroidModule$$ModuleAdapter$ProvidesDefaultEnvironmentConfigurationProvidesAdapter(module));
    // The default and active environments have separate keys. The active one depends on the
    // default, so swapping these keys would create a cycle.
    map.contributeProvidesBinding("com.fendaria.follow.v2.model.EnvironmentConfiguration", new AndroidModule$$ModuleAdapter$ProvidesConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("com.fendaria.follow.v2.webservice.subscriberservice.ShareServerConfiguration", new AndroidModule$$ModuleAdapter$ProvidesShareServerConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("com.fendaria.follow.v2.webservice.appcompat.AppCompatServerConfiguration", new AndroidModule$$ModuleAdapter$ProvidesAppCompatServerConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration", new AndroidModule$$ModuleAdapter$ProvidesCountryPickerConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("com.fendaria.follow.v2.webservice.subscriberservice.LegalConfiguration", new AndroidModule$$ModuleAdapter$ProvidesLegalConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("com.fendaria.follow.v2.webservice.subscriberservice.FendariaWebsite", new AndroidModule$$ModuleAdapter$ProvidesFendariaWebsiteProvidesAdapter(module));
    // The unqualified OAuthHandler is a singleton built from the active environment, while the
    // ForDefault handler comes straight from resources.
    map.contributeProvidesBinding("com.fendaria.follow.v2.webservice.oauth.OAuthHandler", new AndroidModule$$ModuleAdapter$ProvidesOAuthHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.fendaria.follow.v2.audio.AudioLookup", new AndroidModule$$ModuleAdapter$ProvidesAudioLookupProvidesAdapter(module));
    map.contributeProvidesBinding("com.fendaria.follow.v2.lookup.EgvLookup", new AndroidModule$$ModuleAdapter$ProvidesEgvLookupProvidesAdapter(module));
    map.contributeProvidesBinding("com.fendaria.follow.v2.lookup.TimeLookup", new AndroidModule$$ModuleAdapter$ProvidesTimeLookupProvidesAdapter(module));
    map.contributeProvidesBinding("com.fendaria.follow.v2.log.Logger", new AndroidModule$$ModuleAdapter$ProvidesLoggerProvidesAdapter(module));
  }
}
