/*
 * Holds one pool card's views, looked up once when the holder is built so binding can set them
 * without searching the layout again.
 */
package app.pool;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;
import com.orbitalsonic.waterwave.WaterWaveView;

public final class PoolViewHolder2 extends RecyclerView.ViewHolder {
	public final WaterWaveView waveView;
	public final TextView nameView;
	public final TextView capacityView;
	public final TextView rewardView;
	public final TextView cancellationView;
	public final TextView quantityView;
	public final View lockIcon;

	public PoolViewHolder2(View v) {
		super(v);
		waveView=v.findViewById(R.id.waterWaveView);
		nameView=v.findViewById(R.id.pool_name);
		capacityView=v.findViewById(R.id.capacity);
		rewardView=v.findViewById(R.id.reward);
		cancellationView=v.findViewById(R.id.cancellation);
		// The centre text is looked up only to hide it, so it is not kept in a field, and this
		// card layout never shows it.
		TextView centerView=v.findViewById(R.id.center);
		quantityView=v.findViewById(R.id.quantity);
		lockIcon=v.findViewById(R.id.lock);
		centerView.setVisibility(View.GONE);
	}
}
