package org.libpag;

/** Stand-in for libpag, whose native library cannot load on the JVM: a composition a PAGView can play. */
public class PAGComposition {

    protected PAGComposition() {}
}
