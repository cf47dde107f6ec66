/*
 * Defines how the controller layer's shared objects are built: an Otto Bus, a Gson instance, the
 * ShareServerAdapter, the CultureManager and the FollowController, each marked @Singleton. The
 * later methods chain together: the ShareServerAdapter goes into CultureManager, and both go into
 * FollowController along with the bus.
 */
package com.fendaria.follow.v2.dagger;

import com.fendaria.follow.v2.controller.ShareServerAdapter;

import com.fendaria.follow.v2.controller.CultureManager;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.log.Logger;
import com.fendaria.follow.v2.webservice.appcompat.AppCompatService;
import com.fendaria.follow.v2.webservice.common.AppRuntimeInfo;
import com.fendaria.follow.v2.webservice.subscriberservice.CountryService;
import com.fendaria.follow.v2.webservice.subscriberservice.FendariaWebsite;
import com.fendaria.follow.v2.webservice.subscriberservice.LegalService;
import com.fendaria.follow.v2.webservice.subscriberservice.ShareSubscriberService;
import com.google.gson.Gson;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import com.fendaria.follow.v2.database.Database;

import javax.inject.Singleton;

import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;

/**
 * the dagger module for controllers 
 */
public final class ControllerModule {
	
	/**
	 * create the bus
	 */
	@Singleton 
	Bus providesBus() {
		// ThreadEnforcer.ANY lets Otto accept posting and registration from any thread instead of
		// checking for one particular thread.
		return new Bus(ThreadEnforcer.ANY);
	}

    /**
     * Create the follow controller.
     */
    @Singleton
	FollowController providesController(AppCompatService appCompatService,
    		ShareServerAdapter shareServerAdapter,
			CountryService countryService, LegalService legalService,
			FendariaWebsite fendariaWebsite, OAuthHandler oAuthHandler, Bus eventBus,
			Database database, Logger log, AppRuntimeInfo runTimeInfo, CultureManager cultureManager) {
        // Arguments are forwarded unchanged in the constructor's order, with no checks, so a null
        // passed in reaches FollowController as is.
        return new FollowController(appCompatService, shareServerAdapter, countryService,
                legalService, fendariaWebsite, oAuthHandler, eventBus, database, log, runTimeInfo, cultureManager);
	}
    
	/**
	 * create the gson 
	 */
    @Singleton
	Gson providesGson() {
    	return new Gson();
    }
    
    @Singleton 
    ShareServerAdapter providesShareServerAdapter(ShareSubscriberService share) {
    	return new ShareServerAdapter(share);
    }

    /**
     * svcAdapter here is the same singleton ShareServerAdapter that providesController receives.
     */
    @Singleton
    CultureManager providesCultureManager(Database db, ShareServerAdapter svcAdapter, Logger log, Bus bus) {
        return new CultureManager(db, svcAdapter, log, bus);
    }
}
