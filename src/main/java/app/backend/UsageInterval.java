package app.backend;

import app.textio.BaseModel;

public final class UsageInterval extends BaseModel
{
    public final long timeStamp;
    public final String label;
    public final String packageName;
    public String activityName;
    public String label1;
    public String label2;
    public String label3;
    public final String className;
    public boolean isActive;
    public boolean isPartnerApp;

    /**
     * Only package, class, timestamp and label are set here; the other fields stay null or false
     * until assigned.
     */
    public UsageInterval(final String packageName, final String className, final long timeStamp, final String label)
    {
        this.packageName = packageName;
        this.className = className;
        this.timeStamp = timeStamp;
        this.label = label;
    }
}
