/*
 * A single OnItemClickListener class serves several lists. The kind given to the constructor fixes
 * which branch handles every click, and target holds the owning object, which that branch casts to
 * its type. The selection branches record the clicked position on the owner and refresh its
 * adapter so that the rows redraw their selected state. The default branch resolves the chosen
 * item, forwards the click to the spinner's own listener and then closes the popup.
 */
package obroro.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.j2_2;

import app.survey2.CountryQuestionFragment;
import obroro.api.ObroroManager;
import com.adscendmedia.sdk.rest.model.Profile;
import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.FAQView;
import com.adscendmedia.sdk.ui.FiltersActivity;
import widget.DropdownSpinner;

/**
 * Item-click listener shared by several lists; {@code kind} selects the behaviour:
 * <ul>
 *   <li>kind 0 -&gt; answer selection in {@link AnswersListActivity}
 *   <li>kind 1 -&gt; filter selection in {@link FiltersActivity}
 *   <li>kind 2 -&gt; country selection in {@link CountryQuestionFragment}
 *   <li>kind 3 -&gt; expands or collapses a {@link FAQView}
 *   <li>otherwise -&gt; item click in a {@link DropdownSpinner} popup
 * </ul>
 */
public final class ItemClickDispatcher implements android.widget.AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        switch (kind) {
            case 0: {
                AnswersListActivity activityA = (AnswersListActivity) target;
                // Shows the activity's view b once an answer is chosen. It stores the position in
                // e, which OptionsAdapter compares against to mark the selected row.
                activityA.b.setVisibility(View.VISIBLE);
                activityA.e = pos;
                activityA.d.notifyDataSetChanged();
                break;
            }
            case 1: {
                FiltersActivity activityB = (FiltersActivity) target;
                activityB.c.setVisibility(View.VISIBLE);
                // Positions below o go to n and the rest go to f, the same split OptionsAdapter
                // uses when marking rows. For example, with o = 5 a click at 3 sets n = 3 and a
                // click at 7 sets f = 7.
                if (pos < activityB.o) {
                    activityB.n = pos;
                } else {
                    activityB.f = pos;
                }
                activityB.e.notifyDataSetChanged();
                break;
            }
            case 2: {
                String country = (String) adapterView.getItemAtPosition(pos);
                Profile selectedProfile = ObroroManager.getProfile();
                CountryQuestionFragment activityC = (CountryQuestionFragment) target;
                // The country is matched by its displayed string, so countryIndex becomes its
                // position in the fragment's countries list, or -1 if the string is absent. The
                // profile object is changed in place.
                selectedProfile.countryIndex = activityC.countries.indexOf(country);
                activityC.continueButton.setEnabled(true);
                break;
            }
            case 3: {
                // Here the clicked row itself is cast, not target. c holds the expanded state, b
                // is hidden or shown to match it, and then c flips.
                FAQView faqOption = (FAQView) view;
                if (faqOption.c) {
                    faqOption.b.setVisibility(View.GONE);
                } else {
                    faqOption.b.setVisibility(View.VISIBLE);
                }
                faqOption.c = !faqOption.c;
                break;
            }
            default: {
                DropdownSpinner b4uSpinner = (DropdownSpinner) target;
                Object selectedItem;
                // A negative position means no row was given, so the item comes from the popup's
                // list c, or is null when a() is false.
                if (pos < 0) {
                    j2_2 popup = b4uSpinner.popup;
                    selectedItem = popup.a() ? popup.c.getSelectedItem() : null;
                } else {
                    selectedItem = b4uSpinner.getAdapter().getItem(pos);
                }
                // The selection is applied whether or not the spinner has its own listener.
                DropdownSpinner.applySelection(b4uSpinner, selectedItem);
                AdapterView.OnItemClickListener mItemClickListener2 = b4uSpinner.getOnItemClickListener();
                j2_2 mPopup = b4uSpinner.popup;
                if (mItemClickListener2 != null) {
                    // A missing view or position is filled in from the popup list; when a() is
                    // false the fallbacks are null, -1 and Long.MIN_VALUE.
                    if (view == null || pos < 0) {
                        view = mPopup.a() ? mPopup.c.getSelectedView() : null;
                        pos = mPopup.a() ? mPopup.c.getSelectedItemPosition() : -1;
                        id = mPopup.a() ? mPopup.c.getSelectedItemId() : Long.MIN_VALUE;
                    }
                    mItemClickListener2.onItemClick(mPopup.c, view, pos, id);
                }
                // The popup is dismissed on every path through this branch, including when no
                // listener is set.
                mPopup.dismiss();
                break;
            }
        }
    }
}
