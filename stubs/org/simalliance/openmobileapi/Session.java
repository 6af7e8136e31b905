// Stand-in for org.simalliance.openmobileapi.Session of the SIMalliance Open Mobile API: hands on
// to android.se.omapi.Session.
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Session {

    private final android.se.omapi.Session session;

    Session(android.se.omapi.Session session) {
        this.session = session;
    }

    /** Null when the applet cannot be selected on the basic channel. */
    public Channel openBasicChannel(byte[] aid) throws IOException {
        return Channel.of(session.openBasicChannel(aid));
    }

    /** Null when no logical channel is free. */
    public Channel openLogicalChannel(byte[] aid) throws IOException {
        return Channel.of(session.openLogicalChannel(aid));
    }

    public void close() {
        session.close();
    }

    public boolean isClosed() {
        return session.isClosed();
    }
}
