/*
 * Shows an offer history loaded in the background and lets the user send a missing-credits support
 * request about one transaction. onCreateView caches the list, progress bar, empty message and the
 * two containers in fields. It then starts an AccountRequestTask whose results reach
 * TaggedCallbackHandler tag 25. The send button runs onClick, which validates the form and fills
 * an ADSupportRequest from the inputs and the transaction field, so transaction must be set before
 * send is pressed. showResultDialog maps a result message back to one of three dialogs.
 */
package app.survey2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.adscendmedia.sdk.rest.model.Transaction;
import com.adscendmedia.sdk.rest.request.ADSupportRequest;
import com.dorvefen.privevo.R;
import com.bumptech.glide.d_2;
import com.google.android.material.textfield.TextInputLayout;

import obroro.api.AccountRequestTask;
import obroro.api.ObroroManager;
import app.dispatch.TaggedCallbackHandler;
import app.dispatch.AlertBuilder;
import app.callbacks.MultiCallback;

public class SupportFragment extends Fragment implements View.OnClickListener {
	public ListView offerHistoryList;
	public RelativeLayout offerHistoryContainer;
	public RelativeLayout supportContainer;
	public ProgressBar progressBar;
	public TextView emptyMessageView;
	public Transaction transaction;
	/**
	 * Used as the DialogVisibilityListener mode for the failure dialog.
	 */
	public static final int defaultIndex = 0;
	public final String tag = d_2.M(getClass().getSimpleName());



