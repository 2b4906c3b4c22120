/*
 * Hosts the support FAQ list. It fills the list through FaqAdapter and sends item taps to an
 * ItemClickDispatcher built with this fragment and code 3.
 */
package app.survey2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.R;

import obroro.ui.handlers.ItemClickDispatcher;

public class FaqFragment2 extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_faq, container, false);
        ListView faqList = (ListView)view.findViewById(R.id.fragment_faq_list);
        // A new adapter is built on every view creation, so both resource arrays are read again
        // each time.
        faqList.setAdapter(new FaqAdapter(this));
        faqList.setOnItemClickListener(new ItemClickDispatcher(this, 3));
        return view;
    }
}
