/*
 * Names the commands a test client can send. The client's command methods each pick one, and Gson
 * writes the constant's name in the JSON.
 */
package com.fendaria.follow.v2.test.api;

public enum TestRequestType
{
	EraseAndReset,
	GetTime,
	SetTime,
	RefreshSubscriptions,
	OpenInvitation,
	RefreshScreen,
	GoToScreen,
	CheckCompatibility,
	CheckLegalAgreements,
	DelaySplashScreen,
	ReadOAuthAccessToken,
	SetAppUnits,
	SetLocale,
	SkipLegalAgreementWebPage,
	ShowAppCompatString,
	ResetCachedInvitation,
	SetCachedAlert,
	SetPublisherAlertInterval,
	ShowSpinnerOnTrendScreen,
	GetHttpLogs,
	DeletePublisherAvatar,
	SetCultureListToNull,
}
