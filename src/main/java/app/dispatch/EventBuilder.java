package app.dispatch;

import android.content.ClipDescription;
import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.priority.PriorityMapping;

/**
 * One class, several uses, told apart by the constructor:
 * <ul>
 * <li>(kind, 0): a reward or usage event of the offer SDK, filled field by field (kind 27), or a
 * stored event rebuilt with setBackendName/setPriority/extras and build();</li>
 * <li>(kind): the background executor of the work scheduler (kind 11), in executor;</li>
 * <li>(owner): hands out the owner's view models with get(Class);</li>
 * <li>(arrayPool, stream, parsers): an image stream with the parsers that read its header;</li>
 * <li>(contentUri, description, linkUri, kind, 0): a keyboard content item below API 25.</li>
 * </ul>
 */
public final class EventBuilder {
    public final int kind;

    // Event fields. An event is reused for several apps, so the fields are overwritten in turn.
    public Object campaignId;
    public Object data;
    public Object value;
    public String appName;
    public String currencyCode;
    public String rewardAmount;
    public String referrer;
    public byte[] extras;
    public String backendName;
    public PriorityMapping priority;

    public final Executor executor;
    public final ViewModelStoreOwner owner;

    public final Object arrayPool;
    public final InputStream stream;
    public final List parsers;

    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    private EventBuilder(int kind, Executor executor, ViewModelStoreOwner owner, Object arrayPool,
                         InputStream stream, List parsers, Uri contentUri,
                         ClipDescription description, Uri linkUri) {
        this.kind = kind;
        this.executor = executor;
        this.owner = owner;
        this.arrayPool = arrayPool;
        this.stream = stream;
        this.parsers = parsers;
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    public EventBuilder(int kind, int unused) {
        this(kind, null, null, null, null, null, null, null, null);
    }

    /** Tasks given to executor run one after another on one background thread. */
    public EventBuilder(int kind) {
        this(kind, Executors.newSingleThreadExecutor(), null, null, null, null, null, null, null);
    }

    public EventBuilder(Object owner) {
        this(0, null, (ViewModelStoreOwner) owner, null, null, null, null, null, null);
    }

    public EventBuilder(Object arrayPool, InputStream stream, List parsers) {
        this(0, null, null, arrayPool, stream, parsers, null, null, null);
    }

    public EventBuilder(Uri contentUri, ClipDescription description, Uri linkUri, int kind, int unused) {
        this(kind, null, null, null, null, null, contentUri, description, linkUri);
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        return new ViewModelProvider(owner).get(modelClass);
    }

    public void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    public void setPriority(PriorityMapping priority) {
        this.priority = priority;
    }

    /** The event is complete once its fields are set; it is its own result. */
    public EventBuilder build() {
        return this;
    }
}
