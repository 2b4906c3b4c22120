// Stand-in for AndroidX emoji2's DefaultEmojiCompatConfig helper (signing certificates of a font
// provider's package), renamed into compat.
package compat;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class EditTextDelegate {
    @SuppressWarnings("deprecation")
    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
