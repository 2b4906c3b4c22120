/*
 * Backs the option lists of AnswersListActivity (kind 0, items from its list c) and
 * FiltersActivity (kind 1, items from its list d) with one adapter, and most methods switch on
 * kind. Two view types split the rows: type 1 for String entries, which are disabled and drawn
 * with OptionSectionView, and type 0 for all others, drawn with OptionView. An option row is
 * marked selected by comparing its position with the positions that ItemClickDispatcher stores on
 * the host. Convert views are inflated only when null and are otherwise reused as the list
 * recycles them per view type.
 */
package obroro.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import app.dispatch.OptionsHost;
import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.FiltersActivity;
import com.adscendmedia.sdk.ui.OptionSectionView;
import com.adscendmedia.sdk.ui.OptionView;
import com.dorvefen.privevo.R;

/**
 * Options list adapter for {@link AnswersListActivity} (kind 0) and {@link FiltersActivity} (kind 1).
 * String items are section headers, all other items are selectable options.
 */
public final class OptionsAdapter extends BaseAdapter {
    /**
     * Any kind other than 0 takes the FiltersActivity branch of every switch.
     */
    public int kind;
    /**
     * Every branch casts host to the activity type that matches kind, so a mismatched host throws
     * ClassCastException on first use.
     */
    public final OptionsHost host;

    public OptionsAdapter(AnswersListActivity activity) {
        this(activity, 0);
    }

    public OptionsAdapter(FiltersActivity activity) {
        this(activity, 1);
    }

    public OptionsAdapter(OptionsHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final long getItemId(int position) {
        switch (kind) {
            case 0: return position;
            default: return position;
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (kind) {
            case 0: return ((AnswersListActivity) host).c.get(position);
            default: return ((FiltersActivity) host).d.get(position);
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Must stay in step with getItemViewType, which only returns 0 or 1; ListView requires
        // each type to be below this count.
        return 2;
    }

    @Override
    public final boolean isEnabled(int position) {
        switch (kind) {
            // Section rows (type 1) cannot be clicked, so ItemClickDispatcher only receives option
            // positions.
            case 0: return getItemViewType(position) != 1;
            default: return getItemViewType(position) != 1;
        }
    }

    @Override
    public final int getCount() {
        switch (kind) {
            case 0: return ((AnswersListActivity) host).c.size();
            default: return ((FiltersActivity) host).d.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (kind) {
            case 0: {
                Object option = ((AnswersListActivity) host).c.get(position);
                return option instanceof String ? 1 : 0;
            }
            default: {
                Object option = ((FiltersActivity) host).d.get(position);
                return option instanceof String ? 1 : 0;
            }
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (kind) {
            case 0: {
                View view = null;
                if (getItemViewType(position) == 0) {
                    // Casting null succeeds, so this is only a null check; a non-null convertView
                    // comes from the recycler for the same view type and is already an OptionView.
                    if ((OptionView) convertView == null) {
                        convertView = (OptionView) LayoutInflater.from(((AnswersListActivity) host)).inflate(R.layout.obroro_answers_list_item, null);
                    }
                    OptionView answerItem = (OptionView) convertView;
                    answerItem.setModel(getItem(position));
                    // The highlight follows the host's e, which ItemClickDispatcher kind 0 sets
                    // before it refreshes the list.
                    if (position == ((AnswersListActivity) host).e) {
                        answerItem.setSelected(true);
                    } else {
                        answerItem.setSelected(false);
                    }
                    // The last row hides its child view c, and every other row shows it.
                    if (position == getCount() - 1) {
                        answerItem.c.setVisibility(View.INVISIBLE);
                    } else {
                        answerItem.c.setVisibility(View.VISIBLE);
                    }
                    view = answerItem;
                } else {
                    if ((OptionSectionView) convertView == null) {
                        convertView = (OptionSectionView) LayoutInflater.from(((AnswersListActivity) host)).inflate(R.layout.obroro_options_list_section, null);
                    }
                    OptionSectionView sectionTitle = (OptionSectionView) convertView;
                    sectionTitle.setModel((String) getItem(position));
                    // Headers in the answers list always hide b.
                    sectionTitle.b.setVisibility(View.INVISIBLE);
                    view = sectionTitle;
                }
                return view;
            }
            default: {
                OptionSectionView sectionTitle;
                View view = null;
                if (getItemViewType(position) == 0) {
                    if ((OptionView) convertView == null) {
                        convertView = (OptionView) LayoutInflater.from(((FiltersActivity) host)).inflate(R.layout.obroro_answers_list_item, null);
                    }
                    OptionView answerItem = (OptionView) convertView;
                    answerItem.setModel(getItem(position));
                    // Rows below o are compared with n and rows above o with f, the same split
                    // ItemClickDispatcher uses. For example, with o = 4, n = 2 and f = 6, rows 2
                    // and 6 are marked, and a row at exactly 4 matches neither test.
                    if (position < ((FiltersActivity) host).o && position == ((FiltersActivity) host).n) {
                        answerItem.setSelected(true);
                    } else if (position > ((FiltersActivity) host).o && position == ((FiltersActivity) host).f) {
                        answerItem.setSelected(true);
                    } else {
                        answerItem.setSelected(false);
                    }
                    // Only the row just before o, the last one in the first group, hides c.
                    if (position == ((FiltersActivity) host).o - 1) {
                        answerItem.c.setVisibility(View.INVISIBLE);
                    } else {
                        answerItem.c.setVisibility(View.VISIBLE);
                    }
                    view = answerItem;
                } else {
                    if ((OptionSectionView) convertView == null) {
                        convertView = (OptionSectionView) LayoutInflater.from(((FiltersActivity) host)).inflate(R.layout.obroro_options_list_section, null);
                    }
                    sectionTitle = (OptionSectionView) convertView;
                    sectionTitle.setModel((String) getItem(position));
                    // The first header hides b and each later header shows it.
                    if (position == 0) {
                        sectionTitle.b.setVisibility(View.INVISIBLE);
                    } else {
                        sectionTitle.b.setVisibility(View.VISIBLE);
                    }
                    view = sectionTitle;
                }
                return view;
            }
        }
    }
}
