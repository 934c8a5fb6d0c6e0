package com.wellebex.winner;

import com.wellebex.winner.network.MacsNetManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Shadows;

import standin.StandInServer;

/** A test of the app on a freshly registered device against the stand-in server started for it. */
public abstract class StandInTest {
    protected StandInServer server;
    protected AppDriver driver;

    @Before
    public void startServer() throws Exception {
        AppDriver.freshProcess();
        server = StandInServer.fromProject().start(0);
        AppDriver.registeredDevice(server.getAddress());
    }

    @After
    public void stopServer() throws Exception {
        MacsNetManager.closeSslNetwork();
        server.stop();
    }

    /** Runs the main looper's messages that are due. */
    protected static void idle() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
