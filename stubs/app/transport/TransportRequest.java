// Stand-in for the data-transport CCT HttpRequest (renamed): where to post, the body and the API key.
package app.transport;

import java.net.URL;

public final class TransportRequest {
    public final URL url;
    public final Object requestBody;
    public final String apiKey;

    public TransportRequest(URL url, Object requestBody, String apiKey) {
        this.url = url;
        this.requestBody = requestBody;
        this.apiKey = apiKey;
    }
}
