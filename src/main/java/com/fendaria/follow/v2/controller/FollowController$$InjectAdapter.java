/*
 * Builds a FollowController from eleven dependencies, each found in the graph by its fully
 * qualified type name. The Linker calls attach to turn every key into a binding, and
 * getDependencies reports those bindings. get may run only after attach, because it reads every
 * field and calls get on each one. ControllerModule also registers this key through
 * providesController, whose adapter requests the same eleven keys.
 */
package com.fendaria.follow.v2.controller;

import com.fendaria.follow.v2.controller.ShareServerAdapter;

import com.fendaria.follow.v2.log.Logger;
import com.fendaria.follow.v2.webservice.appcompat.AppCompatService;
import com.fendaria.follow.v2.webservice.common.AppRuntimeInfo;
import com.fendaria.follow.v2.webservice.subscriberservice.CountryService;
import com.fendaria.follow.v2.webservice.subscriberservice.FendariaWebsite;
import com.fendaria.follow.v2.webservice.subscriberservice.LegalService;

import com.squareup.otto.Bus;

import dagger.internal.Linker;

import com.fendaria.follow.v2.database.Database;

import java.util.Set;

import javax.inject.Provider;

import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;

/**
 * Dagger binding that builds the FollowController.
 */
public final class FollowController$$InjectAdapter extends dagger.internal.Binding<FollowController> implements Provider<FollowController> {
    /**
     * Each field holds the binding for one constructor argument and stays null until attach fills
     * it.
     */
    private dagger.internal.Binding<AppCompatService> appCompatService;
    private dagger.internal.Binding<ShareServerAdapter> shareServerAdapter;
    private dagger.internal.Binding<CountryService> countryService;
    private dagger.internal.Binding<LegalService> legalService;
    private dagger.internal.Binding<FendariaWebsite> fendariaWebsite;
    private dagger.internal.Binding<OAuthHandler> oauthHandler;
    private dagger.internal.Binding<Bus> eventBus;
    private dagger.internal.Binding<Database> database;
    private dagger.internal.Binding<Logger> log;
    private dagger.internal.Binding<AppRuntimeInfo> runTimeInfo;
    private dagger.internal.Binding<CultureManager> cultureManager;

    public FollowController$$InjectAdapter() {
        // The first string is the key other bindings use to request a FollowController. The
        // second, with the members/ prefix, is the key for member injection. false means not
        // singleton, so every get builds a new instance.
        super("com.fendaria.follow.v2.controller.FollowController", "members/com.fendaria.follow.v2.controller.FollowController", false, FollowController.class);
    }

    @Override
    public void attach(Linker linker) {
        // FollowController.class is recorded as the requester of each key, and the class loader of
        // this adapter is passed for loading the type the key names.
        appCompatService = (dagger.internal.Binding<AppCompatService>)linker.requestBinding("com.fendaria.follow.v2.webservice.appcompat.AppCompatService", FollowController.class, getClass().getClassLoader());
        shareServerAdapter = (dagger.internal.Binding<ShareServerAdapter>)linker.requestBinding("com.fendaria.follow.v2.controller.ShareServerAdapter", FollowController.class, getClass().getClassLoader());
        countryService = (dagger.internal.Binding<CountryService>)linker.requestBinding("com.fendaria.follow.v2.webservice.subscriberservice.CountryService", FollowController.class, getClass().getClassLoader());
        legalService = (dagger.internal.Binding<LegalService>)linker.requestBinding("com.fendaria.follow.v2.webservice.subscriberservice.LegalService", FollowController.class, getClass().getClassLoader());
        fendariaWebsite = (dagger.internal.Binding<FendariaWebsite>)linker.requestBinding("com.fendaria.follow.v2.webservice.subscriberservice.FendariaWebsite", FollowController.class, getClass().getClassLoader());
        oauthHandler = (dagger.internal.Binding<OAuthHandler>)linker.requestBinding("com.fendaria.follow.v2.webservice.oauth.OAuthHandler", FollowController.class, getClass().getClassLoader());
        // This key matches the one ControllerModule$$ModuleAdapter contributes for providesBus, so
        // it resolves to that singleton Otto Bus when the module is in the graph.
        eventBus = (dagger.internal.Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", FollowController.class, getClass().getClassLoader());
        database = (dagger.internal.Binding<Database>)linker.requestBinding("com.fendaria.follow.v2.database.Database", FollowController.class, getClass().getClassLoader());
        log = (dagger.internal.Binding<Logger>)linker.requestBinding("com.fendaria.follow.v2.log.Logger", FollowController.class, getClass().getClassLoader());
        runTimeInfo = (dagger.internal.Binding<AppRuntimeInfo>)linker.requestBinding("com.fendaria.follow.v2.webservice.common.AppRuntimeInfo", FollowController.class, getClass().getClassLoader());
        cultureManager = (dagger.internal.Binding<CultureManager>)linker.requestBinding("com.fendaria.follow.v2.controller.CultureManager", FollowController.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<dagger.internal.Binding<?>> getBindings, Set<dagger.internal.Binding<?>> injectMembersBindings) {
        // Reports the same eleven bindings that attach requested. injectMembersBindings is left
        // empty because this type receives everything through its constructor.
        getBindings.add(appCompatService);
        getBindings.add(shareServerAdapter);
        getBindings.add(countryService);
        getBindings.add(legalService);
        getBindings.add(fendariaWebsite);
        getBindings.add(oauthHandler);
        getBindings.add(eventBus);
        getBindings.add(database);
        getBindings.add(log);
        getBindings.add(runTimeInfo);
        getBindings.add(cultureManager);
    }

    @Override
    public FollowController get() {
        // Arguments are positional, so their order must match the FollowController constructor,
        // from appCompatService first to cultureManager last.
        return new FollowController(appCompatService.get(), shareServerAdapter.get(), countryService.get(), legalService.get(), fendariaWebsite.get(), oauthHandler.get(), eventBus.get(), database.get(), log.get(), runTimeInfo.get(), cultureManager.get());
    }
}
