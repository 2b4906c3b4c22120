package androidx.recyclerview.widget;

import tabs.TabMediator;

/**
 * Watches the pager adapter of a TabMediator (kind 1) and rebuilds the tabs on any change.
 */
public final class PagerAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final TabMediator mediator;
    public final int kind;

    public PagerAdapterObserver(TabMediator mediator, int kind) {
        this.mediator = mediator;
        this.kind = kind;
    }

    @Override
    public final void onChanged() {
        this.mediator.populateTabs();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        this.mediator.populateTabs();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        this.mediator.populateTabs();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        this.mediator.populateTabs();
    }
}
