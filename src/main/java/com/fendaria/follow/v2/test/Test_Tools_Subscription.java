/*
 * Test hooks for invitations, alert settings and subscription listing, each returning a
 * TestDispatchResponse string and converting any Throwable into an error response. They act
 * through the statically injected controller, bus, Gson and context container, so static injection
 * must have run first. A single static TestInvitation is shared across calls, and alert edits
 * accumulate on it until clearCachedInvitation replaces it. Listing subscriptions turns the
 * controller's bus-driven refresh into a blocking call.
 */
package com.fendaria.follow.v2.test;

import android.content.Intent;
import android.net.Uri;

import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.test.model.TestAlertSetting;
import com.fendaria.follow.v2.test.model.TestInvitation;
import com.google.gson.Gson;

import com.fendaria.follow.v2.events.SubscriptionsListEvent;
import com.fendaria.follow.v2.events.SubscriptionsListErrorEvent;

import com.fendaria.follow.v2.model.AlarmSetting;
import com.fendaria.follow.v2.model.AlertSettingBuilder;
import com.fendaria.follow.v2.model.FollowedUser;
import com.fendaria.follow.v2.model.AlertSettings;
import com.fendaria.follow.v2.model.SubscriberAccountMapper;
import com.fendaria.follow.v2.model.SubscriptionDto;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.fendaria.follow.v2.model.SubscriberAccount;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class Test_Tools_Subscription {
    @Inject static ContextContainer m_context;
    @Inject static FollowController m_controller;
    @Inject static Bus m_bus;
    @Inject static Gson m_gson;
    /**
     * Shared mutable state; only clearCachedInvitation resets it between hooks.
     */
    private static TestInvitation cachedInvitation = new TestInvitation();

    private static void validateNumberArguments(String[] args, int expected){
        if(args.length != expected)
            throw new IllegalArgumentException("Invalid number of parameters. Expected: " + expected + ", Actual: " + args.length);
    }

    public static String openInvitation(String[] params) {
        try {
            validateNumberArguments(params, 1);
            String invite = params[0];

            // The invite text is appended unchanged after invitation=, and Android resolves the
            // ACTION_VIEW intent to whatever activity handles the followapp scheme.
            Uri uri = Uri.parse("followapp://SubscriptionRequest?invitation=" + invite);
            Intent intent = new Intent( Intent.ACTION_VIEW, uri );
            // NEW_TASK allows starting from a context that is not an Activity; there is no
            // CLEAR_TASK here, so existing activities remain.
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            m_context.get().startActivity( intent );
            return TestDispatchResponse.success();
        } catch (Throwable e) {
            return TestDispatchResponse.error(e);
        }
    }

    public static String clearCachedInvitation(String[] params) {
        try {
            validateNumberArguments(params, 0);
            // Replaces the shared invitation so later setCachedInvitationAlert calls start from a
            // fresh one, and clears the controller's copy.
            cachedInvitation = new TestInvitation();
            m_controller.setCachedInvitation(null);
            return TestDispatchResponse.success();
        } catch (Throwable e) {
            return TestDispatchResponse.error(e);
        }
    }

    public static String setCachedInvitationAlert(String[] params) {
        try {
            validateNumberArguments(params, 3);

            // Non-numeric text throws NumberFormatException, which becomes an error response. The
            // time ago is an interval name such as "PT15M".
            Integer alertType = Integer.valueOf(params[0]);
            Integer threshold  = Integer.valueOf(params[1]);
            String timeAgo  = params[2];

            cachedInvitation.setAlert(TestAlertSetting.createAlert(alertType, threshold, timeAgo));
            // The same shared object is handed to the controller on each call, so repeated calls
            // update and resend one invitation.
            m_controller.setCachedInvitation(cachedInvitation);
            return TestDispatchResponse.success();
        } catch (Throwable e) {
            return TestDispatchResponse.error(e);
        }
    }

    public static String setPublisherAlertInterval(String[] args){
        try {
            validateNumberArguments(args, 3);

            String userId = args[0];
            // The result of Integer.valueOf is auto-unboxed; a non-numeric value throws
            // NumberFormatException, which is returned as an error.
            int alertType = Integer.valueOf(args[1]);
            String interval = args[2];

            // All four alarm settings are read first so the untouched ones carry over into the new
            // AlertSettings unchanged.
            AlertSettings oldSettings = m_controller.getAlertSettings(userId);

            FollowedUser publisher = oldSettings.getPublisher();
            AlarmSetting urgentLow = AlertSettings.urgentLowAlert(oldSettings);
            AlarmSetting low = AlertSettings.lowAlert(oldSettings);
            AlarmSetting high = AlertSettings.highAlert(oldSettings);
            AlarmSetting outOfRange = AlertSettings.noDataAlert(oldSettings);

            // Example: args {"u1", "2", "PT30M"} rebuilds only the low setting with that interval;
            // type 5 throws before anything is saved.
            switch (alertType) {
                case 1:
                    high = new AlertSettingBuilder( high ).setInterval(interval).build();
                    break;
                case 2:
                    low = new AlertSettingBuilder( low ).setInterval(interval).build();
                    break;
                case 3:
                    urgentLow = new AlertSettingBuilder( urgentLow ).setInterval(interval).build();
                    break;
                case 4:
                    outOfRange = new AlertSettingBuilder( outOfRange ).setInterval(interval).build();
                    break;
                default:
                    throw new IllegalArgumentException("Error: Invalid Alert Type: " + alertType);
            }

            // The argument order here is urgent low, low, high, then no data.
            AlertSettings newSettings = AlertSettings.create( publisher, urgentLow, low, high, outOfRange );
            m_controller.saveAlertSettings(newSettings);
            return TestDispatchResponse.success();

        } catch (Throwable e) {
            return TestDispatchResponse.error(e);
        }
    }

    public static String listSubscriberAccountSubscriptions(String[] params){
        try{
            validateNumberArguments(params, 0);
            // The request runs inside runAndWait; the reply arrives on the bus.
            BlockingCall<List<SubscriberAccount>> request = new BlockingCall<List<SubscriberAccount>>(new Runnable() {
                @Override
                public void run() {
                    m_controller.refreshSubscriptions();
                }
            }) {
                @Subscribe
                public void evListSubscriberAccountSubscriptions(SubscriptionsListEvent listSubscriptionsEvent) {
                    // Maps each SubscriptionDto's account to a SubscriberAccount in event order
                    // and hands the list to the blocking call as its result.
                    List<SubscriberAccount> response = new ArrayList();

                    for(SubscriptionDto subscription : listSubscriptionsEvent.getSubscriptions()){
                        response.add(SubscriberAccountMapper.toSubscriberAccount(subscription.getAccount()));
                    }

                    this.setResponse(response);
                }

                @Subscribe
                public void evListSubscriberAccountSubscriptionsError(SubscriptionsListErrorEvent listSubscriptionsErrorEvent) {
                    // The string form of the error becomes the error response of the blocking
                    // call.
                    this.setErrorResponse(listSubscriptionsErrorEvent.getError().toString());
                }
            };
            // Registering before runAndWait puts the subscriber methods on the bus before the
            // refresh can post its reply; the finally block unregisters the call even when
            // runAndWait throws.
            m_bus.register(request);
            try{
                List<SubscriberAccount> subscriberAccounts = request.runAndWait(10000L);
                // Gson serializes the accounts as a JSON array.
                return TestDispatchResponse.success(m_gson.toJson(subscriberAccounts));
            }finally{
                m_bus.unregister(request);
            }
        }catch(Throwable e){
            return TestDispatchResponse.error(e);
        }
    }
}
