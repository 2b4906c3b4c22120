/*
 * Renders a received captcha into CaptchaFragment: a prompt, an optional decoded image and a 5 by
 * 5 grid of answer buttons. The fragment is taken from the callback's target. Each button gets a
 * ClickHandler2 carrying the fragment, captcha type and token. If the fragment has no view, the
 * task only reports the error and returns.
 */
package app.privevo.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorvefen.privevo.R;

import logging.AppLog;
import app.api.ServerApi;
import app.callbacks.MultiCallback;
import app.util.BitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.InflaterInputStream;

public final class CaptchaSolveTask implements Runnable {

    /**
     * Its target must be a CaptchaFragment, because run casts it.
     */
    public final MultiCallback fragmentHolder;
    public final String token;
    /**
     * Holds one character per grid cell in row order, so it must be exactly 25 characters long.
     */
    public final String code;
    public final String data;
    public final int captchaType;

    public CaptchaSolveTask(MultiCallback fragmentHolder, String token, String code, String data, int captchaType) {
        this.fragmentHolder = fragmentHolder;
        this.token = token;
        this.code = code;
        this.data = data;
        this.captchaType = captchaType;
    }

    @Override
    public final void run() {
        CaptchaFragment captchaFragment = (CaptchaFragment) fragmentHolder.target;
        // A null view means the fragment's views are gone, so touching them would fail. The report
        // includes the captcha type.
        if (captchaFragment.getView() == null) {
            String str = "solveCaptcha getView is null for captcha type + " + this.captchaType;
            new ServerApi(2);
            ServerApi.sendErrorReport(str);
            return;
        }
        String code = this.code;
        // 25 is 5 rows times 5 buttons. Any other length ends the task with a RuntimeException
        // before any view is changed.
        if (code.length() != 25) {
            throw new RuntimeException();
        }
        String data = this.data;
        int captchaType = this.captchaType;
        // Type 0 shows the equation text from data, and type 1 draws data as an image. Any other
        // type leaves the prompt and image as they were and only rebuilds the grid.
        if (captchaType == 0) {
            captchaFragment.captchaPrompt.setText("Solve equation:  " + data);
            captchaFragment.captchaImage.setVisibility(View.GONE);
        } else if (captchaType == 1) {
            captchaFragment.captchaPrompt.setText("Solve equation:");
            captchaFragment.captchaImage.setVisibility(View.VISIBLE);
            byte[] decodedBitmap;
            try {
                // The image arrives as a deflate-compressed grayscale buffer
                byte[] decoded = BitmapUtils.decode(data);
                ByteArrayInputStream byteStream = new ByteArrayInputStream(decoded);
                InflaterInputStream inflaterStream = new InflaterInputStream(byteStream);
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                int bytesRead = captchaType;
                byte[] buffer = new byte[1024];
                // Reads in 1024-byte chunks until read returns -1. bytesRead starts from
                // captchaType, which is 1 here, so the loop runs at least once.
                while (bytesRead != -1) {
                    bytesRead = inflaterStream.read(buffer, 0, buffer.length);
                    if (bytesRead != -1) {
                        outStream.write(buffer, 0, bytesRead);
                    }
                }
                outStream.flush();
                decodedBitmap = outStream.toByteArray();
                outStream.close();
                inflaterStream.close();
                byteStream.close();
            } catch (Exception e) {
                String errorMessage = e.getMessage();
                ServerApi.sendErrorReport(AppLog.buildMessage(2, "Error on decoding bitmap: ").append(errorMessage).toString());
                throw new RuntimeException(errorMessage);
            }
            // Expand each inverted gray byte into an opaque RGBA pixel
            byte[] colorBytes = new byte[decodedBitmap.length * 4];
            for (int ji = 0; ji < decodedBitmap.length; ++ji) {
                // Bitwise NOT inverts the shade, so a gray byte of 0x00 becomes 0xFF (white) and
                // 0xF0 becomes 0x0F. The alpha byte is always fully opaque.
                colorBytes[ji * 4 + 0] = (byte) ~decodedBitmap[ji];
                colorBytes[ji * 4 + 1] = (byte) ~decodedBitmap[ji];
                colorBytes[ji * 4 + 2] = (byte) ~decodedBitmap[ji];
                colorBytes[ji * 4 + 3] = (byte) 255;
            }
            // copyPixelsFromBuffer needs at least 100 × 70 × 4 = 28000 bytes, so the inflated data
            // must hold 7000 gray bytes or more; a shorter buffer makes it throw.
            Bitmap image = Bitmap.createBitmap(100, 70, Bitmap.Config.ARGB_8888);
            image.copyPixelsFromBuffer(ByteBuffer.wrap(colorBytes));
            captchaFragment.captchaImage.setImageBitmap(image);
        }
        captchaFragment.captchaGrid.removeAllViews();
        captchaFragment.captchaGrid.setOrientation(LinearLayout.VERTICAL);
        int index = 0;
        // index runs from 0 to 24 across the rows, so row r, column c reads code.charAt(r * 5 +
        // c).
        for (int ci = 0; ci < 5; ci++) {
            LinearLayout linearLayout = new LinearLayout(captchaFragment.getActivity());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int rj = 0; rj < 5; rj++) {
                Button button = new Button(captchaFragment.getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 10, 10, 10);
                layoutParams.weight = 1.0f;
                button.setLayoutParams(layoutParams);
                String symlbol = " ";
                // An 'x' leaves the cell blank and 'a' to 'f' show as 10 to 15. For example, a 'c'
                // at index 7 labels row 1, column 2 as "12". Any other character is shown as is.
                if (code.charAt(index) != 'x') {
                    symlbol = String.valueOf(code.charAt(index));
                    if (symlbol.equals("a")) symlbol = "10";
                    else if (symlbol.equals("b")) symlbol = "11";
                    else if (symlbol.equals("c")) symlbol = "12";
                    else if (symlbol.equals("d")) symlbol = "13";
                    else if (symlbol.equals("e")) symlbol = "14";
                    else if (symlbol.equals("f")) symlbol = "15";
                }
                button.setText(symlbol);
                button.setTextColor(captchaFragment.getResources().getColor(R.color.white));
                // The id equals the cell's position from 0 to 24, which tells buttons with the
                // same label apart.
                button.setId(index);
                button.setBackgroundResource(R.drawable.button_captcha);
                button.setOnClickListener(new ClickHandler2(captchaFragment, captchaType, token));
                linearLayout.addView(button);
                index++;
            }
            captchaFragment.captchaGrid.addView(linearLayout);
        }
        // The grid is revealed and the progress bar hidden only at this point, so a failure above
        // leaves the spinner showing.
        captchaFragment.layoutRoot.setVisibility(View.VISIBLE);
        captchaFragment.captchaGrid.setVisibility(View.VISIBLE);
        captchaFragment.progressBar.setVisibility(View.GONE);
    }
}
