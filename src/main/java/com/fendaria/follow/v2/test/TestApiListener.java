package com.fendaria.follow.v2.test;

import android.util.Log;

import com.fendaria.follow.v2.test.api.GSONHolder;
import com.fendaria.follow.v2.test.api.TestApiConstants;
import com.fendaria.follow.v2.test.api.TestDispatcher;
import com.fendaria.follow.v2.test.api.TestRequest;
import com.fendaria.follow.v2.test.api.TestResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listens for FollowTestClient on TestApiConstants.TEST_PORT of this machine only. Connections are
 * served one after another, each by a FollowTestDispatcher of its own, since every client numbers
 * its requests from 1; each JSON TestRequest line read goes to it, and its TestResponse goes back
 * as one JSON line. The requests run on this thread, not the UI
 * thread, so tools that wait for the bus (BlockingCall) can be answered.
 */
public class TestApiListener extends Thread
{
    private final ServerSocket m_serverSocket;

    private TestApiListener(ServerSocket serverSocket)
    {
        super("TestApiListener");
        m_serverSocket = serverSocket;
        setDaemon(true);
    }

    /**
     * Binds the port at once, so a client can connect as soon as this returns. When the port is
     * taken (another app instance in this process holds it) the app goes on without a listener of
     * its own.
     */
    public static void startListening()
    {
        try
        {
            new TestApiListener(new ServerSocket(TestApiConstants.TEST_PORT, 50, InetAddress.getLoopbackAddress())).start();
        }
        catch (IOException e)
        {
            Log.w("TestLog", "No test listener on port " + TestApiConstants.TEST_PORT + ": " + e);
        }
    }

    @Override
    public void run()
    {
        while (!m_serverSocket.isClosed())
        {
            try (Socket socket = m_serverSocket.accept())
            {
                serve(socket);
            }
            catch (IOException e)
            {
                Log.w("TestLog", "Test connection ended: " + e);
            }
        }
    }

    private void serve(Socket socket) throws IOException
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
        TestDispatcher dispatcher = new FollowTestDispatcher();
        String line;
        while ((line = in.readLine()) != null)
        {
            TestResponse response;
            try
            {
                response = dispatcher.dispatch(GSONHolder.getGSON().fromJson(line, TestRequest.class));
            }
            catch (Throwable t)
            {
                // Some tools throw instead of answering with an error, e.g. on a wrong argument count.
                response = TestResponse.failure(String.valueOf(t.getMessage()), t);
            }
            out.println(GSONHolder.getGSON().toJson(response));
        }
    }
}
