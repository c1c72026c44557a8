// Stand-in for the UniPass SDK (not served here): only the members this app calls.
package com.unipass.core.types;

public enum UniPassTheme {
    cassava
}
