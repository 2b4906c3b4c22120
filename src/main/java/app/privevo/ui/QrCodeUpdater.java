/*
 * Switches WelcomeActivity to the nano address screen and draws a QR code from compressed text. It
 * saves the token, fills in the amount, sender and coloured address, and leaves only
 * nanoAddressLayout2 visible. The QR data is decoded by BitmapUtils.decode and then zlib-inflated.
 * Bytes of '1' are marked and the rest cleared, and the array is passed through
 * WelcomeActivity.duplicateBytes three times. The result becomes an opaque grey-scale ARGB_8888
 * bitmap of side 8×size. It touches views, so it must run on the UI thread.
 */
package app.privevo.ui;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ServerApi;
import logging.AppLog;
import app.dispatch.OptionsHost;
import app.util.BitmapUtils;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WelcomeActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.InflaterInputStream;

public final class QrCodeUpdater implements Runnable {
    public final androidx.appcompat.widget.NanoLoginListener host;
    public final String token;
    public final String amountText;
    public final String sender;
    public final String address;
    public final String compressedData;
    /**
     * Side length of the decoded QR grid before scaling; the final bitmap is 8 × size pixels
     * square.
     */
    public final int size;

    public QrCodeUpdater(androidx.appcompat.widget.NanoLoginListener host, String token, String amountText, String sender, String address, String compressedData, int size) {
        this.host = host;
        this.token = token;
        this.amountText = amountText;
        this.sender = sender;
        this.address = address;
        this.compressedData = compressedData;
        this.size = size;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String compressedData = this.compressedData;
        androidx.appcompat.widget.NanoLoginListener host = this.host;
        host.getClass();
        // The token is saved before any view is touched, so it is stored even if decoding fails
        // later.
        PreferencesStore.getInstance().putString2("ntoken", this.token);
        TextView xno_text2 = (TextView) ((WelcomeActivity) host.activity).findViewById(R.id.xno_text2);
        Object[] args = new Object[1];
        String amount = this.amountText;
        args[0] = amount;
        xno_text2.setText(String.format("%s XNO", args));
        TextView xno_text3 = (TextView) ((WelcomeActivity) host.activity).findViewById(R.id.xno_text3);
        String senderAddr = this.sender;
        xno_text3.setText(String.format("from\n\n%s\n\nto the address below.", senderAddr));
        TextView nanoAddressTextView = (TextView) ((WelcomeActivity) host.activity).findViewById(R.id.nano_address);
        OptionsHost activity = (WelcomeActivity) host.activity;
        activity.getClass();
        String nanoAddress = this.address;
        SpannableString spannableString;
        // Only a 65-character "nano_" address is styled. The three substrings join back into the
        // same text, and the first 12 and last 6 characters get the nanoAddress colour; 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        if (nanoAddress.startsWith("nano_") && nanoAddress.length() == 65) {
            String prefix = nanoAddress.substring(0, 22);
            String middle = nanoAddress.substring(22, 44);
            String suffix = nanoAddress.substring(44);
            spannableString = new SpannableString(prefix + middle + suffix);
            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.nanoAddress)), 0, 12, 33);
            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.nanoAddress)), 59, 65, 33);
        } else {
            spannableString = new SpannableString(nanoAddress);
        }
        nanoAddressTextView.setText(spannableString);
        WelcomeActivity activity2 = (WelcomeActivity) host.activity;
        // Only nanoAddressLayout2 stays on screen.
        activity2.progressBar.setVisibility(View.GONE);
        activity2.enterEmailLayout.setVisibility(View.GONE);
        activity2.loginLayout.setVisibility(View.GONE);
        activity2.walletEditText.setVisibility(View.GONE);
        activity2.verifyTextView.setVisibility(View.GONE);
        activity2.customEditTextLayout.setVisibility(View.GONE);
        activity2.loginOptionsLayout.setVisibility(View.GONE);
        activity2.nanoAddressLayout1.setVisibility(View.GONE);
        activity2.nanoAddressLayout2.setVisibility(View.VISIBLE);
        activity2.loggedInLayout.setVisibility(View.GONE);
        activity2.state = 6;
        ImageView qrCodeView = (ImageView) ((WelcomeActivity) host.activity).findViewById(R.id.qr_code);
        ((WelcomeActivity) host.activity).getClass();
        byte[] inflated = null;
        // The 1 KB buffer is read until read returns -1, so inflated output of any length is
        // collected.
        try {
            byte[] compressed = BitmapUtils.decode(compressedData);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(compressed);
            InflaterInputStream inflaterInputStream = new InflaterInputStream(byteArrayInputStream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int n = inflaterInputStream.read(buffer, 0, buffer.length);
                if (n == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, n);
            }
            byteArrayOutputStream.flush();
            inflated = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            inflaterInputStream.close();
            byteArrayInputStream.close();
        } catch (Exception e) {
            // Decoding or inflate errors are reported, then rethrown unchecked, so run ends before
            // the image is set.
            ServerApi.sendErrorReport(AppLog.startMessage(2, "Error on decoding bitmap: ").append(e.getMessage()).toString());
            throw new RuntimeException(e.getMessage());
        }
        // '1' characters become black modules, everything else white
        for (int i = 0; i < inflated.length; i++) {
            inflated[i] = inflated[i] == 49 ? (byte) -1 : (byte) 0;
        }
        int size = this.size;
        // The calls are given widths size, 2×size and 4×size, and the bitmap is 8×size square; for
        // size 25 that is 200×200, which needs at least 40 000 bytes here and 160 000 in
        // colorBytes.
        byte[] duplicated = WelcomeActivity.duplicateBytes(size, inflated);
        int size2 = size * 2;
        duplicated = WelcomeActivity.duplicateBytes(size * 4, WelcomeActivity.duplicateBytes(size2, duplicated));
        int size3 = (size2 * 2) * 2;
        byte[] colorBytes = new byte[duplicated.length * 4];
        for (int i = 0; i < duplicated.length; i++) {
            int idx = i * 4;
            // Inverting maps a marked byte -1 to 0, which is black, and an unmarked 0 to -1, which
            // is 255 or white. The three colour bytes are equal, and the alpha byte at offset 3 is
            // set to 255 so every pixel is opaque.
            byte value = (byte) (~duplicated[i]);
            colorBytes[idx + 2] = value;
            colorBytes[idx + 1] = value;
            colorBytes[idx] = value;
            colorBytes[idx + 3] = -1;
        }
        Bitmap qrBitmap = Bitmap.createBitmap(size3, size3, Bitmap.Config.ARGB_8888);
        // copyPixelsFromBuffer throws if the buffer holds fewer bytes than the 8×size-square
        // bitmap needs.
        qrBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(colorBytes));
        qrCodeView.setImageBitmap(qrBitmap);
    }
}
