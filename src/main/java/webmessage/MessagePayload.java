package webmessage;

// A web message's payload: type 0 holds a String, type 1 an ArrayBuffer's bytes.
public class MessagePayload {
    public final int type;
    public final Object value;

    public MessagePayload(int type, String value) {
        // This constructor takes its type from the caller, while the byte array constructor always
        // uses 1.
        this.type = type;
        this.value = value;
    }

    public MessagePayload(byte[] value) {
        this.type = 1;
        this.value = value;
    }
}
