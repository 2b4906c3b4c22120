/*
 * Pages through the fragment's history in steps of 50 items. The fragment's entries list works as
 * a stack of page tokens. Going forward pushes the start of the last shown item; going back pops
 * one and reloads from the token below it, or from 0 when none is left.
 */
package app.privevo.ui;

import android.view.View;

import com.dorvefen.privevo.HistoryFragment;

import java.util.ArrayList;

public final class HistoryPagingListener implements View.OnClickListener {

    public final int direction;
    public final HistoryFragment fragment;

    public HistoryPagingListener(HistoryFragment fragment, int direction) {
        this.direction = direction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        long token;
        switch (direction) {
            case 0:
                int itemCount = fragment.historyAdapter.getItemCount();
                // Forward only runs when the page is full; fewer than 50 items means the end was
                // reached. For example, on page 1 with 50 items, the last item's start is pushed
                // and loadPage(51, start) is called.
                if (itemCount >= 50) {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.contentLayout.setVisibility(View.GONE);
                    token = ((Interval)(fragment.historyAdapter.items.get(itemCount - 1))).start;
                    fragment.entries.add(token);
                    fragment.loadPage(fragment.page += itemCount, token);
                }
                break;
            default:
                // Page 1 has nothing before it, so going back there does nothing.
                if (fragment.page != 1) {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.contentLayout.setVisibility(View.GONE);

                    ArrayList entries;
                    itemCount = fragment.historyAdapter.getItemCount();

                    // For example, on page 51 with entries holding one token, that token is
                    // popped. The stack is then empty, so the token is 0, and page becomes 1.
                    if (itemCount > 0) {
                        entries = fragment.entries;
                        token = 0;
                        if (!entries.isEmpty()) {
                            entries.remove(entries.size() - 1);
                            if (!entries.isEmpty()) {
                                token = (Long) entries.get(entries.size() - 1);
                            }
                        }
                        fragment.page -= 50;
                        // Clamped so page never drops below 1.
                        if (fragment.page < 1) fragment.page = 1;
                    } else {
                        // With an empty list the token stays 0 and the same page number is
                        // reloaded.
                        token = 0;
                    }
                    fragment.loadPage(fragment.page, token);
                }
        }
    }
}
