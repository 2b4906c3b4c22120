package app.privevo.ui;

import android.view.View;
import android.widget.TextView;

import com.dorvefen.privevo.R;

/** ViewHolder for a library licence row. */
public final class LibraryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView libraryNameView;
    public final TextView copyrightView;
    public final TextView licenseView;

    public LibraryViewHolder(View itemView) {
        super(itemView);
        // A missing id in the inflated layout leaves the matching field null.
        libraryNameView = (TextView) itemView.findViewById(R.id.text_library_name);
        copyrightView = (TextView) itemView.findViewById(R.id.text_copyright_owner);
        licenseView = (TextView) itemView.findViewById(R.id.text_license_text);
    }
}
