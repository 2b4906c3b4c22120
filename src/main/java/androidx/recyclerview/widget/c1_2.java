package androidx.recyclerview.widget;

import tabs.TabMediator;

/**
 * Watches the pager adapter of a TabMediator (kind 1) and rebuilds the tabs on any change.
 */
public final class c1_2 extends RecyclerView.AdapterDataObserver {
    public final TabMediator a;
    public final int b;

    public c1_2(TabMediator mediator, int kind) {
        this.a = mediator;
        this.b = kind;
    }

    @Override
    public final void onChanged() {
        this.a.populateTabs();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        this.a.populateTabs();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        this.a.populateTabs();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        this.a.populateTabs();
    }
}
