/*
 * Handles the server's reply to a history request. Failures and "error" replies become short
 * toasts. A normal reply is parsed into a list of typed history entries, which is handed to the
 * fragment's showHistory. Every toast and the list hand-off happen only while the fragment is
 * visible.
 */
package app.privevo.ui;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.HistoryFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

/**
 * One instance is both the success and the error callback of a request, so both paths report to
 * the same fragment.
 */
public final class HistoryResponseHandler implements SuccessListener, ErrorListener {
    public final HistoryFragment fragment;

    public HistoryResponseHandler(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    /**
     * A failed request only shows a toast, and only while the fragment is visible; otherwise the
     * error is dropped and nothing is retried.
     */
    @Override // net.ErrorListener
    public final void onError(RequestError volleyError) {
        Fragment fragment2 = this.fragment;
        if (fragment2.isVisible()) {
            Toast.makeText(fragment2.getActivity(), "No response from server", Toast.LENGTH_SHORT).show();
        }
    }

    @Override // net.SuccessListener
    public final void onResponse(Object obj) {
        // The success payload is cast to String, so the request must deliver the body as text; any
        // other type throws ClassCastException here.
        String str = (String) obj;
        HistoryFragment fragment2 = this.fragment;
        try {
            JSONObject jSONObject2 = new JSONObject(str);
            // An "error" key takes precedence: its text is shown after a fixed prefix, and no
            // other field is read.
            if (jSONObject2.has("error")) {
                if (fragment2.isVisible()) {
                    Toast.makeText(fragment2.getActivity(), "Could not get history, error: " + jSONObject2.getString("error"), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            } else if (!fragment2.isVisible()) {
                return;
            } else {
                // "answer" arrives as a numeric string. 0 leads to the history payload, 30 passes
                // the "message" field to the fragment's showServerMessage, and any other value
                // shows "Unknown answer".
                int parseInt = Integer.parseInt(jSONObject2.getString("answer"));
                if (parseInt != 0) {
                    if (parseInt != 30) {
                        Toast.makeText(fragment2.getActivity(), "Unknown answer", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        fragment2.showServerMessage(fragment2.getActivity(), jSONObject2.getString("message"));
                        return;
                    }
                } else {
                    // "hist" holds the array as a JSON-encoded string rather than a nested array,
                    // so it is read with getString and parsed a second time.
                    JSONArray jSONArray2 = new JSONArray(jSONObject2.getString("hist"));
                    ArrayList arrayList2 = new ArrayList();
                    // The index advances on both the normal path and the catch path, so one bad
                    // entry cannot stall the loop.
                    int i2 = 0;
                    while (i2 < jSONArray2.length()) {
                        try {
                            JSONObject jSONObject3 = jSONArray2.getJSONObject(i2);
                            // Each entry needs "t" and "a" as numeric strings; "t" is always the
                            // first constructor argument and "a" is passed to every entry class.
                            long parseLong = Long.parseLong(jSONObject3.getString("t"));
                            long parseLong2 = Long.parseLong(jSONObject3.getString("a"));
                            // "type" selects the entry class. A code other than 0 to 8 or 1000
                            // adds nothing but still advances the index.
                            int parseInt2 = Integer.parseInt(jSONObject3.getString("type"));
                            if (parseInt2 == 0) {
                                int parseInt3 = Integer.parseInt(jSONObject3.getString("p"));
                                int parseInt4 = Integer.parseInt(jSONObject3.getString("s"));
                                // Type 0: "n" is optional and defaults to empty, and "nsys" counts
                                // as true only when it is exactly "1". The constructor takes "s"
                                // before "p".
                                String string = jSONObject3.has("n") ? jSONObject3.getString("n") : "";
                                arrayList2.add(new RewardItem(parseLong, string, parseLong2, parseInt4, parseInt3, jSONObject3.has("nsys") ? jSONObject3.getString("nsys").equals("1") : false));
                            } else if (parseInt2 == 1 || parseInt2 == 1000) {
                                String string2 = jSONObject3.getString("b");
                                String string3 = jSONObject3.getString("d");
                                String string4 = jSONObject3.getString("cid");
                                String string5 = jSONObject3.getString("cti");
                                int i3 = jSONObject3.getInt("pr");
                                double d2 = jSONObject3.getDouble("et");
                                int parseInt5 = Integer.parseInt(jSONObject3.getString("s"));
                                // optString yields an empty string for a missing "u" or "ws", and
                                // a missing "nam" becomes 0. "pr" and "et" are read as JSON
                                // numbers, not strings.
                                String optString = jSONObject3.optString("u");
                                String optString2 = jSONObject3.optString("ws");
                                long parseLong3 = jSONObject3.has("nam") ? Long.parseLong(jSONObject3.getString("nam")) : 0L;
                                arrayList2.add(new WithdrawalEntry(parseLong, string4, string5, i3, d2, parseLong2, string2, string3, parseLong3, parseInt2, parseInt5, optString, optString2));
                            } else if (parseInt2 == 2) {
                                String string6 = jSONObject3.getString("n");
                                // Type 2 labels the entry with the count from "n"; for example,
                                // "7" gives "7 day streak".
                                arrayList2.add(new HistoryEntry(parseLong, string6 + " day streak", parseLong2));
                            } else if (parseInt2 == 3) {
                                arrayList2.add(new IntInterval(parseLong, parseLong2, Integer.parseInt(jSONObject3.getString("ct"))));
                            } else if (parseInt2 == 4) {
                                arrayList2.add(new DefaultLongConfig(parseLong, parseLong2));
                            } else if (parseInt2 == 5) {
                                arrayList2.add(new CodedRange(parseLong, Integer.parseInt(jSONObject3.getString("ttype")), parseLong2));
                            } else if (parseInt2 == 6) {
                                arrayList2.add(new ScheduledEntry(parseLong, parseLong2, Integer.parseInt(jSONObject3.getString("ct"))));
                            } else if (parseInt2 == 7) {
                                arrayList2.add(new StringInterval(parseLong, jSONObject3.getString("n"), parseLong2));
                            } else if (parseInt2 == 8) {
                                String string7 = jSONObject3.getString("n");
                                // Type 8 reuses the withdrawal entry with the fixed values "3", an
                                // empty string, 8 and 0.0 in place of the fields that types 1 and
                                // 1000 read. Its label joins "v" and "c"; for example, "10" and
                                // "EUR" give "Gift Card 10 EUR".
                                String str2 = "Gift Card " + jSONObject3.getString("v") + " " + jSONObject3.getString("c");
                                int parseInt6 = Integer.parseInt(jSONObject3.getString("s"));
                                String optString3 = jSONObject3.optString("u");
                                String optString4 = jSONObject3.optString("ws");
                                long parseLong4 = jSONObject3.has("nam") ? Long.parseLong(jSONObject3.getString("nam")) : 0L;
                                arrayList2.add(new WithdrawalEntry(parseLong, "3", "", 8, 0.0d, parseLong2, str2, string7, parseLong4, parseInt2, parseInt6, optString3, optString4));
                            }
                            i2++;
                        } catch (JSONException | NumberFormatException e) {
                            i2++;
                        }
                    }
                    // The fragment receives the list after every entry is read. Entries that fail
                    // to parse are skipped.
                    fragment2.showHistory(arrayList2);
                }
            }
        } catch (JSONException e2) {
            // A malformed top-level response is reported with a toast while the fragment is visible.
            if (fragment2.isVisible()) {
                Toast.makeText(fragment2.getActivity(), "Could not get history", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
