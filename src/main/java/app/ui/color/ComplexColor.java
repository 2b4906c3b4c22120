/*
 * One class carries several unrelated roles, and the constructor used picks the role by deciding
 * what the three shared fields hold. A variant-4 instance keeps a synchronized map of tagged
 * LifecycleCallbacks, forwards lifecycle, result and dump events to its entries, and records the
 * latest lifecycle stage in state. Other instances act as a response listener for a reward task or
 * for a retrying backend request, as a complex color inflated from XML (a gradient Shader or a
 * ColorStateList), or as the writer of an HTTP CONNECT request to a proxy. Each method casts the
 * fields to the types its role expects, so calling it on an instance built for another role throws
 * ClassCastException.
 */
package app.ui.color;

import net.RequestError;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.common.zzh;

import app.api.LoginListener;
import app.account.CompositeHandler;
import app.executor.ResultHandler;
import app.backend.Logger2;
import app.backend.RetryingRequest;
import app.chat.ChatSession;
import app.collection.CompactMap;
import app.io.StreamUtils;
import app.load.LoadCallbackSource;
import app.mine.MultiDispatcher;
import app.textio.BaseModel;
import results.PendingResultHolder;
import app.proxy.ProxyConfig;
import app.res.Styleable;
import app.api.ApiResponse;
import app.api.ResponseListener;
import app.privevo.ui.FadeOutRunnable;
import app.privevo.ui.RewardItem2;
import app.privevo.ui.TasksFragment;
import app.privevo.ui.Utils;

