// Stand-in for the solanaj library (not served here): only the members this app calls.
package org.p2p.solanaj.programs;

import org.p2p.solanaj.core.PublicKey;

public class TokenProgram {
    /** The SPL Token program. */
    public static final PublicKey PROGRAM_ID = new PublicKey("TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA");
}
