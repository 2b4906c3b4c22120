/*
 * Holds a context, name, callback and no-backup flag. build() validates them and returns a new
 * DatabaseBuilder with the same four values. The one-argument constructor leaves name and callback
 * null and the flag false, so callback must be assigned before build() succeeds.
 */
package room;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.NanoLoginListener;

public final class DatabaseBuilder  {
    public final Context context;
    public NanoLoginListener callback;
    public String name;
    public boolean useNoBackupDirectory;
    
    public DatabaseBuilder(Context context, String str, NanoLoginListener callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = str;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
    
     public DatabaseBuilder(Context context) {
        this.context = context;
    }

    /**
     * Checks run in this order: callback, then context, then name. The name must be non-empty only
     * when the no-backup directory is used. With the flag true and name "", the third exception is
     * thrown. With the flag false, a null name passes.
     */
    public final DatabaseBuilder build() {
        NanoLoginListener callback = this.callback;
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        } else {
            Context context = this.context;
            if (context == null) {
                throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
            } else if (this.useNoBackupDirectory && TextUtils.isEmpty(this.name)) {
                throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
            } else {
                return new DatabaseBuilder(context, this.name, callback, this.useNoBackupDirectory);
            }
        }
    }


}
