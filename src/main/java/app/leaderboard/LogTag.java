/*
 * Holds a pair of texts plus a mode that decides which text each getter returns. In mode 2 the
 * getters return the fields as named. In mode 1, or any other value, getPrimaryText returns
 * secondaryText and getSecondaryText returns primaryText. The (String, String) constructor sets
 * mode 1 and rejects a first text longer than 23 characters; the one-argument form reaches it with
 * a null second text. The no-argument constructor sets mode 2 with both texts "errorReading".
 */
package app.leaderboard;

public final class LogTag
{
    private static final int SOURCE_UNMAPPED = 1;
    private static final int SOURCE_TYPE = 2;

    public LogTag(int mode, String primaryText, String secondaryText)
    {
        this.mode = mode;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public LogTag(String primaryText)
    {
        this(primaryText, null);
    }

    public LogTag(String primaryText, String secondaryText)
    {
        mode = SOURCE_UNMAPPED;
        final int maxLen = 23;
        final int actualLen = primaryText.length();
        // Exactly 23 characters passes and 24 throws IllegalArgumentException. A null first text
        // throws NullPointerException at length().
        if(!(actualLen <= maxLen))
        {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", new Object[] { primaryText, maxLen }));
        }
        this.primaryText = primaryText;
        if(secondaryText != null && secondaryText.length() > 0)
        {
            this.secondaryText = secondaryText;
        }
        else
        {
            this.secondaryText = null;
        }
    }

    public final String getPrimaryText()
    {
        String text;
        switch(mode)
        {
            case SOURCE_TYPE:
                text = this.primaryText;
                break;
            case SOURCE_UNMAPPED:
            default:
                text = this.secondaryText;
                break;
        }
        return text;
    }

    public final String getSecondaryText()
    {
        String text;
        switch(mode)
        {
            case SOURCE_TYPE:
                text = this.secondaryText;
                break;
            case SOURCE_UNMAPPED:
            default:
                text = this.primaryText;
                break;
        }
        return text;
    }

    public int mode;
    public final String primaryText;
    public final String secondaryText;

    public LogTag()
    {
        mode = SOURCE_TYPE;
        primaryText = "errorReading";
        secondaryText = "errorReading";
    }

}
