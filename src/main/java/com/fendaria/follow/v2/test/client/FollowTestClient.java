/*
 * Drives an app under test over one line-based TCP connection on the fixed test port. Each public
 * command builds a TestRequest and passes it to sendRequest. sendRequest calls
 * sendAndWaitWithRetries, which writes the request as one JSON line and reads one reply line,
 * reopening the socket between failed attempts. sendRequest then decodes the reply and throws
 * TestClientException unless the result is Success or Duplicate. The socket, writer and reader are
 * shared mutable fields with no locking, and replies are paired with requests only by order, so
 * calls on one client must not overlap.
 */
package com.fendaria.follow.v2.test.client;

import com.fendaria.follow.v2.test.api.GSONHolder;
import com.fendaria.follow.v2.test.api.TestApiConstants;
import com.fendaria.follow.v2.test.api.TestRequest;
import com.fendaria.follow.v2.test.api.TestRequestType;
import com.fendaria.follow.v2.test.api.TestResponse;
import com.fendaria.follow.v2.test.api.model.ShareSubscription;
import com.fendaria.follow.v2.test.api.model.enums.AlertType;
import com.fendaria.follow.v2.test.api.model.enums.FollowScreens;
import com.fendaria.follow.v2.test.api.model.enums.TimeIntervals;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class FollowTestClient implements AutoCloseable
{
	/**
	 * Host and port are kept so that refreshSocket can reconnect to the same endpoint.
	 */
	private final String m_host;
	private final int m_port;
	private Socket m_socket;
	private PrintWriter m_out;
	private BufferedReader m_in;

	/**
	 * Gson serializes this into the second goToScreen payload string as a JSON object with a
	 * subscriptionGuid field. A null guid is left out because default Gson skips null fields,
	 * which gives {}.
	 */
	private class GoToScreenBundle
	{
		//Optional Parameters
		private UUID subscriptionGuid;

		public GoToScreenBundle(UUID subscriptionGuid)
		{
			this.subscriptionGuid = subscriptionGuid;
		}

		public String toJSON()
		{
			return GSONHolder.getGSON().toJson(this);
		}
	}

	/**
	 * Connects at once, so a created client is already open. A connection failure becomes an
	 * unchecked exception that names the host and port.
	 */
	private FollowTestClient(String remoteHost)
	{
		try
		{
			m_host = remoteHost;
			m_port = TestApiConstants.TEST_PORT;
			openSocket(m_host, m_port);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Failed to open socket for: " + remoteHost + " : " + TestApiConstants.TEST_PORT, e);
		}
	}

	public static FollowTestClient create(String remoteHost)
	{
		return new FollowTestClient(remoteHost);
	}

	/**
	 * I/O errors while closing are printed rather than rethrown, so they do not replace an
	 * exception already leaving a try-with-resources block.
	 */
	@SuppressWarnings("EmptyCatchBlock")
	@Override
	public void close()
	{
		try
		{
			closeSocket();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private void openSocket(String remoteHost, int port) throws IOException
	{
		m_socket = new Socket(remoteHost, port);
		// Autoflush on println sends each request line immediately; without it, sendAndWait would
		// block reading a reply to a request still in the buffer.
		m_out = new PrintWriter(m_socket.getOutputStream(), true);
		m_in = new BufferedReader(new InputStreamReader(m_socket.getInputStream()));
	}

	private void closeSocket() throws IOException
	{
		m_in.close();
		m_out.close();
		m_socket.close();
		m_in = null;
		m_out = null;
	}

	/**
	 * Drops the current connection and dials the same host and port again, discarding any unread
	 * bytes so the next attempt starts on a fresh stream. If this fails, an unchecked exception
	 * escapes the retry loop.
	 */
	private void refreshSocket()
	{
		try
		{
			closeSocket();
			openSocket(m_host, m_port);
		}
		catch(IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * @param country_picker country picker URL
	 * @param legal legal agreements URL
	 * @param oAuth OAuth URL
	 * @param sws share web service URL
	 * @param appCompat app compatibility URL
	 */
	@SuppressWarnings("UnusedDeclaration")
	public void eraseAndReset(URL country_picker, URL legal, URL oAuth, URL sws, URL appCompat)
	{
		// The payload is a positional JSON array, so slot order matters: the mode string first,
		// then the country picker, legal, OAuth, share web service and app compatibility URLs.
		String[] payload = new String[6];
		payload[0] = "FreshTestInstall";
		payload[1] = country_picker.toString();
		payload[2] = legal.toString();
		payload[3] = oAuth.toString();
		payload[4] = sws.toString();
		payload[5] = appCompat.toString();

		final TestRequest request = new TestRequest(TestRequestType.EraseAndReset, payload);
		sendRequest(request);
	}

	public void eraseAndReset()
	{
		// Sends the same six-slot shape with every slot empty, so the payload is a JSON array of
		// six empty strings.
		String[] payload = new String[6];
		payload[0] = "";
		payload[1] = "";
		payload[2] = "";
		payload[3] = "";
		payload[4] = "";
		payload[5] = "";

		final TestRequest request = new TestRequest(TestRequestType.EraseAndReset, payload);
		sendRequest(request);
	}

	public long getTime()
	{
		final TestRequest request = new TestRequest(TestRequestType.GetTime);
		final TestResponse response = sendRequest(request);
		// The reply payload must be a plain decimal number; anything else throws
		// NumberFormatException.
		return Long.parseLong(response.getPayload());
	}

	/**
	 * Set the time on the device to the time specified in milliseconds.
	 * @param epochTimeInMillis System time in milliseconds
	 */
	public void setTime(long epochTimeInMillis)
	{
		// The value travels as a one-element JSON array, so 1000 becomes ["1000"].
		final TestRequest request = new TestRequest(TestRequestType.SetTime, Long.toString(epochTimeInMillis));
		sendRequest(request);
	}

	@SuppressWarnings("UnusedDeclaration")
	public List<ShareSubscription> refreshSubscriptions()
	{
		final TestRequest request = new TestRequest(TestRequestType.RefreshSubscriptions);
		final TestResponse response = sendRequest(request);

		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
		// ShareSubscription objects instead of generic maps.
		Type type = new TypeToken<ArrayList<ShareSubscription>>(){}.getType();
		return GSONHolder.getGSON().fromJson(response.getPayload(), type);
	}

	public void openInvitation(UUID invitationID)
	{
		final TestRequest request = new TestRequest(TestRequestType.OpenInvitation, invitationID.toString());
		sendRequest(request);
	}

	/** Pick a subscription via GUID and set its alert interval for the given alert type. */
	public void setPublisherAlertInterval(UUID subscriptionID, AlertType alertType, TimeIntervals interval)
	{
		// The alert type is sent by ordinal, so reordering AlertType changes what is sent; for
		// example High is sent as "1".
		final TestRequest request = new TestRequest(TestRequestType.SetPublisherAlertInterval, subscriptionID.toString(), Integer.toString(alertType.ordinal()), interval.toString());
		sendRequest(request);
	}

	/** Write an alert and data point into the alert store. */
	public void setCachedInvitationAlert(AlertType alertType, int mgdl, TimeIntervals timeAgo)
	{
		// Both the ordinal and mgdl are sent as decimal strings; for example Low with 55 gives "2"
		// and "55".
		final TestRequest request = new TestRequest(TestRequestType.SetCachedAlert,
				Integer.toString(alertType.ordinal()), Integer.toString(mgdl), timeAgo.toString());
		sendRequest(request);
	}

	/** Removes the cached invitations. */
	public void resetCachedInvitation()
	{
		final TestRequest request = new TestRequest(TestRequestType.ResetCachedInvitation);
		sendRequest(request);
	}

	@SuppressWarnings({"UnusedDeclaration", "EmptyMethod"})
	public void refreshScreen()
	{
		final TestRequest request = new TestRequest(TestRequestType.RefreshScreen);
		sendRequest(request);
	}

	public void goToScreen(FollowScreens screen)
	{
		// The empty second slot keeps the two-string payload shape that the overload taking a
		// subscription ID also uses.
		final TestRequest request = new TestRequest(TestRequestType.GoToScreen, screen.name(), "");
		sendRequest(request);
	}

	@SuppressWarnings("UnusedDeclaration")
	public void showSpinnerOnTrendScreen(boolean on)
	{
		final TestRequest request = new TestRequest(TestRequestType.ShowSpinnerOnTrendScreen, Boolean.toString(on));
		sendRequest(request);
	}

	@SuppressWarnings("UnusedDeclaration")
	public String readHttpLogs()
	{
		final TestRequest request = new TestRequest(TestRequestType.GetHttpLogs);
		final TestResponse response = sendRequest(request);
		return response.getPayload();
	}

	public void deletePublisherAvatar(String subscription)
	{
		final TestRequest request = new TestRequest(TestRequestType.DeletePublisherAvatar, subscription);
		sendRequest(request);
	}

	public void goToScreen(FollowScreens screen, UUID invitationID)
	{
		// The bundle's JSON becomes a string element inside the payload array, so its quotes are
		// escaped a second time.
		final TestRequest request = new TestRequest(TestRequestType.GoToScreen, screen.name(), new GoToScreenBundle(invitationID).toJSON());
		sendRequest(request);
	}

	@SuppressWarnings({"UnusedDeclaration", "EmptyMethod"})
	public void checkCompatibility()
	{
		final TestRequest request = new TestRequest(TestRequestType.CheckCompatibility);
		sendRequest(request);
	}

	@SuppressWarnings({"UnusedDeclaration", "EmptyMethod"})
	public void checkLegalAgreements(String countryCode)
	{
		final TestRequest request = new TestRequest(TestRequestType.CheckLegalAgreements, countryCode);
		sendRequest(request);
	}

	@SuppressWarnings({"UnusedDeclaration", "EmptyMethod"})
	public void delaySplashScreen()
	{
		final TestRequest request = new TestRequest(TestRequestType.DelaySplashScreen);
		sendRequest(request);
	}

	@SuppressWarnings({"UnusedDeclaration", "EmptyMethod"})
	public String readOAuthAccessToken()
	{
		final TestRequest request = new TestRequest(TestRequestType.ReadOAuthAccessToken);
		TestResponse response = sendRequest(request);
		return response.getPayload();
	}

	@SuppressWarnings({"UnusedDeclaration", "EmptyMethod"})
	public void setAppUnits(String units)
	{
		final TestRequest request = new TestRequest(TestRequestType.SetAppUnits, units);
		sendRequest(request);
	}

	@SuppressWarnings({"UnusedDeclaration", "EmptyMethod"})
	public void setLocale(String languageCode, String countryCode)
	{
		final TestRequest request = new TestRequest(TestRequestType.SetLocale, languageCode, countryCode);
		sendRequest(request);
	}

	@SuppressWarnings({"UnusedDeclaration", "EmptyMethod"})
	public void skipLegalAgreementWebPage()
	{
		final TestRequest request = new TestRequest(TestRequestType.SkipLegalAgreementWebPage);
		sendRequest(request);
	}

	@SuppressWarnings({"UnusedDeclaration", "EmptyMethod"})
	public void showAppCompatString(String value)
	{
		final TestRequest request = new TestRequest(TestRequestType.ShowAppCompatString, value);
		sendRequest(request);
	}

	@SuppressWarnings({"UnusedDeclaration", "EmptyMethod"})
	public void setCultureListToNull()
	{
		final TestRequest request = new TestRequest(TestRequestType.SetCultureListToNull);
		sendRequest(request);
	}

	private TestResponse sendRequest(TestRequest request)
	{
		// Five is the total number of attempts: up to four inside the retry loop plus one final
		// attempt.
		final String sResponse = sendAndWaitWithRetries(request, 5);

		final TestResponse response = GSONHolder.getGSON().fromJson(sResponse, TestResponse.class);
		if (response == null)
		{
			throw new TestClientException("TestResponse demarshalled as null!");
		}
		// Duplicate is accepted like Success. Any other result is expected to carry an
		// ExceptionResponse JSON in its payload, and its message and throwable go into the thrown
		// exception.
		if (response.getResult() != TestResponse.TestResult.Success && response.getResult() != TestResponse.TestResult.Duplicate)
		{
			final TestResponse.ExceptionResponse exResp = GSONHolder.getGSON().fromJson(response.getPayload(), TestResponse.ExceptionResponse.class);
			throw new TestClientException("Command failed: " + exResp.getMessage() + '\n' + "Throwable: " + exResp.getThrowable());

		}

		return response;
	}

	@SuppressWarnings("BusyWait")
	private String sendAndWaitWithRetries(TestRequest request, final int maxTries)
	{
		// With maxTries 5, count runs from 1 to 4. That allows up to four caught failures, each
		// followed by a 5 second pause and a socket refresh, so about 20 seconds of waiting before
		// the final uncaught attempt.
		int count = 1;
		while(count < maxTries)
		{
			try
			{
				return sendAndWait(request);
			}
			catch(IOException e)
			{
				System.err.println("Attempting retry #" + count + " due to exception: " + e.toString());
				try
				{
					// An interrupt just ends this pause early, and retrying continues.
					Thread.sleep(TimeUnit.SECONDS.toMillis(5));
				}
				catch (InterruptedException ignore){}
			}
			// This is reached only after a caught failure, because success returns. It resets the
			// stream so a late reply to the failed attempt cannot be read as the reply to the next
			// one.
			refreshSocket();
			count++;
		}

		try
		{
			return sendAndWait(request);
		}
		catch(IOException e)
		{
			throw new TestClientException("Failed to wait for response. " + '\n' + "Throwable: " + e.toString());
		}
	}

	private String sendAndWait(TestRequest request) throws IOException
	{
		// The whole request is serialized, including its sequence number. Compact Gson output
		// escapes newlines inside strings, so the request fits the one-line framing.
		final String requestJSON = GSONHolder.getGSON().toJson(request);

		m_out.println(requestJSON);
		// Blocks until a full line arrives; each reply is expected to be exactly one line.
		String response = m_in.readLine();

		// Null means the stream ended. It fails this attempt, and the retry loop resends on a fresh
		// socket.
		if (response == null)
		{
			throw new IOException("Received null response");
		}

		return response;
	}
}
