/*
 * Screen that lists the pools in a horizontal, snapping list with back and forward arrows and an
 * activate button. onViewCreated binds the views, wires the button, and starts a "/getdata"
 * request for pools. populateList builds the list from a given pool list, hides the progress view
 * and connects the arrows through PageArrowListener. The layoutManager and adapter fields set by
 * populateList are read by that listener, so the arrows only have listeners once the list has been
 * built.
 */
package app.pool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.dorvefen.privevo.R;

import app.api.ApiRequest;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.MenuCallbacks;
import app.privevo.ui.MultiTypeAdapter;

import java.util.ArrayList;

public class PoolsFragment extends Fragment {
	public static final int NONE = 0;

	public LinearLayoutManager layoutManager;
	public MultiTypeAdapter adapter;
	public View progressBar;
	public Button activateButton;
	public View leftArrow;
	public View rightArrow;

	public final void populateList(ArrayList<PoolItem> pools) {
		// A call made while the fragment is not visible returns with no change, leaving the
		// progress view showing.
		if (!isVisible())
			return;
		progressBar.setVisibility(View.GONE);
		RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
		getActivity();
		layoutManager=new LinearLayoutManager(0);
		recyclerView.setLayoutManager(layoutManager);
		// The snap helper keeps one item at a time settled in view, which matches the arrows'
		// one-item steps.
		LinearSnapHelper itemSnap=new LinearSnapHelper(0);
		itemSnap.a(recyclerView);
		// The adapter gets this fragment and view type 15 and owns the pool list from here; the
		// arrow listeners take their item count from it.
		adapter=new MultiTypeAdapter(this,pools,15);
		recyclerView.setAdapter(adapter);
		// The arrows get click listeners only here, so before the pools arrive a tap on them does
		// nothing.
		leftArrow.setOnClickListener(new PageArrowListener(this,recyclerView,0));
		rightArrow.setOnClickListener(new PageArrowListener(this,recyclerView,1));
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		requireActivity().addMenuProvider(new MenuCallbacks(this,6),getViewLifecycleOwner(), Lifecycle.State.RESUMED);
		return inflater.inflate(R.layout.fragment_pools,container,false);
	}

	@Override
	public final void onViewCreated(View v, Bundle savedInstance) {
		super.onViewCreated(v,savedInstance);
		NestedScrollView mainLayout = v.findViewById(R.id.layout_main);
		progressBar=v.findViewById(R.id.progress_bar);
		activateButton=v.findViewById(R.id.button_activate);
		leftArrow=v.findViewById(R.id.left_arrow);
		rightArrow=v.findViewById(R.id.right_arrow);
		// The activate button is wired as soon as the view exists, before the pool list has
		// loaded.
		activateButton.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this,26));
		// The request result goes to a handler holding this fragment with tag 27.
		ApiRequest request=new ApiRequest("/getdata","data=pools",42,new AlertDialogBuilder(this,27),0);
		request.execute(0);
	}
}
