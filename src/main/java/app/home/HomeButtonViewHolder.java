/*
 * Home-screen row holder whose kind, fixed at construction, decides which views get click
 * listeners and what bind does. Kind 0 wires the chat and tasks buttons to HomeClickListener
 * actions 0 and 1, kind 1 wires button5, kind 2 the whole row and kind 3 the logo, whose action 11
 * lands in HomeClickListener's default branch. Only kind 0 has bind work: it refreshes the chat
 * lock and mention badge from the fragment's level fields and the stored "chat_mentions" count.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import app.privevo.ui.ClickHandler;
import app.privevo.ui.PreferencesStore;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

import java.util.Locale;

public final class HomeButtonViewHolder extends BaseHomeViewHolder {
    public static final int DEFAULT_KIND = 0;

    public final HomeFragment fragment;
    public final int kind;

    public HomeButtonViewHolder(HomeFragment fragment, View itemView, int kind) {
        super(itemView);
        this.kind = kind;
        // Any kind other than 1, 2 or 3 is wired like kind 0.
        switch (kind) {
            case 0:
            default:
                this.fragment = fragment;
                rootView = itemView;
                rootView.findViewById(R.id.layout_button_chat).setOnClickListener(new HomeClickListener(fragment, 0));
                rootView.findViewById(R.id.layout_button_tasks).setOnClickListener(new HomeClickListener(fragment, 1));
                break;
            case 1:
                this.fragment = fragment;
                rootView = itemView;
                rootView.findViewById(R.id.button5).setOnClickListener(new androidx.appcompat.widget.SurveyClickListener(9, this, fragment));
                break;
            case 2:
                this.fragment = fragment;
                rootView = itemView;
                rootView.setOnClickListener(new ClickHandler(27, this, fragment));
                break;
            case 3:
                this.fragment = fragment;
                rootView = itemView;
                rootView.findViewById(R.id.imageview_logo).setOnClickListener(new HomeClickListener(fragment, 11));
                break;
        }
    }

    @Override
    public final void bind(int position) {
        switch (kind) {
            // Chat button
            case 0:
                // The lock shows while headerView.level is below retryLimit, the same test
                // HomeClickListener uses to refuse opening chat; e.g. level 4 with limit 5 shows
                // it, level 5 hides it.
                rootView.findViewById(R.id.chat_lock).setVisibility(
                        fragment.headerView.level < fragment.retryLimit ? View.VISIBLE : View.GONE);
                int mentionsCount = PreferencesStore.getInstance().getInt("chat_mentions", 0);
                // A stored count of zero or less hides both badge views; e.g. a count of 3 shows
                // them with the text "3".
                if (mentionsCount > 0) {
                    rootView.findViewById(R.id.chat_mentions).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.chat_mentions_count).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.chat_mentions_count))
                            .setText(String.format(Locale.US, "%d", mentionsCount));
                } else {
                    rootView.findViewById(R.id.chat_mentions).setVisibility(View.GONE);
                    rootView.findViewById(R.id.chat_mentions_count).setVisibility(View.GONE);
                }
        }
    }
}
