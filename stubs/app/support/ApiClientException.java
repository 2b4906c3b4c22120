// Stand-in for an SDK client-side (4xx) request failure (renamed).
package app.support;

public class ApiClientException extends Exception {
}
