/*
 * Claims a task when its button is tapped. It disables the button and sends a claimtask request
 * with the task id to the /data endpoint. The fragment, row view and position go to the response
 * callback.
 */
package app.privevo.ui;

import android.view.View;
import android.widget.Button;

import app.api.ApiRequest;
import app.ui.color.ComplexColor;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClaimTaskClickListener implements View.OnClickListener {

	public final TasksFragment adapter;
	public final Button btnText;
	public final RewardItem2 task;
	public final View view;
	public final int position;

	public ClaimTaskClickListener(TasksFragment adapter, Button btnText, RewardItem2 task, View view, int position) {
		this.adapter = adapter;
		this.btnText = btnText;
		this.task = task;
		this.view = view;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Button btnText = this.btnText;
		RewardItem2 task = this.task;
		View view = this.view;
		int position = this.position;
		int TAG = TasksFragment.DEFAULT_TYPE;
		TasksFragment adapter = this.adapter;
		adapter.getClass();
		try {
			// Disabled before the request, so repeated taps cannot send the same claim again while
			// it is in flight.
			btnText.setEnabled(false);
			JSONObject data = new JSONObject();
			data.put("type", "claimtask");
			data.put("task", task.id);
			ComplexColor callback = new ComplexColor(adapter, view, position);
			ApiRequest apiRequest = new ApiRequest("/data", data, 42, callback, 1);
			apiRequest.execute(0);
		} catch (JSONException ignored) {}
	}

}
