// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): the user's profile given at init.
package io.privonor.sdk;

import java.util.Date;

public class PlaytimeUserProfile {
    private final String gender;
    private final Date birthday;

    public PlaytimeUserProfile(String gender, Date birthday) {
        this.gender = gender;
        this.birthday = birthday;
    }

    /** The gender as the backend stores it: "male", "female" or "unknown". */
    public String getBackendGender() {
        return gender == null ? "unknown" : gender;
    }

    public Date getBirthday() {
        return birthday;
    }
}
