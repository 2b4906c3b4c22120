/*
 * Feeds the support FAQ list from two parallel resource arrays, pairing each question with the
 * answer at the same position. Both arrays are obtained once in the constructor and kept for the
 * adapter's lifetime. The count comes from the questions array, so the answers array needs at
 * least as many entries.
 */
package app.survey2;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.adscendmedia.sdk.ui.FAQView;
import com.dorvefen.privevo.R;

/**
 * Shows the title and the answer for each question
 */
public final class FaqAdapter extends BaseAdapter {
    public final FaqFragment2 fragment;
    public final TypedArray questions;
    public final TypedArray answers;

    public FaqAdapter(FaqFragment2 faqFragment) {
        super();
        this.fragment = faqFragment;
        questions = this.fragment.getResources().obtainTypedArray(R.array.support_questions);
        answers = this.fragment.getResources().obtainTypedArray(R.array.support_answers);
    }

    @Override
    public final int getCount() {
        return questions.length();
    }

    @Override
    public final Object getItem(int position) {
        // Items are just their positions; getView reads both texts directly from the arrays.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FAQView listItemFAQ = (FAQView)convertView;
        // Reuses a recycled row when one is passed in, and inflates a new row only when
        // convertView is null.
        if (convertView == null)
            listItemFAQ = (FAQView)LayoutInflater.from(fragment.getActivity()).inflate(R.layout.obroro_list_item_faq, null);
        String questionText = questions.getString(position);
        String answerText = answers.getString(position);
        listItemFAQ.a.setText(questionText);
        listItemFAQ.b.setText(answerText);
        // Every bound row starts with b hidden and c false, so a recycled row never carries state
        // over from its previous position.
        listItemFAQ.b.setVisibility(View.GONE);
        listItemFAQ.c = false;
        return listItemFAQ;
    }
}
