// Stand-in for the GDPR consent dialog library's dialog setup (renamed into the app's package).
package gdpr;

public class GdprSetup {
}
