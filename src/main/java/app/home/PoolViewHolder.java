/*
 * Holds the views of a pool row: the name, wave fill view, center text, status text and claim
 * button, all found once in the constructor. bind is empty, so nothing in this class fills these
 * views. The fragment reference is what HomeClickListener2 uses to reach the activity when the
 * pool is tapped.
 */
package app.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;
import com.orbitalsonic.waterwave.WaterWaveView;

public final class PoolViewHolder extends BaseHomeViewHolder {

    public final TextView centerView;
    public final HomeFragment fragment;
    public final Button claimButton;
    public final TextView statusView;
    public final TextView nameView;
    public final WaterWaveView waveView;

    public PoolViewHolder(HomeFragment homeFragment, View view) {
        super(view);
        this.fragment = homeFragment;
        this.rootView = view;
        this.nameView = (TextView) this.rootView.findViewById(R.id.pool_name);
        this.waveView = (WaterWaveView) this.rootView.findViewById(R.id.waterWaveView);
        this.centerView = (TextView) this.rootView.findViewById(R.id.center);
        this.statusView = (TextView) this.rootView.findViewById(R.id.pool_status);
        this.claimButton = (Button) view.findViewById(R.id.button_claim);
    }

    @Override
    public final void bind(int i) {
    }
}
