/*
 * Maps one object to another; CallbackAdapter maps Resources to a Boolean.
 */
package functions;

public interface ResourceFlag {

    Object evaluate(Object value);
}
