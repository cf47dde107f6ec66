/*
 * Lists the screens goToScreen can request. The constant's name is sent as the first payload
 * string.
 */
package com.fendaria.follow.v2.test.api.model.enums;

public enum FollowScreens
{
	About,
	Settings,
	CallTechSupport,
	Dashboard,
	EmailTechSupport,
	Eula,
	Faq,
	FaqSubscreen,
	Instructions,
	InviteScreen,
	InvitationNotification,
	NewNotifications,
	PrivacyPractices,
	ProductInfo,
	SafetyStatement,
	TellFriend,
	TermsOfUse,
	TrendScreen,
	Tutorial1,
	Tutorial2,
	Tutorial3,
	Tutorial4,
	Tutorial5,
	AppCompatability,
	Sounds,
}
