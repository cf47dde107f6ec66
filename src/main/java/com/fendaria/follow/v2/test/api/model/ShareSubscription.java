/*
 * Receives one subscription record deserialized by Gson and exposes it through getters that
 * convert the wire values. Date strings are parsed as ISO 8601 and reduced to whole Unix seconds.
 * The numeric state maps to a SubscriptionState, and the permission number becomes a trend graph
 * flag. The private constructor leaves creation to Gson's reflection.
 */
package com.fendaria.follow.v2.test.api.model;

import com.fendaria.follow.v2.util.Iso8601Date;

import com.fendaria.follow.v2.test.api.model.enums.SubscriptionState;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("UnusedDeclaration")
public class ShareSubscription
{
	/* SIGNIFICANT HINT: To ensure these values are perfectly marshalled to/from their JSON counterparts, properties must have this exact name,
	   complete with capitalization. PLEASE don't change their names or type unless you write better marshalling code :/    */
	private UUID ContactId;
	private String ContactName;
	private String DateTimeCreated;
	private String DateTimeModified;
	private String InviteExpires;
	private String DisplayName;
	private boolean IsEnabled;
	private boolean IsMonitoringSessionActive;
	private int Permissions;
	private int State;
	private UUID SubscriberId;
	private UUID SubscriptionId;

	private ShareSubscription()
	{
	}

	/**
	 * The conversion truncates toward zero, so 1500 milliseconds becomes 1 second.
	 */
	private static long getUnixTimeFromISO8601Date(String iso8601Date)
	{
		Iso8601Date date = new Iso8601Date(iso8601Date);
		return TimeUnit.MILLISECONDS.toSeconds(date.getMillis());
	}

	public UUID getContactID()
	{
		return ContactId;
	}

	public String getContactName()
	{
		return ContactName;
	}

	public long getTimeCreated()
	{
		return getUnixTimeFromISO8601Date(DateTimeCreated);
	}

	public long getTimeModified()
	{
		return getUnixTimeFromISO8601Date(DateTimeModified);
	}

	public long getTimeExpires()
	{
		return getUnixTimeFromISO8601Date(InviteExpires);
	}

	public String getDisplayName()
	{
		return DisplayName;
	}

	public boolean isEnabled()
	{
		return IsEnabled;
	}

	public boolean isMonitoringSessionActive()
	{
		return IsMonitoringSessionActive;
	}

	public boolean getTrendGraphPermission()
	{
		// Only the exact value 1 grants the flag; 0, 3 or any other number yields false.
		return Permissions == 1;
	}

	public SubscriptionState getSubscriptionState()
	{
		// Returns null for a number outside 0 to 12, because fromStateNumber finds no matching
		// constant.
		return SubscriptionState.fromStateNumber(State);
	}

	public UUID getSubscriberID()
	{
		return SubscriberId;
	}

	public UUID getSubscriptionID()
	{
		return SubscriptionId;
	}
}
