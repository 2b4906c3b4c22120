/*
 * Screen for managing the user's pool: it shows the pools in a horizontal, snapping list, lets the
 * user mark the pool active or inactive, and offers cancel and activate buttons. onViewCreated
 * binds the views, starts a "/getdata" request for pools, and reads the balance, cancel percentage
 * and enabled flag from the fragment arguments. populateList builds the list from a given pool
 * list and wires the arrow buttons to it. setPoolStatus sends the new status to "/data" as a JSON
 * message.
 */
package app.pool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.dorvefen.privevo.R;

import app.api.ApiRequest;
import app.privevo.ui.ActionClickListener2;
import app.privevo.ui.MenuCallbacks;
import app.privevo.ui.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagePoolFragment extends Fragment {
	public static final int NONE = 0;

	public LinearLayoutManager layoutManager;
	public View progressBar;
	public RadioButton activeRadio;
	public RadioButton inactiveRadio;
	public View leftArrow;
	public View rightArrow;
	public View activeLayout;
	public View inactiveLayout;
	public MultiTypeAdapter adapter;
	/**
	 * Set from the "balance" argument in onViewCreated and stays 0 until then.
	 */
	public int balance = 0;

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	public final void populateList(ArrayList<PoolItem> pools) {
		// A call made while the fragment is not visible returns with no change, so the list is not
		// rebuilt on a view that is not shown.
		if (!isVisible())
			return;
		progressBar.setVisibility(View.GONE);
		RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
		getActivity();
		// A new layout manager, snap helper and adapter are built on every call, replacing those
		// from any earlier call.
		layoutManager=new LinearLayoutManager(0);
		recyclerView.setLayoutManager(layoutManager);
		LinearSnapHelper itemSnap=new LinearSnapHelper(0);
		itemSnap.a(recyclerView);
		adapter=new MultiTypeAdapter(this,pools,14);
		recyclerView.setAdapter(adapter);
		// Only the first pool with isSelected set is scrolled to; later selected pools are
		// ignored, and if none is selected no scroll call is made.
		for (int i=0;i<pools.size();i++)
			if (pools.get(i).isSelected) {
				recyclerView.i0(i);
				break;
			}
		recyclerView.j(new PoolScrollListener(this,itemSnap));
		leftArrow.setOnClickListener(new ScrollArrowClickListener(this,recyclerView,0));
		rightArrow.setOnClickListener(new ScrollArrowClickListener(this,recyclerView,1));
	}

	public final void setPoolStatus(boolean checked) {
		try {
			// The message is {"type":"upd_pool_status","checked":checked}; a JSONException drops
			// the update silently, and no request is sent.
			JSONObject message=new JSONObject();
			message.put("type","upd_pool_status");
			message.put("checked",checked);
			ApiRequest request=new ApiRequest("/data",message,42,new LeaderboardResponseHandler(this,0),1);
			request.execute(0);
		} catch (JSONException e) {
			// ignore
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		requireActivity().addMenuProvider(new MenuCallbacks(this,5),getViewLifecycleOwner(), Lifecycle.State.RESUMED);
		return inflater.inflate(R.layout.fragment_manage_pool,container,false);
	}

	@Override
	public final void onViewCreated(View v, Bundle savedInstance) {
		super.onViewCreated(v,savedInstance);
		activeRadio=v.findViewById(R.id.r1);
		inactiveRadio=v.findViewById(R.id.r2);
		progressBar=v.findViewById(R.id.progress_bar);
		Button activate=v.findViewById(R.id.button_activate);
		leftArrow=v.findViewById(R.id.left_arrow);
		rightArrow=v.findViewById(R.id.right_arrow);
		activeLayout=v.findViewById(R.id.active_layout);
		inactiveLayout=v.findViewById(R.id.inactive_layout);
		// The pool request is started before the arguments are read, so it is already under way
		// when the radio buttons are set.
		ApiRequest request=new ApiRequest("/getdata","data=pools",42,new LeaderboardResponseHandler(this,1),0);
		request.execute(0);
		Bundle args=getArguments();
		// getArguments() must not be null here. Missing keys read as 0 for the ints and false for
		// "isEnabled".
		balance = args.getInt("balance");
		int cancelPercent = args.getInt("cancel");
		// Exactly one radio is checked, matching "isEnabled": true checks activeRadio and false
		// checks inactiveRadio.
		if (args.getBoolean("isEnabled")) {
			activeRadio.setChecked(true);
			inactiveRadio.setChecked(false);
		} else {
			activeRadio.setChecked(false);
			inactiveRadio.setChecked(true);
		}
		// One listener class serves all three controls, told apart by the tag: 0 for active, 1 for
		// inactive, 2 for the activate button.
		activeRadio.setOnClickListener(new PoolActionClickListener(this,0));
		inactiveRadio.setOnClickListener(new PoolActionClickListener(this,1));
		TextView cancelPoolText = getView().findViewById(R.id.cancel_pool_text);
		// The %% prints a literal percent sign, so a cancel value of 15 ends the text with
		// "reduced by 15%.".
		cancelPoolText.setText(String.format(Locale.US,"%s %d%%.","\u26a0\ufe0f Canceling the pool will transfer its contents to the main balance, but this amount will be reduced by",cancelPercent));
		getView().findViewById(R.id.button_cancel).setOnClickListener(new ActionClickListener2(cancelPercent,5,this));
		getView().findViewById(R.id.button_activate).setOnClickListener(new PoolActionClickListener(this,2));
	}
}
