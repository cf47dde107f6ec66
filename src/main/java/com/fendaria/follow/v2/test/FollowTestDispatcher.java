/*
 * Routes automation test requests to static test-tool calls and turns the string each tool returns
 * into a TestResponse. dispatch first answers any request whose sequence number repeats the
 * previous one as a duplicate, then switches on the request type. Most handlers decode the JSON
 * payload into string arguments, call one tool and pass its result to processTestResponse. That
 * method parses the result as the body of a JSON object, maps an Error status to failure and maps
 * anything else to success. The only state kept between calls is the last sequence number.
 */
package com.fendaria.follow.v2.test;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fendaria.follow.v2.test.api.TestDispatcher;
import com.fendaria.follow.v2.test.api.TestRequest;
import com.fendaria.follow.v2.test.api.TestRequestType;
import com.fendaria.follow.v2.test.api.TestResponse;
import com.google.gson.Gson;

/**
 * This class redirects automation test requests and delegates them to provide methods to perform the requested
 * action. It will return a response when done.
 */
public class FollowTestDispatcher implements TestDispatcher
{
    /**
     * Starts at -1, so a first request counts as a duplicate only if it also carries -1 and is not
     * GetTime.
     */
    private long m_lastSequenceNumber = -1;

//*************************************************************************************************
// Public Methods
//*************************************************************************************************

    @Override // This is the entry to the automation dispatcher.
    public TestResponse dispatch(TestRequest request)
    {
        // The duplicate check runs before the switch, so even an unhandled request type is
        // answered as a duplicate when its number repeats.
        if(isRequestDuplicate(request))
        {
            // A repeated request gets this answer without its action running again, so a resent
            // command that changes state is not applied twice.
            return TestResponse.duplicate();
        }

        TestRequestType requestType = request.getRequest();
        // Each case maps one request type to one handler, and a type with no case throws
        // IllegalArgumentException instead of returning a response.
        switch(requestType)
        {
            case EraseAndReset:
                return eraseAndReset(request);
            case GetTime:
                return getTime();
            case SetTime:
                return setTime(request);
            case RefreshSubscriptions:
                return refreshSubscriptions();
            case OpenInvitation:
                return openInvitation(request);
            case RefreshScreen:
                return refreshScreen();
            case GoToScreen:
                return goToScreen(request);
            case CheckCompatibility:
                return checkCompatibility();
            case CheckLegalAgreements:
                return checkLegalAgreements(request);
            case DelaySplashScreen:
                return delaySplashScreen();
            case ShowSpinnerOnTrendScreen:
                return showSpinnersOnTrendScreen(request);
            case ReadOAuthAccessToken:
                return readOAuthAccessToken();
            case SetAppUnits:
                return setAppUnits(request);
            case SetLocale:
                return setLocale(request);
            case SkipLegalAgreementWebPage:
                return skipLegalAgreementWebPage();
            case ShowAppCompatString:
                return showAppCompatString(request);
            case SetPublisherAlertInterval:
                return setPublisherAlertInterval(request);
            case SetCachedAlert:
                return setCachedInvitationAlert(request);
            case ResetCachedInvitation:
                return clearCachedInvitation(request);
            case GetHttpLogs:
                return readHttpLogs(request);
            case DeletePublisherAvatar:
                return deletePublisherAvatar(request);
            case SetCultureListToNull:
                return setCultureListToNull(request);
            default:
                throw new IllegalArgumentException("Unhandled test request type: " + requestType);
        }
    }

//************************************************************************************************
// Private Methods
//************************************************************************************************

    private boolean isRequestDuplicate(TestRequest request)
    {
        boolean isDuplicate;

        // Only the previous number is compared. For the sequence 5, 5 the second request is a
        // duplicate, but for 5, 6, 5 the third one is not.
        if(request.getSequenceNumber() == m_lastSequenceNumber)
        {
            switch (request.getRequest())
            {
                // GetTime is exempt, so polling the time with a repeated number still gets a fresh
                // answer.
                case GetTime:
                    isDuplicate = false;
                    break;
                default:
                    isDuplicate = true;
            }
        }
        else
        {
            isDuplicate = false;
            // The number is recorded only when it changes, so a run of equal numbers keeps
            // matching it.
            m_lastSequenceNumber = request.getSequenceNumber();
        }

        return isDuplicate;
    }

