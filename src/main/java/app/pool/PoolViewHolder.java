/*
 * Holds the views of one pool row, looked up once per holder, so the adapter can bind data without
 * searching the layout again. The center text starts hidden in every new holder.
 */
package app.pool;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;
import com.orbitalsonic.waterwave.WaterWaveView;

public final class PoolViewHolder extends RecyclerView.ViewHolder
{
	public final WaterWaveView waterWave;
	public final TextView poolName;
	public final TextView capacity;
	public final TextView cancellation;
	public final TextView reward;
	public final TextView poolActive;
	public final TextView center;
	public final TextView quantity;
	/**
	 * Kept as a plain View because only its visibility or similar view properties need changing.
	 */
	public final View lock;

	public PoolViewHolder(View view) 
	{
		super(view);
		
		// Each cast assumes the row layout uses these view types for these ids; a different type
		// throws ClassCastException here.
		waterWave = (WaterWaveView) view.findViewById(R.id.waterWaveView);
		poolName = (TextView) view.findViewById(R.id.pool_name);
		capacity = (TextView) view.findViewById(R.id.capacity);
		reward = (TextView) view.findViewById(R.id.reward);
		cancellation = (TextView) view.findViewById(R.id.cancellation);
		center = (TextView) view.findViewById(R.id.center);
		quantity = (TextView) view.findViewById(R.id.quantity);
		lock = view.findViewById(R.id.lock);
		poolActive = (TextView) view.findViewById(R.id.pool_active);
		// Any code that wants center visible has to set its visibility itself.
		center.setVisibility(View.GONE);
	}
}
