/*
 * Screen that shows reputation data. It gets the OfferwallViewModel for this fragment, has a
 * ViewUpdateObserver update the progress bar and text whenever the view model's liveData changes,
 * and then sends the reputation request whose response goes to that view model.
 */
package app.privevo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiRequest;

import com.dorvefen.privevo.R;

public class ReputationFragment extends Fragment
{
	public OfferwallViewModel viewModel;

	@Override
	public final View onCreateView( LayoutInflater inflater,
	                                ViewGroup container, Bundle savedInstanceState )
	{
		// Inflated with attachToRoot false because the fragment system adds the view to the
		// container itself.
		return inflater.inflate( R.layout.fragment_reputation, container, false );
	}

	@Override
	public final void onViewCreated( View view, Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		TextView textView = view.findViewById( R.id.text );
		View progressBar = view.findViewById( R.id.progress_bar );

		// ViewModelProvider on this scopes the view model to the fragment, so it outlives view
		// recreation.
		this.viewModel = new ViewModelProvider( this ).get( OfferwallViewModel.class );
		// Tied to the view lifecycle owner, so the observer is removed when the view is destroyed
		// and is not added twice when the view is recreated.
		this.viewModel.liveData.observe( this.getViewLifecycleOwner(),
				new ViewUpdateObserver( progressBar, textView ) );

		// request the reputation data; the response is handed to the view model
		new ApiRequest( "/getdata", "data=reputation", 42,
				new AlertDialogBuilder( this.viewModel, 9 ), 0 ).send( 0 );
	}
}
