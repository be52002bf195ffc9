/*
 * Declares five byte constants, implicitly public, static and final, usable unqualified by any
 * implementing class.
 */
package va.base;

public interface Codes {
    static final byte CODE_42 = 42;

    static final byte CODE_1 = 1;

    static final byte CODE_2 = 2;

    static final byte CODE_3 = 3;

    static final byte CODE_4 = 4;

}
