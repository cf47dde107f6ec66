package com.fendaria.follow.v2.test.api.model.enums;

/**
 * Each state has a fixed number that is exchanged as an int. Numbers must stay unique, because
 * fromStateNumber returns the first declared match.
 */
public enum SubscriptionState
{
	// Subscription has not yet been created.
	Unknown(0),

	// This installation of the app has created an invitation.
	Created(1),

	// This installation of the app has created an invitation, and then backgrounded the app.
	// The waiting invitation handler is waiting for SWS to know about that invitation (due to the scheduler being paused).
	InviteWaiting(2),

	// The installation of the app has created an invitation, and SWS did not recognize it..
	InviteFailed(3),

	// This invitation was created, and then rejected by user
	InviteRejected(4),

	// This invitation to follow has expired (subscriber hasn't accepted yet)
	InviteExpired(5),

	// User accepted invitation, and is actively following
	Active(6),

	// User accepted invitation, but publisher has temporarily turned off their Share
	PausedByPublisher(7),

	// User accepted invitation, but subscriber has temporarily turned off their Follow
	PausedBySubscriber(8),

	// Subscription has been cancelled by publisher
	CanceledByPublisher(9),

	//Subscription has been cancelled by the subscriber
	CanceledBySubscriber(10),

	//This subscription has been cancelled by both parties.
	//In this case, we consider the subscription truly dead
	CanceledByBoth(11),

	//Permanently cancelled by subscriber, but they haven't told the publisher yet
	AbandonedBySubscriber(12),
	;

	private final int m_stateNumber;

	SubscriptionState(int stateNumber)
	{
		m_stateNumber = stateNumber;
	}

	/**
	 * Linear scan over all values. It returns null, not Unknown, for any number outside 0 to 12,
	 * so callers must check for null.
	 */
	public static SubscriptionState fromStateNumber(final int stateNumber)
	{
		for (SubscriptionState state : SubscriptionState.values())
		{
			if (state.getStateNumber() == stateNumber)
			{
				return state;
			}
		}
		return null;
	}

	/**
	 * Gets the state number for this instance
	 * @return A number to define this state
	 */
	public final int getStateNumber()
	{
		return m_stateNumber;
	}
}
