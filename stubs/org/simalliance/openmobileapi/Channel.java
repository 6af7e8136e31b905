// Stand-in for org.simalliance.openmobileapi.Channel of the SIMalliance Open Mobile API: hands on
// to android.se.omapi.Channel.
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Channel {

    private final android.se.omapi.Channel channel;

    private Channel(android.se.omapi.Channel channel) {
        this.channel = channel;
    }

    static Channel of(android.se.omapi.Channel channel) {
        return channel == null ? null : new Channel(channel);
    }

    public byte[] transmit(byte[] command) throws IOException {
        return channel.transmit(command);
    }

    public void close() {
        channel.close();
    }
}
