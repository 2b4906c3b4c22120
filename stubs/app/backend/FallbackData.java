// Stand-in for a Playtime SDK (renamed) internal: data the SDK falls back to when the app gave none.
package app.backend;

public class FallbackData {
}
