// Stand-in for the data-transport CctTransportBackend (renamed): its JSON body encoder and read timeout.
package app.transport;

import com.google.firebase.encoders.DataEncoder;

public final class CctTransport {
    public final DataEncoder dataEncoder;
    public final int readTimeout;

    public CctTransport(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }
}