    @NonNull
    private TestResponse eraseAndReset(TestRequest request)
    {
        String response = Test_System.eraseAndResetToState(getArrayOfArgs(request));
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse getTime()
    {
        // GetTime sends no arguments, and its string is parsed like every other tool result.
        String currentTime = Test_Tools_Time.getTime();
        return processTestResponse(currentTime);
    }

    @NonNull
    private TestResponse setTime(TestRequest request)
    {
        String response = Test_Tools_Time.setTime(getArrayOfArgs(request));
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse refreshSubscriptions()
    {
        // No payload is read here, and the tool receives an empty argument array.
        return processTestResponse(Test_Tools_Subscription.listSubscriberAccountSubscriptions(new String[0]));
    }

    @NonNull
    private TestResponse openInvitation(TestRequest request)
    {
        String response = Test_Tools_Subscription.openInvitation(getArrayOfArgs(request));
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse refreshScreen()
    {
        String response = Test_Tools_UI.refreshScreen();
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse goToScreen(TestRequest request)
    {
        String response = Test_Tools_UI.gotoScreen(getArrayOfArgs(request));
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse checkCompatibility()
    {
        String response = Test_System.checkCompatibility();
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse checkLegalAgreements(TestRequest request)
    {
        // This request type is served by setting the previous app version from the payload
        // arguments.
        String response = Test_System.setPreviousAppVersion(getArrayOfArgs(request));
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse delaySplashScreen()
    {
        String response = Test_Tools_UI.delaySplashScreen();
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse readOAuthAccessToken()
    {
        String response = Test_System.getUserAccessToken();
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse setAppUnits(TestRequest request)
    {
        String response = Test_Tools_UI.setAppUnits(getArrayOfArgs(request));
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse setLocale(TestRequest request)
    {
        String response = Test_Tools_UI.setAppLanguage(getArrayOfArgs(request));
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse skipLegalAgreementWebPage()
    {
        String response = Test_System.bypassLegalAgreements(new String[0]);
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse showAppCompatString(TestRequest request)
    {
        String response = Test_Tools_UI.showAppCompatScreenWithValidity(getArrayOfArgs(request));
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse setCachedInvitationAlert(TestRequest request)
    {
        String response = Test_Tools_Subscription.setCachedInvitationAlert(getArrayOfArgs(request));
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse clearCachedInvitation(TestRequest request)
    {
        // The request is passed in but its payload is ignored, and the tool receives an empty
        // argument array.
        String response = Test_Tools_Subscription.clearCachedInvitation(new String[0]);
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse setPublisherAlertInterval(TestRequest request)
    {
        String response = Test_Tools_Subscription.setPublisherAlertInterval(getArrayOfArgs(request));
        return processTestResponse(response);
    }

    @NonNull
    private TestResponse readHttpLogs(TestRequest request)
    {
        String readHttpLogs = Test_System.readHttpLogs(getArrayOfArgs(request));
        return processTestResponse(readHttpLogs);
    }

    @NonNull
    private TestResponse showSpinnersOnTrendScreen(TestRequest request)
    {
        String spinnerResponse = Test_Tools_UI.showSpinnersOnTrendActivity(getArrayOfArgs(request));
        return processTestResponse(spinnerResponse);
    }

    @NonNull
    private TestResponse deletePublisherAvatar(TestRequest request)
    {
        String deleteAvatar = Test_System.deletePublisherAvatar(getArrayOfArgs(request));
        return processTestResponse(deleteAvatar);
    }

    @NonNull
    private TestResponse setCultureListToNull(TestRequest request)
    {
        // The request is passed in, but this tool takes no arguments.
        String cultureResponse = Test_System.setCultureListToNull();
        return processTestResponse(cultureResponse);
    }

    private String[] getArrayOfArgs(TestRequest request)
    {
        // The payload is expected to be a JSON array of strings. For example, ["a","b"] becomes
        // {"a", "b"}.
        return (new Gson()).fromJson(request.getPayload(),String[].class);
    }

    /**
     * Expects testResponse to be the inside of a JSON object whose response member holds status,
     * data and stack_trace. For "response":{"status":"Error","data":"x","stack_trace":"t"},
     * wrapping in braces gives an object that Gson maps onto TestResponseWrapper, and the method
     * returns a failure carrying t.
     */
    private TestResponse processTestResponse(String testResponse)
    {
        // The raw text is logged before parsing, so it shows in the log even when parsing then
        // fails.
        Log.i("TestLog", "TestDispatcher response: " + testResponse);
        String wrappedJson = "{" + testResponse + "}";

        // If the wrapped text is not valid JSON, Gson throws JsonSyntaxException, and dispatch
        // ends with that exception instead of a response.
        TestResponseWrapper testResponseObject = (new Gson()).fromJson(wrappedJson, TestResponseWrapper.class);
        // Must match the serialized name of TestResponse.Status.Error. Any other status, including
        // Success, is reported as success.
        if(testResponseObject.response.status.equals("Error"))
        {
            Log.e("TestResponse", "TEST RESPONSE FAILURE: " + testResponseObject.response.stack_trace);
            return TestResponse.failure(testResponseObject.response.stack_trace, new Throwable());
        }
        else
        {
            // On success only data is passed on, and any stack_trace in the tool's result is
            // dropped.
            return TestResponse.success(testResponseObject.response.data);
        }
    }

    /**
     * Because it is nested here, this type shadows the package-level TestDispatchResponse inside
     * this class; it only receives parsed fields.
     */
    static class TestDispatchResponse                      // field names match the JSON keys exactly
    {
        public String status;
        public String data;
        public String stack_trace;
    }

    /**
     * Mirrors the outer object that processTestResponse builds, so its single field must be named
     * response to match that key.
     */
    static class TestResponseWrapper
    {
        public TestDispatchResponse response;
    }
}
