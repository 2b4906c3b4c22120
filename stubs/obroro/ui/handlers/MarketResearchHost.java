// Stand-in for the offerwall SDK's profile-questions interaction listener (the host activity implements it).
package obroro.ui.handlers;

public interface MarketResearchHost {
}
