// Stand-in for the country picker's dialog list adapter: one row per country, a tap selects it.
package country;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;

import java.util.List;

import app.survey2.ClickActionListener;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final CountryCodePicker countryPicker;
    public final Dialog dialog;
    /** The countries shown, in row order. */
    public List<CountryItem> countries;

    public CountryAdapter(Context context, List<CountryItem> countries, CountryCodePicker countryPicker, Dialog dialog) {
        this.context = context;
        this.countries = countries;
        this.countryPicker = countryPicker;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(countries.get(position).toString());
        holder.itemView.setOnClickListener(new ClickActionListener(position, 2, this));
    }
}
