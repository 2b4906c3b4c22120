// Stand-in for reCAPTCHA's RecaptchaTasksClient (not served here): answers at once with a token made from the action.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RecaptchaTasksClient {
    public Task<String> executeTask(RecaptchaAction action) {
        return Tasks.forResult("recaptcha:" + action.action);
    }
}
