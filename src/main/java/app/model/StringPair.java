/*
 * A mutable pair of strings. Both public fields start as null.
 */
package app.model;

public class StringPair {
    public String first;
    public String second;
}
