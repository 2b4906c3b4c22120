/*
 * One LiveData observer class serving three owners, chosen by kind. Kind 0 marks a withdrawal
 * status row with the reported colour and makes it clickable. Kind 1 filters tile reveals in a
 * JSON message down to the current board section. Any other kind reports a claimed amount in a
 * dialog and records the new target. The target object and the observed value must be of the types
 * each branch casts to.
 */
package app.privevo.ui;

import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.mine.MineViewModel;
import app.mine.RevealedTile;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WithdrawFragment0;
import com.dorvefen.privevo.game.MinesFragment;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResultObserver implements Observer {

	public final int kind;

	public final Object target;

	public ResultObserver(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onChanged(Object value) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
		case 0:
			{
				WithdrawFragment0 fragment = (WithdrawFragment0)target;
				StatusUpdate update = (StatusUpdate)value;
				int TAG = WithdrawFragment0.DEFAULT_INDEX;
				fragment.getClass();
				Integer index = update.index;
				// The update's index selects the row in the fragment's list of status views; the
				// spinner is hidden and the colour indicator shown in its place.
				View itemView = (View)fragment.statusViews.get(index);
				((ImageView) itemView.findViewById(R.id.status_indicator)).setBackgroundColor(Color.parseColor(update.colorHex));
				itemView.findViewById(R.id.status_indicator).setVisibility(View.VISIBLE);
				itemView.findViewById(R.id.status_progressbar).setVisibility(View.GONE);
				itemView.setOnClickListener(new ClickHandler(12, fragment, update));
				break;
			}
		case 1:
			{
				MineViewModel viewmodel = (MineViewModel)target;
				JSONObject payload = (JSONObject)value;
				viewmodel.getClass();
				try {
					String type = payload.getString("type");
					// Only messages of type "reveal_tiles" are handled; any other type is ignored,
					// and a malformed message is dropped silently by the catch.
					boolean isRevealMessage = type.equals("reveal_tiles");
					if (isRevealMessage) {
						ArrayList<RevealedTile> list = new ArrayList();
						JSONArray jsonTiles = payload.getJSONArray("tiles");
						for (int i = 0; i < jsonTiles.length(); i++) {
							JSONArray jsonTile = jsonTiles.getJSONArray(i);
							int serverX = jsonTile.getInt(0);
							int serverY = jsonTile.getInt(1);
							int currentL1 = viewmodel.selectedIndex;
							// Coordinates are split by selectedIndex: with 8, x 19 and y 5 fall in
							// section (2, 0) at local position (3, 5). A value of 0 throws here
							// and the whole message is dropped.
							int l1 = serverX / currentL1;
							int l2 = serverY / currentL1;
							// Tiles outside the section given by revealCount and pendingTiles are
							// skipped.
							if (l1 == viewmodel.revealCount && l2 == viewmodel.pendingTiles) {
								byte mineCount = (byte)jsonTile.getInt(2);
								byte safetyVal = (byte)jsonTile.getInt(3);
								String hash = jsonTile.getString(4);
								String onChainHash = jsonTile.getString(5);
								int nonce = jsonTile.getInt(6);
								String pubKey = jsonTile.getString(7);
								String sessionId = jsonTile.getString(8);
								int localX = serverX % currentL1;
								int localY = serverY % currentL1;
								list.add(new RevealedTile(localX, localY, mineCount, safetyVal, hash, onChainHash, nonce, pubKey, sessionId));
							}
						}
						// The live value is updated only when at least one tile falls in the
						// current section.
						if (!list.isEmpty()) {
							viewmodel.cellsLive.j(list);
						}
					}
				} catch (Exception ignored) {}
				break;
			}
		default:
			{
				MinesFragment fragment = (MinesFragment)target;
				Pair pair = (Pair)value;
				int TAG = MinesFragment.FLAG_NONE;
				AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.requireActivity());
				// The pair's second value is truncated to a whole number for the message; the
				// first value becomes the new target, and the update time is set to now.
				dialog.setMessage(String.format(Locale.US, "You have claimed %d nautri to your main balance", (int)(double)pair.second));
				dialog.show();
				fragment.targetAmount = (Double)pair.first;
				fragment.lastUpdateTime = System.currentTimeMillis();
			}
		}
	}

}
