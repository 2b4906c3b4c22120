package storage;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import io.privonor.sdk.internal.DatabaseContentProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores partner app icons (package name to Base64 image) in the catalogue's PartnerAppIcon table.
 */
public final class IconStorage {

    public static void saveIcons(Context context, HashMap<String, String> icons) {
        if (icons.isEmpty()) {
            return;
        }
        Bundle extras = new Bundle();
        int i = 0;
        for (Map.Entry<String, String> icon : icons.entrySet()) {
            Bundle entry = new Bundle();
            entry.putString("package_name", icon.getKey());
            entry.putByteArray("image_data", Base64.decode(icon.getValue(), Base64.DEFAULT));
            extras.putBundle(String.valueOf(i++), entry);
        }
        extras.putInt("count", i);
        context.getContentResolver().call(DatabaseContentProvider.buildTableUri(context, "PartnerAppIcon"), "insert_partner_app_icon", "PartnerAppIcon", extras);
    }
}
