// Stand-in for the solanaj library (not served here): only the members this app calls.
package org.p2p.solanaj.model.types;

/** Used by the app only as a type argument. */
public class FeesResponse {
}
