// Stand-in for an Adscend Media SDK publisher profile response (not served here).
package com.adscendmedia.sdk.rest.response;

public class ADProfileResponse {
    /** Colours, texts and images the publisher set for the offer wall. */
    public static class Customization {
        public String offerwall_background_color;
        public String offerwall_background_image;
        public String offer_cards_credit_button_text_static;
        public String offer_cards_credit_button_text_hover;
        public String offer_cards_credit_button_background_hover;
        public String general_button_support_email_send_static;
    }

    public String currencyName;
    public boolean showCurrency;
    public boolean isProfileSurveys;
    public Customization customization;
}
