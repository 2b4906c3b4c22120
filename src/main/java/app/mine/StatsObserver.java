/*
 * Shows a pair of integers in two text views and makes both values and their two labels visible on
 * every update.
 */
package app.mine;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.dorvefen.privevo.game.GameFragment;

import java.util.Locale;

public final class StatsObserver implements androidx.lifecycle.Observer {

    public final TextView firstValue;

    public final TextView secondValue;

    public final View firstLabel;

    public final View secondLabel;

    public StatsObserver(TextView firstValue, TextView secondValue, View firstLabel, View secondLabel) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        int flag = GameFragment.FLAG_NONE;
        Locale locale = Locale.US;
        // "%d" accepts only integral values such as Integer or Long; any other type in the pair
        // throws IllegalFormatConversionException. Locale.US keeps the digits ASCII whatever the
        // device locale.
        String firstText = String.format(locale, "%d", pair.first);
        TextView firstView = this.firstValue;
        firstView.setText(firstText);
        String secondText = String.format(locale, "%d", pair.second);
        TextView secondView = this.secondValue;
        secondView.setText(secondText);
        // Visibility is set on every update, so views hidden elsewhere reappear whenever a new
        // pair arrives.
        this.firstLabel.setVisibility(View.VISIBLE);
        firstView.setVisibility(View.VISIBLE);
        this.secondLabel.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);
    }
}
