/*
 * Binds one Badge from the adapter's list into a row: logo, title, description, formatted award
 * date and two checkboxes. Each bind attaches new listeners that hold this holder and the bound
 * Badge, so a toggle writes straight into that shared Badge instance.
 */
package app.badge;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvefen.privevo.R;
import com.bumptech.glide.Glide;

import app.privevo.ui.MultiTypeAdapter;

import app.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class BadgeViewHolder extends BaseViewHolder {
    public final MultiTypeAdapter adapter;
    public final ImageView logo;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView descriptionView;
    public final CheckBox titleCheck;
    public final CheckBox badgeCheck;

    public BadgeViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        this.logo = (ImageView) view.findViewById(R.id.imageview_logo);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.dateView = (TextView) view.findViewById(R.id.date);
        this.descriptionView = (TextView) view.findViewById(R.id.description);
        this.titleCheck = (CheckBox) view.findViewById(R.id.checkbox_use_title);
        this.badgeCheck = (CheckBox) view.findViewById(R.id.checkbox_use_badge);
    }

    @Override
    public final void bind(int position) {
        MultiTypeAdapter adapter = this.adapter;
        // The same object taken from the shared list is passed to both listeners below.
        Badge badge = (Badge) adapter.items.get(position);
        int badgeType = badge.type;
        ImageView logo = this.logo;
        String imageName = badge.imageName;

        if (badgeType == 0) {
            // local resource
            Context context = logo.getContext();
            Resources resources = context.getResources();
            String packageName = context.getPackageName();

            // The type argument is null, so imageName must carry the type itself, such as
            // "drawable/x". getIdentifier returns 0 for an unknown name.
            logo.setImageResource(resources.getIdentifier(imageName, null, packageName));
        } else {
            // remote resource
            if (badgeType == 1) {
                // Glide is tied to the host fragment here. A type other than 0 or 1 leaves the
                // logo as it was.
                Glide.with((BadgeFragment) adapter.host).load(imageName).into(logo);
            }
        }

        TextView titleView = this.titleView;
        String title = badge.title;
        titleView.setText(title);

        this.descriptionView.setText(badge.description);

        // title checkbox
        CheckBox titleCheck = this.titleCheck;
        // The listener from an earlier bind is still attached at this point. It skips events while
        // a tag is set, so this programmatic change is ignored. Clearing the tag afterwards lets
        // real taps through.
        titleCheck.setTag("ignore");
        titleCheck.setChecked(badge.useTitle);
        titleCheck.setTag(null);

        // badge checkbox
        CheckBox badgeCheck = this.badgeCheck;
        badgeCheck.setTag("ignore");
        badgeCheck.setChecked(badge.useBadge);
        badgeCheck.setTag(null);

        // date
        Calendar dateTime = Calendar.getInstance();
        // Seconds times 1000 gives milliseconds, so a timestamp of 1 becomes 1000 ms. The date
        // uses the device's default time zone and US month names.
        dateTime.setTimeInMillis(badge.timestamp * 1000L);
        String date = new SimpleDateFormat("yyyy MMM dd", Locale.US).format(dateTime.getTime());

        this.dateView.setText(date);
        titleView.setText(title);
        // Listeners are replaced only after both checkboxes are set, so the new ones never see the
        // changes made during bind.
        titleCheck.setOnCheckedChangeListener(new CheckChangeListener(0, this, badge));
        badgeCheck.setOnCheckedChangeListener(new CheckChangeListener(1, this, badge));
    }
}
