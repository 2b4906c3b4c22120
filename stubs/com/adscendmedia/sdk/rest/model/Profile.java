// Stand-in for an Adscend Media SDK market research profile (not served here): the user's answers.
package com.adscendmedia.sdk.rest.model;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Index fields hold the chosen answer's position, -1 while unanswered. */
public class Profile {
    public String gender;
    public Date dob;
    public Date childDob;
    public String firstname;
    public String lastname;
    public String email;
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String zip;
    public int countryIndex = -1;
    public int maritalAnswerIndex = -1;
    public int childrenAnswerIndex = -1;
    public int highestEducationIndex = -1;
    public int currentEmploymentIndex = -1;
    public int occupationIndex = -1;
    public int preTaxIndex = -1;
    public int ethnicIndex = -1;
    public int hispanicIndex = -1;
    public int residenceIndex = -1;
    public int[] devicesOwnIndex = filled(8);
    public boolean[] petIndices = new boolean[16];

    private static int[] filled(int size) {
        int[] values = new int[size];
        Arrays.fill(values, -1);
        return values;
    }

    /**
     * The screen of the last question answered in the survey's order, where start is the screen
     * before the first question: start itself while nothing is answered.
     */
    public int getLastFilledViewIndex(int start) {
        boolean devices = false;
        for (int device : devicesOwnIndex) {
            devices |= device >= 0;
        }
        boolean pets = false;
        for (boolean pet : petIndices) {
            pets |= pet;
        }
        boolean[] answered = {firstname != null && !firstname.isEmpty(), email != null && !email.isEmpty(), gender != null,
            dob != null, childrenAnswerIndex >= 0, countryIndex >= 0, address1 != null && !address1.isEmpty(), residenceIndex >= 0,
            maritalAnswerIndex >= 0, highestEducationIndex >= 0, currentEmploymentIndex >= 0, occupationIndex >= 0, preTaxIndex >= 0,
            ethnicIndex >= 0, hispanicIndex >= 0, devices, pets};
        int index = start;
        while (index - start < answered.length && answered[index - start]) {
            index++;
        }
        return index;
    }

    public JSONObject getProfileJSON(Context context) {
        JSONObject json = new JSONObject();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            json.put("gender", gender);
            json.put("dob", dob == null ? null : format.format(dob));
            json.put("child_dob", childDob == null ? null : format.format(childDob));
            json.put("firstname", firstname);
            json.put("lastname", lastname);
            json.put("email", email);
            json.put("address1", address1);
            json.put("address2", address2);
            json.put("city", city);
            json.put("state", state);
            json.put("zip", zip);
            json.put("country", countryIndex);
            json.put("marital", maritalAnswerIndex);
            json.put("children", childrenAnswerIndex);
            json.put("education", highestEducationIndex);
            json.put("employment", currentEmploymentIndex);
            json.put("occupation", occupationIndex);
            json.put("income", preTaxIndex);
            json.put("ethnicity", ethnicIndex);
            json.put("hispanic", hispanicIndex);
            json.put("residence", residenceIndex);
            JSONArray devices = new JSONArray();
            for (int device : devicesOwnIndex) {
                if (device >= 0) {
                    devices.put(device);
                }
            }
            json.put("devices", devices);
            JSONArray pets = new JSONArray();
            for (int i = 0; i < petIndices.length; i++) {
                if (petIndices[i]) {
                    pets.put(i);
                }
            }
            json.put("pets", pets);
            json.put("package", context == null ? null : context.getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
