package app.backend;

import app.textio.PrefsHolder;
import io.privonor.sdk.internal.PrivonorActivity;

/**
 * Calls the page's tracking-link-loaded callback with the given link on an {@link PrivonorActivity}.
 */
public final class ActivityLinkLoader implements Runnable
{
    public final String link;

    public final PrivonorActivity activity;

    public final int kind;

    public ActivityLinkLoader(final PrivonorActivity activity, final String link)
    {
        kind = 0;
        this.activity = activity;
        this.link = link;
    }

    public ActivityLinkLoader(final String link, final PrivonorActivity activity)
    {
        kind = 1;
        this.link = link;
        this.activity = activity;
    }

    // Escapes the value for use inside a single-quoted script string.
    private static String escapeForScript(final String value)
    {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first so the ones added for quotes and line breaks are not
        // doubled, e.g. it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void run()
    {
        // Both kinds run the same script; kind only records which constructor was used.
        switch (kind)
        {
            case 0:
                activity.o(PrefsHolder.appendAll(com.bumptech.glide.c_2.a("document.onTrackingLinkLoaded && document.onTrackingLinkLoaded('"),
                        escapeForScript(link), "');"));
                break;
            default:
                activity.o(PrefsHolder.appendAll(com.bumptech.glide.c_2.a("document.onTrackingLinkLoaded && document.onTrackingLinkLoaded('"),
                        escapeForScript(link), "');"));
                break;
        }
    }
}
