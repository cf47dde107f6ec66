/*
 * Drives the two invitation screens under Robolectric against the FollowStubServer that
 * ScreenTestBase starts before each test, checking both what the user sees and what the
 * FollowController ends up holding. Each test builds a screen, signs its controller in, and only
 * then resumes it so that the screen reads or accepts the invitation from the server. Alerts are
 * awaited past the loading ProgressDialog. Screen changes are read from the queue of started
 * intents, so each test has to take those intents in the order the screens start them.
 */
package com.fendaria.follow.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.model.FollowedUser;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * InvitationActivity and InvitationNotificationActivity on the stand-in's invitations.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationScreensTest extends ScreenTestBase {

    /** Waiting, from Carla, whom the phone does not follow yet. */
    private static final String WAITING = "6928e14c-098a-465d-9179-ac0e62d066f1";
    /**
     * Invitation id that the expired test expects to end in the generic invitation error dialog,
     * with no blurb shown.
     */
    private static final String EXPIRED = "850dd785-5eb7-4699-a180-193bcadc5a36";
    /** Waiting, from a publisher the phone already follows. */
    private static final String DUPLICATE = "0b8f4f0e-5d0c-4c43-9d8e-0c5d2f1e7a31";

    /** The invitation screen on the id, created and signed in, not yet resumed. */
    private static ActivityController<InvitationActivity> invitation(String invitationId) throws InterruptedException {
        // The id travels in the extra the activity reads, and only create() runs here, so the
        // caller can sign in and seed controller state before start and resume trigger the server
        // call.
        ActivityController<InvitationActivity> screen = Robolectric.buildActivity(InvitationActivity.class,
                new Intent().putExtra("com.fendaria.follow.invitationId", invitationId)).create();
        // signIn also takes the StartupActivity intent that sign-in starts off the queue, so the
        // next nextStartedActivity call sees only what the test itself triggers.
        signIn(screen.get().controller);
        return screen;
    }

    /** The alert the screen shows, past its progress dialog. */
    private static AlertDialog shownAlert() throws InterruptedException {
        // The wait has to poll because the controller replies on its own thread. ProgressDialog is
        // an AlertDialog subclass, so without the instanceof check the loading spinner would
        // satisfy the wait first.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void readShowsTheInviterAndAcceptAddsTheSubscription() throws Exception {
        // Resuming starts the invitation read, and the blurb stays hidden until the reply arrives,
        // which is why the next step awaits its visibility.
        InvitationActivity screen = invitation(WAITING).start().resume().get();
        TextView blurb = screen.findViewById(R.id.invite_inviteblurb);
        await(() -> blurb.getVisibility() == View.VISIBLE);
        // The expected text is the blurb format resource filled with the inviter's name from the
        // server data, so a wrong name or a wrong format both fail here.
        assertEquals(screen.getString(R.string.invitation_blurb, "Carla"), blurb.getText().toString());
        assertTrue(screen.findViewById(R.id.invite_btn_accept).isEnabled());
        screen.findViewById(R.id.invite_btn_accept).performClick();

        // Building the accept screen from the exact intent the button started keeps whatever
        // extras the first screen put on it.
        InvitationNotificationActivity accept = Robolectric.buildActivity(InvitationNotificationActivity.class, nextStartedActivity()).setup().get();
        assertEquals(accept.getString(R.string.invitation_notification_message, "Carla"),
                ((TextView) accept.findViewById(R.id.invitation_notification_message)).getText().toString());
        assertTrue(accept.findViewById(R.id.invitation_notification_accept).isEnabled());
        accept.findViewById(R.id.invitation_notification_accept).performClick();
        assertOpens(DashboardActivity.class);
        // The new subscription is checked through the first screen's controller, so the accept
        // made on the second screen has to show up there.
        assertTrue(screen.controller.getSubscriptions().stream().anyMatch(subscription -> "Carla".equals(subscription.getName())));
    }

    @Test
    public void fiveSubscriptionsShowTheFollowLimitAndOkDropsTheInvitation() throws Exception {
        // The base data file holds two subscriptions, and three deep copies of the first one bring
        // the total to five. Each copy gets a fresh random subscriptionId so that the entries stay
        // distinct.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray subscriptions = data.getAsJsonArray("subscriptions");
        for (int i = 0; i < 3; i++) {
            JsonObject another = subscriptions.get(0).getAsJsonObject().deepCopy();
            another.addProperty("subscriptionId", UUID.randomUUID().toString());
            subscriptions.add(another);
        }
        // The altered data goes into a temporary file that is removed when the JVM exits, and the
        // server is then started on that file.
        Path five = Files.createTempFile("five-subscriptions", ".json");
        five.toFile().deleteOnExit();
        Files.write(five, data.toString().getBytes(StandardCharsets.UTF_8));
        startServer(five.toString());

        ActivityController<InvitationActivity> screen = invitation(WAITING);
        FollowController controller = screen.get().controller;
        // refreshSubscriptions completes asynchronously, and waiting for a count of five makes
        // sure the limit is already in force before the screen resumes.
        controller.refreshSubscriptions();
        await(() -> controller.getSubscriptions().size() == 5);
        // As the startup leaves a followapp:// invitation link.
        controller.setCachedInvitation(new FollowedUser(WAITING));
        screen.start().resume();

        // With five subscriptions already held, the screen shows the follower-limit alert instead
        // of the blurb.
        AlertDialog alert = shownAlert();
        assertEquals(screen.get().getString(R.string.t_invitation_followers_reached_title), shadowOf(alert).getTitle().toString());
        // OK leaves the screen (to the parent task, which Robolectric does not record) and drops the invitation.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pending invitation is cleared after OK, but not synchronously, so the test polls for
        // null.
        await(() -> controller.getPendingInvitation() == null);
    }

    @Test
    public void expiredInvitationShowsTheInvitationFault() throws Exception {
        // An expired id makes the read fail, and the screen maps that failure to the generic
        // invitation error title and message checked below.
        InvitationActivity screen = invitation(EXPIRED).start().resume().get();
        AlertDialog alert = shownAlert();
        assertEquals(screen.getString(R.string.t_invitation_error_title), shadowOf(alert).getTitle().toString());
        assertEquals(screen.getString(R.string.t_invitation_error_message), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void acceptFaultIsShownAsTheInvitationScreenMapsIt() throws Exception {
        // The screen is built with no invitation-id extra, so the invitation it accepts comes only
        // from the controller's cached invitation, which is set after sign-in and before start.
        ActivityController<InvitationNotificationActivity> screen = Robolectric.buildActivity(InvitationNotificationActivity.class).create();
        signIn(screen.get().controller);
        screen.get().controller.setCachedInvitation(new FollowedUser(DUPLICATE));
        // Accepting an invitation from a publisher the phone already follows fails on the server.
        // The alert must carry the duplicate title, which is the same mapping the invitation
        // screen applies.
        screen.start().resume().get().findViewById(R.id.invitation_notification_accept).performClick();
        AlertDialog alert = shownAlert();
        assertEquals(screen.get().getString(R.string.t_invitation_duplicate_title), shadowOf(alert).getTitle().toString());
    }
}