import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public final class ComplexColor implements LoginListener, ResponseListener {
    /**
     * Depends on the role: the fragment, the retrying request, the result handler, the
     * ColorStateList, the saved Bundle after dispatchCreate, the ProxyConfig for establishTunnel,
     * or the model built by the last constructor.
     */
    public Object target;
    /**
     * Depends on the role: the lifecycle callback map, the reward card view, the ChatSession, a
     * CountDownLatch, the Shader, the proxy target host string, or the load callback source.
     */
    public Object callbacks;
    /**
     * Depends on the role: lifecycle stage (0 before create, then 1 create, 2 start, 3 resume, 4
     * stop, 5 destroy), reward amount, request index, request code, current color, or proxy target
     * port.
     */
    public int state;

    // Only variant 4 sets up the lifecycle callback map.
    public ComplexColor(int variant) {
        // Any other variant returns with every field left null or 0, so the map-based methods
        // throw NullPointerException on such an instance.
        if (variant != 4) {
            return;
        }
        this.callbacks = Collections.synchronizedMap(new CompactMap());
        // Stage 0 means not yet created; addCallback posts catch-up work only once this rises
        // above 0.
        this.state = 0;
    }

    public ComplexColor(TasksFragment tasksFragment, View followRewardCard, int rewardAmount) {
        this.target = tasksFragment;
        this.callbacks = followRewardCard;
        this.state = rewardAmount;
    }

    @Override
    public final void onFailure2(String errorMessage) {
    }

    @Override
    public final void onResponse(JSONObject json) {
        // Stays null when the response has no newtask object, and the null task is still passed
        // on.
        RewardItem2 findRewardTask = null;
        if (json.has("newtask")) {
            try {
                findRewardTask = RewardItem2.fromJson(json.getJSONObject("newtask"));
            } catch (JSONException e) {
                // A malformed newtask is treated as absent instead of failing the whole response.
                findRewardTask = null;
            }
        }
        ((TasksFragment) this.target).emailLayout.post(new FadeOutRunnable(this, (View) this.callbacks, findRewardTask, this.state, 0));
    }

    @Override
    public final void onError2(RequestError error) {
    }

    public ComplexColor(RetryingRequest retryingRequest, int requestIndex, ChatSession chatSession) {
        this.target = retryingRequest;
        this.state = requestIndex;
        this.callbacks = chatSession;
    }

    public ComplexColor(ResultHandler activityResultCallback, int activityResultRequestCode) {
        this.target = activityResultCallback;
        // The latch starts at count 1, so a single countDown releases any thread waiting on it.
        this.callbacks = new CountDownLatch(1);
        this.state = activityResultRequestCode;
    }

    @Override
    public final void onResult(ApiResponse gPlayApiResponse) {
        try {
            RetryingRequest retryingRequest = (RetryingRequest) this.target;
            // Hands the stored request index, the response, the request's own fallbackData and the
            // session back to the request; any exception is logged and not rethrown, so it does
            // not escape the callback.
            retryingRequest.retryRequest(this.state, gPlayApiResponse, retryingRequest.fallbackData, (ChatSession) this.callbacks);
        } catch (Exception e) {
            Logger2.logWarningWithCause("PrivonorBackend", "Error running results", e);
        }
    }

    @Override
    public final void onError(Exception exception) {
        Logger2.logWarningWithCause("PrivonorBackend", "Error running results", exception);
    }

    public ComplexColor(Shader shader, ColorStateList colorStateList, int defaultColor) {
        this.callbacks = shader;
        this.target = colorStateList;
        this.state = defaultColor;
    }

    public final boolean isStateful2() {
        // True only for a selector-based instance: no Shader and a non-null, stateful
        // ColorStateList. A gradient instance never reports stateful.
        return this.callbacks == null && (target != null && ((ColorStateList) target).isStateful());
    }

    public final boolean updateState(int[] stateSet) {
        if (this.isStateful2()) {
            ColorStateList colorStateList = (ColorStateList) target;
            // Looks up the color for the given states, falling back to the list's default.
            // Example: if pressed maps to red and state holds the default blue, a pressed state
            // set stores red and returns true; the same call again returns false because nothing
            // changed.
            int duration = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
            if (duration != this.state) {
                this.state = duration;
                return true;
            }
        }
        return false;
    }

    public static ComplexColor inflate(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser xml = resources.getXml(resId);
        AttributeSet attrs = Xml.asAttributeSet(xml);
        int next;
        // Skips events until the first start tag (2) or the end of the document (1); a resource
        // with no element reaches the exception at the end.
        do {
            next = xml.next();
        } while (next != 2 && next != 1);
        if (next == 2) {
            String name = xml.getName();
            name.getClass();
            if (name.equals("gradient")) {
                String name2 = xml.getName();
                if (!name2.equals("gradient")) {
                    throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + name2);
                }
                TypedArray typedArray = com.bumptech.glide.c_2.i0(resources, theme, attrs, Styleable.GradientColor);
                float startX = com.bumptech.glide.c_2.J(typedArray, xml, "startX", 8, 0.0f);
                float startY = com.bumptech.glide.c_2.J(typedArray, xml, "startY", 9, 0.0f);
                float endX = com.bumptech.glide.c_2.J(typedArray, xml, "endX", 10, 0.0f);
                float endY = com.bumptech.glide.c_2.J(typedArray, xml, "endY", 11, 0.0f);
                float centerX = com.bumptech.glide.c_2.J(typedArray, xml, "centerX", 3, 0.0f);
                float centerY = com.bumptech.glide.c_2.J(typedArray, xml, "centerY", 4, 0.0f);
                int gradientsTypeInt = com.bumptech.glide.c_2.K(typedArray, xml, "type", 2, 0);
                // A color is read only when its attribute is present and is 0 otherwise; centerCol
                // records whether a center color was given, which later picks between a two-color
                // and a three-color gradient.
                int startColorInt = com.bumptech.glide.c_2.W(xml, "startColor") ? typedArray.getColor(0, 0) : 0;
                boolean centerCol = com.bumptech.glide.c_2.W(xml, "centerColor");
                int centerColorInt = com.bumptech.glide.c_2.W(xml, "centerColor") ? typedArray.getColor(7, 0) : 0;
                int endColorInt = com.bumptech.glide.c_2.W(xml, "endColor") ? typedArray.getColor(1, 0) : 0;
                int tileModeInt = com.bumptech.glide.c_2.K(typedArray, xml, "tileMode", 6, 0);
                float radius = com.bumptech.glide.c_2.J(typedArray, xml, "gradientRadius", 5, 0.0f);
                // Recycled before the child loop, which obtains a separate array for each item.
                typedArray.recycle();
                // Depth of the gradient's direct children; item tags nested deeper are ignored,
                // and an end tag shallower than this closes the gradient and ends the loop.
                int depth = xml.getDepth() + 1;
                ArrayList<Float> stops = new ArrayList<>(20);
                ArrayList<Integer> gradientColors = new ArrayList<>(20);
                while (true) {
                    int nextResult = xml.next();
                    if (nextResult == 1) {
                        break;
                    }
                    int xmlParserDepthCur = xml.getDepth();
                    if (xmlParserDepthCur < depth && nextResult == 3) {
                        break;
                    }
                    if (nextResult == 2 && xmlParserDepthCur <= depth && xml.getName().equals("item")) {
                        TypedArray itemArray = com.bumptech.glide.c_2.i0(resources, theme, attrs, Styleable.GradientColorItem);
                        boolean hasColorH = itemArray.hasValue(0);
                        boolean hasOffsetH = itemArray.hasValue(1);
                        // Every item needs both a color and an offset, otherwise inflation fails
                        // with the parser position in the message.
                        if (!hasColorH || !hasOffsetH) {
                            throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                        }
                        int color = itemArray.getColor(0, 0);
                        float offset = itemArray.getFloat(1, 0.0f);
                        itemArray.recycle();
                        gradientColors.add(color);
                        stops.add(offset);
                    }
                }
                // Explicit item stops take precedence; with no items, the start, center and end
                // colors are used, three if centerColor was set and two otherwise.
                MultiDispatcher colorStops = gradientColors.size() > 0 ? new MultiDispatcher(gradientColors, stops) : null;
                if (colorStops == null) {
                    colorStops = centerCol ? new MultiDispatcher(startColorInt, centerColorInt, endColorInt) : new MultiDispatcher(startColorInt, endColorInt);
                }
                Shader mShader;
                // Type 1 is radial, 2 is sweep, and any other value, including the default 0, is
                // linear.
                if (gradientsTypeInt != 1) {
                    if (gradientsTypeInt != 2) {
                        int[] colors = (int[]) colorStops.secondary;
                        float[] offsets = (float[]) colorStops.primary;
                        // tileMode 1 maps to REPEAT, 2 to MIRROR and anything else to CLAMP; the
                        // sweep branch takes no tile mode.
                        Shader.TileMode tileMode = tileModeInt != 1 ? tileModeInt != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT;
                        mShader = new LinearGradient(startX, startY, endX, endY, colors, offsets, tileMode);
                    } else {
                        mShader = new SweepGradient(centerX, centerY, (int[]) colorStops.secondary, (float[]) colorStops.primary);
                    }
                } else {
                    // A radial gradient needs a positive radius, so leaving gradientRadius at its
                    // default of 0 throws.
                    if (radius <= 0.0f) {
                        throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                    }
                    mShader = new RadialGradient(centerX, centerY, radius, (int[]) colorStops.secondary, (float[]) colorStops.primary, tileModeInt != 1 ? tileModeInt != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                }
                // Gradient instances hold no ColorStateList and color 0, so isStateful2 is false
                // and updateState never changes them.
                return new ComplexColor(mShader, null, 0);
            } else if (!name.equals("selector")) {
                throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
            } else {
                // A selector becomes a ColorStateList whose default color seeds state.
                ColorStateList colorStateList = ValueSource.createFromXml(resources, xml, attrs, theme);
                return new ComplexColor(null, colorStateList, colorStateList.getDefaultColor());
            }
        }
        throw new XmlPullParserException("No start tag found");
    }

    public final void establishTunnel(Socket socket) throws IOException {
        // Uses callbacks as the target host and state as its port; host h with port 443 gives
        // h:443 in both the request line and the Host header.
        String str = String.format("%s:%d", (String) this.callbacks, this.state);
        StringBuilder builder = Utils.builderOf5("CONNECT ", str, " HTTP/1.1\r\nHost: ", str, "\r\n");
        // Each header value becomes its own line, so a key with two values is written twice; a
        // null value is written as an empty value.
        for (Map.Entry<String, List<String>> entry : ((ProxyConfig) this.target).headers.entrySet()) {
            String str2 = entry.getKey();
            for (String str3 : entry.getValue()) {
                if (str3 == null) {
                    str3 = "";
                }
                builder.append(str2);
                builder.append(": ");
                builder.append(str3);
                builder.append("\r\n");
            }
        }
        ((ProxyConfig) this.target).getClass();
        // The blank line ends the request headers, and the request is flushed before the reply is
        // read.
        builder.append("\r\n");
        byte[] bytes = StreamUtils.toBytes(builder.toString());
        OutputStream outputStream = socket.getOutputStream();
        outputStream.write(bytes);
        outputStream.flush();
        InputStream inputStream = socket.getInputStream();
        // Only the status line is read here; the remaining header lines are consumed byte by byte
        // below.
        String str4 = StreamUtils.readLine(inputStream);
        if (str4 == null || str4.length() == 0) {
            throw new IOException("The response from the proxy server does not contain a status line.");
        }
        // Splits on runs of spaces into at most three parts, so HTTP/1.1 200 Connection
        // established yields the version, 200 and the reason phrase; only the second part is
        // checked.
        String[] split = str4.split(" +", 3);
        if (split.length < 2) {
            throw new IOException("The status line in the response from the proxy server is badly formatted. The status line is: ".concat(str4));
        }
        if (!"200".equals(split[1])) {
            throw new IOException("The status code in the response from the proxy server is not '200 Connection established'. The status line is: ".concat(str4));
        }
        // Skip the response headers up to the first empty line.
        while (true) {
            // Counts the characters on the current header line; a line that ends while the count
            // is still 0 is the blank line closing the headers, and returning there leaves the
            // stream just past the proxy's reply.
            int entrySliceSize = 0;
            while (true) {
                int charAt = inputStream.read();
                if (charAt!=-1) {
                    if (charAt == 10) {
                        if (entrySliceSize!=0) {
                            break;
                        }
                        return;
                    } else if (charAt != 13) {
                        entrySliceSize ++;
                    } else {
                        // A CR followed by LF ends the line; a CR followed by any other byte
                        // counts both bytes as line content, and that byte is consumed either way.
                        int charAt2 = inputStream.read();
                        if (charAt2!=-1) {
                            if (charAt2 != 10) {
                                entrySliceSize += 2;
                            } else if (entrySliceSize == 0) {
                                return;
                            } else {
                                break;
                            }
                        } else {
                            throw new EOFException("The end of the stream from the proxy server was reached unexpectedly after a carriage return.");
                        }
                    }
                } else {
                    // Reaching the end of the stream before the blank line is an error, even
                    // partway through a header.
                    throw new EOFException("The end of the stream from the proxy server was reached unexpectedly.");
                }
            }
        }
    }

    public final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to every registered callback; no filtering by request code happens
        // here.
        Iterator it = ((Map) callbacks).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void dispatchCreate(Bundle bundle) {
        // Records stage 1 and keeps the bundle in target, then gives each callback the sub-bundle
        // saved under its tag, or null when no bundle was given.
        this.state = 1;
        this.target = bundle;
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) callbacks).entrySet()) {
            ((LifecycleCallback) entry.getValue()).onCreate(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    public final void dispatchDestroy() {
        this.state = 5;
        Iterator it = ((Map) callbacks).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onDestroy();
        }
    }

    public final void dispatchResume() {
        this.state = 3;
        Iterator it = ((Map) callbacks).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onResume();
        }
    }

    public final void dispatchSaveInstanceState(Bundle bundle) {
        // A null bundle saves nothing; otherwise each callback writes into a fresh bundle stored
        // under its tag, the same key dispatchCreate reads back.
        if (bundle != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) callbacks).entrySet()) {
                Bundle bundle2 = new Bundle();
                ((LifecycleCallback) entry.getValue()).onSaveInstanceState(bundle2);
                bundle.putBundle((String) entry.getKey(), bundle2);
            }
        }
    }

    public final void dispatchStart() {
        this.state = 2;
        Iterator it = ((Map) callbacks).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onStart();
        }
    }

    public final void dispatchStop() {
        this.state = 4;
        Iterator it = ((Map) callbacks).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onStop();
        }
    }

    public final void dump(String prefix, FileDescriptor file, PrintWriter pw, String[] args) {
        Iterator it = ((Map) callbacks).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).dump(prefix, file, pw, args);
        }
    }

    public final void addCallback(String tag, LifecycleCallback callback) {
        // Tags must be unique; a second callback with the same tag throws and leaves the first one
        // registered.
        if (((Map) callbacks).containsKey(tag)) {
            throw new IllegalArgumentException(Utils.concat3("LifecycleCallback with tag ", tag, " already added to this fragment."));
        }
        ((Map) callbacks).put(tag, callback);
        // Once a lifecycle stage has been dispatched, the new callback has missed it, so work for
        // it is posted to the main looper instead of running inline.
        if (this.state > 0) {
            new zzh(Looper.getMainLooper()).post(new PendingResultHolder(this, callback, tag, 9));
        }
    }

    public ComplexColor(LoadCallbackSource ttLoadCallbackSourceRef) {
        // Builds the model with 150 and a handler that refers back to this instance, then keeps
        // the load callback source in callbacks.
        this.target = BaseModel.create(150, new CompositeHandler(this, 2));
        this.callbacks = ttLoadCallbackSourceRef;
    }
}