	/**
	 * The message is compared by content with the localized failure, success and incomplete_offer
	 * strings, in that order. A message that matches none of them leaves the builder without text
	 * or button, but the dialog is still created.
	 */
	public static void showResultDialog(SupportFragment instance, String message) {
		AlertBuilder alertBuilder = new AlertBuilder(instance.getActivity());
		if (message.contentEquals(instance.getString(R.string.failure))) {
			alertBuilder.setMessage(R.string.requesting_support_ticket_has_failed);
			alertBuilder.setTitle(R.string.failure);
			// Failure uses listener mode 0, success uses mode 1, and an incomplete offer uses mode
			// 2; only the first two branches set a title.
			alertBuilder.setPositiveButton(R.string.ok, new DialogVisibilityListener(instance, defaultIndex));
		} else if( message.contentEquals( instance.getString( R.string.success ) ) ) {
			alertBuilder.setMessage(R.string.your_inquiry);
			alertBuilder.setTitle(R.string.msg_sent);
			alertBuilder.setPositiveButton(R.string.ok, new DialogVisibilityListener(instance, 1));
		} else if( message.contentEquals( instance.getString( R.string.incomplete_offer ) ) ) {
			alertBuilder.setMessage(R.string.some_offers_take_longer);
			alertBuilder.setPositiveButton(R.string.return_to_history, new DialogVisibilityListener(instance, 2));
		}
		Dialog dialog = alertBuilder.create();
		// Showing a dialog on a finishing activity can fail with a bad window token, so the show
		// is skipped then.
		if (!instance.getActivity().isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * Focuses the field and shows the soft keyboard for it.
	 * 
	 * @param field
	 *            field to focus
	 */
	public final void showKeyboard(EditText field) {
		// In touch mode a view that is not focusable in touch mode refuses requestFocus, so this
		// flag is set first.
		field.setFocusableInTouchMode(true);
		field.requestFocus();
		InputMethodManager imm =
				(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT only asks for the keyboard, and the system may still decline.
		imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);

	}

	/**
	 * Keeps the soft keyboard visible once the field has focus.
	 * 
	 * @param field
	 *            field to focus
	 */
	public final void focusAndShowKeyboard(EditText field) {
		// The window is switched to an always-visible keyboard only when the field actually took
		// focus.
		if (field.requestFocus()) {
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	/**
	 * Checks the name, e-mail and message fields and shows an error on the first invalid one.
	 * 
	 * @return true if the input may be sent
	 */
	public final boolean validateInputs() {
		// The checks run in this order: name, empty e-mail, e-mail pattern, message length. The
		// first failure sets its layout error, focuses that field and returns false. Each pass
		// clears that layout's error before the next check.
		TextInputLayout nameInputLayout = (TextInputLayout) getView().findViewById(R.id.fragment_support_name_layout);
		EditText nameInputField = (EditText) getView().findViewById(R.id.support_name_input);
		EditText emailIdInputField = (EditText) getView().findViewById(R.id.support_email_input);
		EditText commentInputField = (EditText) getView().findViewById(R.id.support_message_input);

		try {
			// TextUtils.isEmpty does not trim, so a name of only spaces passes.
			if (TextUtils.isEmpty(nameInputField.getText().toString())) {
				nameInputLayout.setErrorEnabled(true);
				nameInputLayout.setError(getResources().getString(R.string.name_required));

				showKeyboard(nameInputField);
				return false;
			}
			nameInputLayout.setErrorEnabled(false);
			TextInputLayout emailIdInputLayout = (TextInputLayout) getView().findViewById(R.id.fragment_support_email_layout);
			if ((TextUtils.isEmpty(emailIdInputField.getText().toString()))) {
				emailIdInputLayout.setErrorEnabled(true);
				emailIdInputLayout.setError(getResources().getString(R.string.email_required));

				showKeyboard(emailIdInputField);
				return false;
			}
			emailIdInputLayout.setErrorEnabled(false);
			if (!(Patterns.EMAIL_ADDRESS.matcher(emailIdInputField.getText().toString()).matches())) {
				emailIdInputLayout.setErrorEnabled(true);
				emailIdInputLayout.setError(getResources().getString(R.string.valid_email_required));

				showKeyboard(emailIdInputField);
				return false;
			}

			emailIdInputLayout.setErrorEnabled(false);
			TextInputLayout commentTextInputLayout = (TextInputLayout) getView().findViewById(R.id.fragment_support_message_layout);

			// The limit is 200 characters, so 200 passes and 201 fails. An empty message passes
			// here, and onClick then sends it as two single quotes.
			if ((commentInputField.getText().toString().length() > 200)) {
				commentTextInputLayout.setErrorEnabled(true);
				commentTextInputLayout.setError(getResources().getString(R.string.comments_should_not_be_greater));

				showKeyboard(commentInputField);
				return false;
			}
			commentTextInputLayout.setErrorEnabled(false);

		} catch (Exception e) {
			// Any exception thrown during the checks is logged, and the method still returns true.
			Log.d(tag, "" + e);
		}
		return true;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.support_send_btn) {
			if (validateInputs()) {
				progressBar.setVisibility(View.VISIBLE);

				EditText nameInputField = (EditText) getView().findViewById(R.id.support_name_input);
				EditText emailIdInputField = (EditText) getView().findViewById(R.id.support_email_input);
				EditText commentInputField = (EditText) getView().findViewById(R.id.support_message_input);
				TextView packageName = (TextView) getView().findViewById(R.id.incomplete_offer_name);

				// An empty message is replaced with the literal text '' before it is sent.
				String map = commentInputField.getText().toString().isEmpty() ? "''" : commentInputField.getText().toString();
				ADSupportRequest supportMap = new ADSupportRequest();
				supportMap.name = nameInputField.getText().toString();
				supportMap.email = emailIdInputField.getText().toString();
				supportMap.subject = "missingcredits";
				supportMap.message = map;
				// Offer name, offer id, click id and completion time all come from transaction, so
				// a null transaction throws here.
				supportMap.offerName = transaction.offerName;
				supportMap.offer_id = transaction.offerId;
				supportMap.click_id = transaction.clickId;
				supportMap.completedAt = transaction.timestamp;

				// The whole request, including name and e-mail, is written to the debug log.
				String LOG = "SENT: " + supportMap.toString();
				Log.d(tag, LOG);

				ObroroManager manager = ObroroManager.getInstance();

				 // The profile and user ids are read from ObroroManager's static fields at click
				 // time. The outcome goes to MultiCallback with tag 19.
				 manager.createProfile( supportMap, ObroroManager.profileId,
						ObroroManager.userId,
						new MultiCallback(this, 19) );
			}
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.obroro_fragment_offer_history, container, false);
		offerHistoryList = (ListView) view.findViewById(R.id.fragment_offer_history_list);
		progressBar = (ProgressBar) view.findViewById(R.id.fragment_offer_history_progressbar);
		emptyMessageView = (TextView) view.findViewById(R.id.empty_message_text_view);
		supportContainer = (RelativeLayout) view.findViewById(R.id.support_container);
		offerHistoryContainer = (RelativeLayout) view.findViewById(R.id.offer_history_container);
		((Button) view.findViewById(R.id.support_send_btn)).setOnClickListener(this);
		Log.d(tag, "onCreateView");

		progressBar.setVisibility(View.VISIBLE);
		ObroroManager manager = ObroroManager.getInstance();
		// The ids are read once here and handed to the task, so later changes to ObroroManager's
		// static fields do not reach this request.
		String id = ObroroManager.profileId;
		String userId = ObroroManager.userId;
		String adId = ObroroManager.adId;
		TaggedCallbackHandler callback = new TaggedCallbackHandler(this, 25);
		// Runs the request on a background thread; results are posted to the main thread.
		Handler handler = new Handler(Looper.getMainLooper());
		// Each onCreateView starts a new thread, so recreating the view sends a fresh request.
		new Thread(new AccountRequestTask(manager, id, userId, adId, handler, callback, 1)).start();
		return view;
	}

}
