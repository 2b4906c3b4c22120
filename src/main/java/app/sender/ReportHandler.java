/*
 * Contract for sending receiver data with extra values, and for cancelling the send.
 */
package app.sender;

import android.content.Context;
import android.os.Bundle;

import db.ReceiverData;

public interface ReportHandler {

    void send(Context context, ReceiverData params, Bundle extras) throws SenderException;

    void cancel();
}
