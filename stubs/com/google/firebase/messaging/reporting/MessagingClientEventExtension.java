// Stand-in for Firebase messaging's client-event log record (not served here): field 1 holds the event, sent as protobuf.
package com.google.firebase.messaging.reporting;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.util.Collections;

public final class MessagingClientEventExtension {
    private static final FieldDescriptor EVENT = new FieldDescriptor("messaging_client_event", 1);
    private final Object event;

    public MessagingClientEventExtension(Object event) {
        this.event = event;
    }

    public byte[] toByteArray() {
        ObjectEncoder<MessagingClientEventExtension> encoder = (value, context) -> context.add(EVENT, value.event);
        return new ProtobufEncoder(Collections.singletonMap(MessagingClientEventExtension.class, encoder),
                Collections.emptyMap()).encode(this);
    }
}
