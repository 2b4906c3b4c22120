/*
 * A GoogleApi client for the SMS Retriever API. Both constructors pass the same static API
 * descriptor, an e_2.m value and the default settings, one binding the client to an Activity and
 * the other to a Context.
 */
package app.sms;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.GoogleApi;

import app.gms.SmsClientBuilder;

/**
 * Client for the SMS Retriever API.
 */
public abstract class SmsRetrieverClient extends GoogleApi {
  private static final h_2 defaultOptions = new h_2();

  /** Builder for {@link SmsRetrieverClient}. */
  private static final com.google.android.gms.common.api.a_2 clientBuilder = new SmsClientBuilder(1);

  /**
   * Built during static initialisation from the two fields declared above it. Java initialises
   * static fields in source order, so both are already set when this runs.
   */
  private static final i_2 SMS_RETRIEVER_API = new i_2("SmsRetriever.API", SmsRetrieverClient.clientBuilder, SmsRetrieverClient.defaultOptions);

  public SmsRetrieverClient(@NonNull Activity activity) {
    super(activity, SMS_RETRIEVER_API, e_2.m, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  public SmsRetrieverClient(@NonNull Context context) {
    super(context, SMS_RETRIEVER_API, e_2.m, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

}
