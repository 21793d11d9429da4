/*
 * Holds two untyped values in final fields, in order.
 */
package tuples;

public final class MessagePair {

    public final Object first;
    public final Object second;

    public MessagePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
