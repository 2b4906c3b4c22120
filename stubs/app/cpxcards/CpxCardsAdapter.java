// Stand-in for the CPX Research SDK's survey cards: one card per survey, up to the configured count; a tap goes to the click handler.
package app.cpxcards;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cpx.CpxResearchClient;
import app.survey.SurveyConfiguration;

public final class CpxCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CpxResearchClient client;
    public final SurveyConfiguration style;
    public final int cardSize;
    public final float cornerRadius;
    public final View.OnClickListener clickHandler;

    public CpxCardsAdapter(CpxResearchClient client, SurveyConfiguration style, int cardSize, float cornerRadius, View.OnClickListener clickHandler) {
        this.client = client;
        this.style = style;
        this.cardSize = cardSize;
        this.cornerRadius = cornerRadius;
        this.clickHandler = clickHandler;
        // The cards follow the client's surveys as they come in.
        client.listeners.add(new CpxResearchClient.Listener() {
            @Override
            public void onSurveysUpdated() {
                notifyDataSetChanged();
            }

            @Override
            public void onTransactionsUpdated(java.util.List transactions) {
            }

            @Override
            public void onWebViewWasOpened() {
            }

            @Override
            public void onWebViewWasClosed() {
            }
        });
    }

    @Override
    public int getItemCount() {
        return Math.min(client.surveys.size(), style.maxItems);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView card = new TextView(parent.getContext());
        card.setLayoutParams(new ViewGroup.MarginLayoutParams(cardSize, cardSize));
        card.setGravity(Gravity.CENTER);
        card.setTextColor(style.titleColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.backgroundColor);
        background.setCornerRadius(cornerRadius);
        background.setStroke(1, style.dividerColor);
        card.setBackground(background);
        card.setOnClickListener(clickHandler);
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(client.surveys.get(position)));
    }
}
