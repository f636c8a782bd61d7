// Stand-in for Firebase Cloud Messaging's MessagingClientEventExtension (delivery-metrics record,
// firebase-messaging). It holds the event bytes that would be logged.
package com.google.firebase.messaging.reporting;

public class MessagingClientEventExtension {
    private final byte[] bytes;

    public MessagingClientEventExtension(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
