// Stand-in for an SDK server-side (5xx) request failure (renamed).
package app.support;

public class ApiServerException extends Exception {
}
