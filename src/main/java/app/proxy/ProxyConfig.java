package app.proxy;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Extra headers sent with the CONNECT request to a proxy. */
public final class ProxyConfig {
    public final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
}
