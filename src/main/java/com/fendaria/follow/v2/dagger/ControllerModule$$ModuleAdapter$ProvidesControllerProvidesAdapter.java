/*
 * Supplies FollowController for its type key by delegating to ControllerModule.providesController
 * instead of calling the constructor itself. The Linker first calls attach, which resolves the
 * eleven argument keys to bindings, then getDependencies, which reports them. get may run only
 * after that, since it dereferences every field. Because the binding is marked singleton, the
 * graph keeps the first result, so the controller is built once per graph.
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

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import com.fendaria.follow.v2.database.Database;

import java.util.Set;

import javax.inject.Provider;

import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;

/**
 * This is the dagger provides binding for class ControllerModule, method 
 * providesController.
 */
public final class ControllerModule$$ModuleAdapter$ProvidesControllerProvidesAdapter extends ProvidesBinding<FollowController> implements Provider<FollowController> {
    /**
     * Module whose providesController builds the result. It is fixed at construction, and
     * ControllerModule$$ModuleAdapter.getBindings passes the same instance to all five provides
     * adapters.
     */
    private final ControllerModule module;
    /**
     * Bindings for the eleven arguments, null until attach runs.
     */
    private Binding<AppCompatService> appCompatService;
    private Binding<ShareServerAdapter> shareServerAdapter;
    private Binding<CountryService> countryService;
    private Binding<LegalService> legalService;
    private Binding<FendariaWebsite> fendariaWebsite;
    private Binding<OAuthHandler> oauthHandler;
    private Binding<Bus> eventBus;
    private Binding<Database> database;
    private Binding<Logger> log;
    private Binding<AppRuntimeInfo> runTimeInfo;
    private Binding<CultureManager> cultureManager;

    public ControllerModule$$ModuleAdapter$ProvidesControllerProvidesAdapter(ControllerModule module) {
        // Arguments: the key that clients request, true for singleton, and the module class and
        // method names that identify the providing method.
        super("com.fendaria.follow.v2.controller.FollowController", true, "com.fendaria.follow.v2.dagger.ControllerModule", "providesController");
        this.module = module;
        // Marks this binding as coming from a library module, matching the library flag in the
        // module adapter, so the binding is not reported when nothing in the graph uses it.
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // The requester here is ControllerModule.class rather than FollowController, so a failed
        // lookup is attributed to the module.
        appCompatService = (Binding<AppCompatService>)linker.requestBinding("com.fendaria.follow.v2.webservice.appcompat.AppCompatService", ControllerModule.class, getClass().getClassLoader());
        shareServerAdapter = (Binding<ShareServerAdapter>)linker.requestBinding("com.fendaria.follow.v2.controller.ShareServerAdapter", ControllerModule.class, getClass().getClassLoader());
        countryService = (Binding<CountryService>)linker.requestBinding("com.fendaria.follow.v2.webservice.subscriberservice.CountryService", ControllerModule.class, getClass().getClassLoader());
        legalService = (Binding<LegalService>)linker.requestBinding("com.fendaria.follow.v2.webservice.subscriberservice.LegalService", ControllerModule.class, getClass().getClassLoader());
        fendariaWebsite = (Binding<FendariaWebsite>)linker.requestBinding("com.fendaria.follow.v2.webservice.subscriberservice.FendariaWebsite", ControllerModule.class, getClass().getClassLoader());
        oauthHandler = (Binding<OAuthHandler>)linker.requestBinding("com.fendaria.follow.v2.webservice.oauth.OAuthHandler", ControllerModule.class, getClass().getClassLoader());
        // This is the same Bus key that providesBus serves, so the controller receives the
        // singleton bus that CultureManager also gets.
        eventBus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", ControllerModule.class, getClass().getClassLoader());
        database = (Binding<Database>)linker.requestBinding("com.fendaria.follow.v2.database.Database", ControllerModule.class, getClass().getClassLoader());
        log = (Binding<Logger>)linker.requestBinding("com.fendaria.follow.v2.log.Logger", ControllerModule.class, getClass().getClassLoader());
        runTimeInfo = (Binding<AppRuntimeInfo>)linker.requestBinding("com.fendaria.follow.v2.webservice.common.AppRuntimeInfo", ControllerModule.class, getClass().getClassLoader());
        cultureManager = (Binding<CultureManager>)linker.requestBinding("com.fendaria.follow.v2.controller.CultureManager", ControllerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Mirrors attach exactly: eleven bindings, and none for member injection, because the
        // module method takes everything as parameters.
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
        // Order follows providesController's parameter list, from appCompatService to
        // cultureManager. Each argument's get returns that dependency's instance, shared wherever
        // that dependency's own binding is singleton.
        return module.providesController(appCompatService.get(), shareServerAdapter.get(), countryService.get(), legalService.get(), fendariaWebsite.get(), oauthHandler.get(), eventBus.get(), database.get(), log.get(), runTimeInfo.get(), cultureManager.get());
    }
}
