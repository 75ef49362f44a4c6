/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package uk.co.senab.actionbarpulltorefresh.library.a;

public interface a {

}
