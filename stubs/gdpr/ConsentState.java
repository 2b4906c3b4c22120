// Stand-in for the GDPR consent dialog library's consent state (renamed into the app's package).
package gdpr;

/** status: 1 unknown, 2 no consent, 3 non-personal ads only, 4 personal consent, 5 automatic personal consent. */
public class ConsentState {
    public int status;

    public ConsentState() {
        this(1);
    }

    ConsentState(int status) {
        this.status = status;
    }
}
