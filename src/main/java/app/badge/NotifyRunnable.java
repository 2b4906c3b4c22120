/*
 * A deferred refresh posted by the badge checkbox listener: running it redraws every row of the
 * holder's adapter. Both type values lead to the same notifyDataSetChanged call.
 */
package app.badge;

public final class NotifyRunnable implements Runnable {
    public final int type;
    public final BadgeViewHolder holder;

    public NotifyRunnable(BadgeViewHolder holder , int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.holder.adapter.notifyDataSetChanged();
                break;
            default:
                this.holder.adapter.notifyDataSetChanged();
        }
    }
}
