// Stand-in for an Adscend Media SDK support ticket request (not served here).
package com.adscendmedia.sdk.rest.request;

public class ADSupportRequest {
    public String name;
    public String email;
    public String subject;
    public String message;
    public String offer_id;
    public String offerName;
    public String click_id;
    public String completedAt;
}
