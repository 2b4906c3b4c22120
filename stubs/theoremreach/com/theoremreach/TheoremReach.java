// Stand-in for the TheoremReach survey SDK (not served here): the reward center opens as a plain activity.
package theoremreach.com.theoremreach;

import android.app.Activity;
import android.content.Intent;

public final class TheoremReach {
    private static TheoremReach instance;
    private final String apiKey;
    private final String userId;
    private final Activity activity;
    TheoremReachSurveyListener listener;

    private TheoremReach(String apiKey, String userId, Activity activity) {
        this.apiKey = apiKey;
        this.userId = userId;
        this.activity = activity;
    }

    public static synchronized void initWithApiKeyAndUserIdAndActivityContext(String apiKey, String userId, Activity activity) {
        instance = new TheoremReach(apiKey, userId, activity);
    }

    public static synchronized TheoremReach getInstance() {
        return instance;
    }

    public void setTheoremReachSurveyListener(TheoremReachSurveyListener listener) {
        this.listener = listener;
    }

    public void showRewardCenter() {
        Intent intent = new Intent(activity, RewardCenterActivity.class);
        intent.putExtra("api_key", apiKey);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
        if (listener != null) {
            listener.onRewardCenterOpened();
        }
    }
}
