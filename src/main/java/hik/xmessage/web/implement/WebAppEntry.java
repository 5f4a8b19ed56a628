/*
 * Empty public class with no fields, methods or constructors of its own.
 */
package hik.xmessage.web.implement;

public class WebAppEntry {
}
