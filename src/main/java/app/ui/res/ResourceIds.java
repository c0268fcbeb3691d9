/*
 * Holds two kinds of static data and no behaviour: int fields with small values from 0 to 66, and
 * int arrays filled with large id values. Nothing in the class ties a given constant to a given
 * array, and no value is computed from another, so every number stands exactly as written. The int
 * fields are compile-time constants that javac copies into each class that reads them, so changing
 * one means recompiling those readers. The arrays are built once, in source order, when the class
 * is first initialized. Every non-empty array lists its values in strictly ascending order with no
 * repeats.
 */
package app.ui.res;

// Attribute index constants and arrays of attribute resource ids.
public final class ResourceIds {
    /**
     * Begins a run in which each next capital letter with suffix 0 adds one: idA0 = 6, idB0 = 7,
     * idC0 = 8, up to idZ0 = 31. The run holds only because each literal was written to fit it.
     * Editing idA0 leaves idB0 at 7, so renumbering means touching every member by hand.
     */
    public final static int idA0 = 6;

    /**
     * The trailing digit, not the letter, picks the series. Suffix-1 capitals count from idA1 = 0
     * up to idW1 = 22, so idA1 and idA0 differ by six even though both carry the letter A.
     */
    public final static int idA1 = 0;

    public final static int idA2 = 10;

    public final static int idA3 = 9;

    public final static int idA4 = 1;

    public final static int idA5 = 11;

    public final static int idA6 = 3;

    /**
     * These capital suffix-7 values (idA7 = 23, idB7 = 24, idC7 = 25) continue the lowercase run
     * that ends at idz7 = 22, while idE7 further down restarts at 0. A value can't be read off its
     * neighbours in the file.
     */
    public final static int idA7 = 23;

    /**
     * Capital suffix-8 values climb by one from idA8 = 32 to idY8 = 56 and carry on the lowercase
     * series ida8 = 6 to idz8 = 31. Together those 51 constants cover 6 through 56 once each.
     */
    public final static int idA8 = 32;

    public final static int idB0 = 7;

    public final static int idB1 = 1;

    public final static int idB2 = 11;

    public final static int idB3 = 10;

    public final static int idB4 = 2;

    public final static int idB5 = 12;

    public final static int idB6 = 4;

    public final static int idB7 = 24;

    public final static int idB8 = 33;

    public final static int idC0 = 8;

    public final static int idC1 = 2;

    public final static int idC2 = 12;

    public final static int idC3 = 11;

    public final static int idC5 = 13;

    public final static int idC6 = 5;

    public final static int idC7 = 25;

    public final static int idC8 = 34;

    public final static int idD0 = 9;

    public final static int idD1 = 3;

    /**
     * Suffix-2 capitals go idA2 = 10, idB2 = 11, idC2 = 12 and then jump to idD2 = 15 and idE2 =
     * 16. No suffix-2 constant takes 13 or 14; those values belong to other groups, such as idC5 =
     * 13 and idD5 = 14.
     */
    public final static int idD2 = 15;

    public final static int idD3 = 12;

    public final static int idD5 = 14;

    public final static int idD6 = 6;

    public final static int idD8 = 35;

    /**
     * First constant with no trailing digit. idE = 0 through idP = 11 rise one per letter, and
     * idT, idW, idl and idv each restart at 0. Dozens of constants in the class equal 0, among
     * them idE, idE4, idE7 and idT. They are constant variables, so they may serve as case labels,
     * but a switch using two of them would fail to compile with a duplicate label.
     */
    public final static int idE = 0;

    public final static int idE0 = 10;

    public final static int idE1 = 4;

    public final static int idE2 = 16;

    public final static int idE3 = 13;

    /**
     * Suffix-4 capitals restart several times: idE4 = 0 to idI4 = 4, then idT4 = 0 to idX4 = 4,
     * then idZ4 = 0. Meanwhile idA4 = 1 and idB4 = 2 stand apart, so idA4 equals idF4 and idU4.
     */
    public final static int idE4 = 0;

    public final static int idE5 = 15;

    public final static int idE6 = 9;

    public final static int idE7 = 0;

    public final static int idE8 = 36;

    public final static int idF = 1;

    public final static int idF0 = 11;

    public final static int idF1 = 5;

    public final static int idF3 = 14;

    public final static int idF4 = 1;

    public final static int idF5 = 16;

    public final static int idF6 = 10;

    public final static int idF7 = 1;

    public final static int idF8 = 37;

    public final static int idG = 2;

    public final static int idG0 = 12;

    public final static int idG1 = 6;

    /**
     * Equal values occur inside one suffix group too: idG2, idI2 and idN2 are all 0, and idJ2 and
     * idO2 are both 1. Code comparing an unknown int against these names can't tell those pairs
     * apart.
     */
    public final static int idG2 = 0;

    public final static int idG3 = 15;

    public final static int idG4 = 2;

    public final static int idG5 = 17;

    public final static int idG7 = 2;

    public final static int idG8 = 38;

    public final static int idH = 3;

    public final static int idH0 = 13;

    public final static int idH1 = 7;

    public final static int idH3 = 16;

    public final static int idH4 = 3;

    public final static int idH5 = 18;

    public final static int idH7 = 3;

    public final static int idH8 = 39;

    public final static int idI = 4;

    public final static int idI0 = 14;

    public final static int idI1 = 8;

    public final static int idI2 = 0;

    /**
     * The suffix-3 run steps from idH3 = 16 straight to idI3 = 19 and idJ3 = 20, and no suffix-3
     * constant anywhere holds 17 or 18.
     */
    public final static int idI3 = 19;

    public final static int idI4 = 4;

    public final static int idI5 = 19;

    public final static int idI7 = 4;

    public final static int idI8 = 40;

    public final static int idJ = 5;

    public final static int idJ0 = 15;

    public final static int idJ1 = 9;

    public final static int idJ2 = 1;

    public final static int idJ3 = 20;

    public final static int idJ5 = 20;

    /**
     * idJ6 = 0 through idQ6 = 7 rise one per letter and overlap the earlier run idA6 = 3 to idD6 =
     * 6. As a result idA6 and idM6 are both 3, and idD6 and idP6 are both 6.
     */
    public final static int idJ6 = 0;

    public final static int idJ7 = 5;

    public final static int idJ8 = 41;

    public final static int idK = 6;

    public final static int idK0 = 16;

    public final static int idK1 = 10;

    public final static int idK5 = 21;

    public final static int idK6 = 1;

    public final static int idK7 = 6;

    public final static int idK8 = 42;

    public final static int idL = 7;

    public final static int idL0 = 17;

    public final static int idL1 = 11;

    public final static int idL3 = 0;

    public final static int idL5 = 22;

    public final static int idL6 = 2;

    public final static int idL7 = 7;

    public final static int idL8 = 43;

    public final static int idM = 8;

    public final static int idM0 = 18;

    public final static int idM1 = 12;

    public final static int idM3 = 1;

    public final static int idM5 = 23;

    public final static int idM6 = 3;

    public final static int idM7 = 8;

    public final static int idM8 = 44;

    public final static int idN = 9;

    public final static int idN0 = 19;

    public final static int idN1 = 13;

    public final static int idN2 = 0;

    public final static int idN3 = 2;

    public final static int idN5 = 24;

    public final static int idN6 = 4;

    public final static int idN7 = 9;

    public final static int idN8 = 45;

    public final static int idO = 10;

    public final static int idO0 = 20;

    public final static int idO1 = 14;

    public final static int idO2 = 1;

    public final static int idO5 = 25;

    public final static int idO6 = 5;

    public final static int idO7 = 10;

    public final static int idO8 = 46;

    public final static int idP = 11;

    public final static int idP0 = 21;

    public final static int idP1 = 15;

    public final static int idP2 = 2;

    public final static int idP3 = 1;

    public final static int idP5 = 26;

    public final static int idP6 = 6;

    /**
     * The suffix-7 run from idE7 = 0 steps by one up to idO7 = 10, then by two: idP7 = 12 and idQ7
     * = 14. No capital suffix-7 constant holds 11 or 13.
     */
    public final static int idP7 = 12;

    public final static int idP8 = 47;

    public final static int idQ0 = 22;

    public final static int idQ1 = 16;

    public final static int idQ3 = 2;

    public final static int idQ5 = 27;

    public final static int idQ6 = 7;

    public final static int idQ7 = 14;

    public final static int idQ8 = 48;

    public final static int idR0 = 23;

    public final static int idR1 = 17;

    public final static int idR3 = 3;

    /**
     * Suffix-5 capitals climb from idA5 = 11 to idQ5 = 27, then resume at idR5 = 30 and end at
     * idV5 = 34, so the run skips 28 and 29.
     */
    public final static int idR5 = 30;

    public final static int idR8 = 49;

    public final static int idS0 = 24;

    public final static int idS1 = 18;

    public final static int idS3 = 4;

    public final static int idS5 = 31;

    /**
     * idS7 and idU7 are both 0, and idV7 = 1 through idZ7 = 5 follow from there. These values
     * overlap idE7 = 0 to idJ7 = 5 exactly.
     */
    public final static int idS7 = 0;

    public final static int idS8 = 50;

    /**
     * idT = 0 and idU = 1 form a short series, and idW = 0, idX = 1, idY = 2, idZ = 3 form another
     * right after. That is why idT equals idW and idU equals idX.
     */
    public final static int idT = 0;

    public final static int idT0 = 25;

    public final static int idT1 = 19;

    public final static int idT3 = 6;

    public final static int idT4 = 0;

    public final static int idT5 = 32;

    public final static int idT8 = 51;

    public final static int idU = 1;

    public final static int idU0 = 26;

    public final static int idU1 = 20;

    public final static int idU3 = 7;

    public final static int idU4 = 1;

    public final static int idU5 = 33;

    public final static int idU7 = 0;

    public final static int idU8 = 52;

    public final static int idV0 = 27;

    public final static int idV1 = 21;

    public final static int idV3 = 8;

    public final static int idV4 = 2;

    public final static int idV5 = 34;

    public final static int idV7 = 1;

    public final static int idV8 = 53;

    public final static int idW = 0;

    public final static int idW0 = 28;

    public final static int idW1 = 22;

    public final static int idW3 = 9;

    public final static int idW4 = 3;

    public final static int idW7 = 2;

    public final static int idW8 = 54;

    public final static int idX = 1;

    public final static int idX0 = 29;

    public final static int idX4 = 4;

    public final static int idX7 = 3;

    public final static int idX8 = 55;

    public final static int idY = 2;

    public final static int idY0 = 30;

    public final static int idY1 = 0;

    public final static int idY3 = 0;

    public final static int idY7 = 4;

    public final static int idY8 = 56;

    public final static int idZ = 3;

    public final static int idZ0 = 31;

    public final static int idZ1 = 1;

    public final static int idZ3 = 1;

    public final static int idZ4 = 0;

    public final static int idZ6 = 0;

    public final static int idZ7 = 5;

    /**
     * idZ8 = 59 follows idY8 = 56, and no constant in the class has the value 57 or 58. ida9 = 60
     * then picks up the count.
     */
    public final static int idZ8 = 59;

    /**
     * Lowercase suffix-0 constants run ida0 = 4 to idq0 = 20, while idu0 = 0 to idz0 = 5 form a
     * separate run. So ida0 and idy0 are both 4, and idb0 and idz0 are both 5.
     */
    public final static int ida0 = 4;

    /**
     * ida1 = 32 up to idf1 = 37 rise by one, idg1 = 39 skips 38, and idh1 = 40 and idi1 = 41 go on
     * from there. idk1 = 0 later begins an unrelated series.
     */
    public final static int ida1 = 32;

    /**
     * Lowercase suffix-4 constants run ida4 = 2 to idh4 = 9, then restart at idk4 = 0 to idm4 = 2.
     * Shorter restarts follow at idp4, ids4, idv4 and idz4, all 0, so ida4 and idm4 share the
     * value 2.
     */
    public final static int ida4 = 2;

    /**
     * ida5 = 1 through idm5 = 13 overlap the idp5 series shifted by one letter: ida5 and idq5 are
     * both 1, and idm5 equals idC5 at 13.
     */
    public final static int ida5 = 1;

    public final static int ida7 = 1;

    /**
     * Opening value of the lowercase suffix-8 series: ida8 = 6, idb8 = 7, and so on one per letter
     * to idz8 = 31, which idA8 = 32 continues.
     */
    public final static int ida8 = 6;

    /**
     * ida9 = 60 through idg9 = 66 hold the largest values of any int field here. idi9 = 0, idj9 =
     * 1 and idk9 = 2 restart low.
     */
    public final static int ida9 = 60;

    public final static int idb0 = 5;

    public final static int idb1 = 33;

    public final static int idb4 = 3;

    public final static int idb5 = 2;

    public final static int idb7 = 2;

    public final static int idb8 = 7;

    public final static int idb9 = 61;

    public final static int idc0 = 6;

    public final static int idc1 = 34;

    public final static int idc4 = 4;

    public final static int idc5 = 3;

    public final static int idc6 = 0;

    public final static int idc8 = 8;

    public final static int idc9 = 62;

    public final static int idd0 = 7;

    public final static int idd1 = 35;

    public final static int idd4 = 5;

    public final static int idd5 = 4;

    /**
     * idd7 = 0 through idz7 = 22 rise one per letter and lead into idA7 = 23, idB7 = 24, idC7 =
     * 25, covering 0 to 25 once each. ida7 = 1 and idb7 = 2 repeat values from that run.
     */
    public final static int idd7 = 0;

    public final static int idd8 = 9;

    public final static int idd9 = 63;

    public final static int ide0 = 8;

    public final static int ide1 = 36;

    public final static int ide4 = 6;

    public final static int ide5 = 5;

    public final static int ide7 = 1;

    public final static int ide8 = 10;

    public final static int ide9 = 64;

    public final static int idf0 = 9;

    public final static int idf1 = 37;

    public final static int idf4 = 7;

    public final static int idf5 = 6;

    public final static int idf7 = 2;

    public final static int idf8 = 11;

    public final static int idf9 = 65;

    public final static int idg0 = 10;

    public final static int idg1 = 39;

    public final static int idg4 = 8;

    public final static int idg5 = 7;

    public final static int idg7 = 3;

    public final static int idg8 = 12;

    public final static int idg9 = 66;

    public final static int idh0 = 11;

    public final static int idh1 = 40;

    public final static int idh3 = 0;

    public final static int idh4 = 9;

    public final static int idh5 = 8;

    public final static int idh6 = 0;

    public final static int idh7 = 4;

    public final static int idh8 = 13;

    public final static int idi0 = 12;

    public final static int idi1 = 41;

    public final static int idi3 = 1;

    public final static int idi5 = 9;

    public final static int idi7 = 5;

    public final static int idi8 = 14;

    public final static int idi9 = 0;

    public final static int idj0 = 13;

    public final static int idj3 = 2;

    public final static int idj5 = 10;

    public final static int idj6 = 0;

    public final static int idj7 = 6;

    public final static int idj8 = 15;

    public final static int idj9 = 1;

    public final static int idk0 = 14;

    /**
     * idk1 = 0 to idq1 = 6 count by one, then idt1 = 0, idu1 = 1, idw1 = 0, idx1 = 1, idy1 = 2
     * restart twice. idk1, idt1 and idw1 all hold 0.
     */
    public final static int idk1 = 0;

    public final static int idk3 = 3;

    public final static int idk4 = 0;

    public final static int idk5 = 11;

    public final static int idk7 = 7;

    public final static int idk8 = 16;

    public final static int idk9 = 2;

    /**
     * idl = 0 to ids = 7 rise one per letter, then idv = 0, idw = 1, idx = 2 restart. This gives
     * idl, idv, idT, idW and idE the same value.
     */
    public final static int idl = 0;

    public final static int idl0 = 15;

    public final static int idl1 = 1;

    public final static int idl4 = 1;

    public final static int idl5 = 12;

    public final static int idl7 = 8;

    public final static int idl8 = 17;

    public final static int idm = 1;

    public final static int idm0 = 16;

    public final static int idm1 = 2;

    public final static int idm4 = 2;

    public final static int idm5 = 13;

    /**
     * Lowercase suffix-6 values restart often: idc6, idh6 and idj6 are each 0 on their own, and
     * idm6 = 0 to idv6 = 9 is the longest run. idx6 = 0, idy6 = 1, idz6 = 2 start over again.
     */
    public final static int idm6 = 0;

    public final static int idm7 = 9;

    public final static int idm8 = 18;

    public final static int idn = 2;

    public final static int idn0 = 17;

    public final static int idn1 = 3;

    public final static int idn2 = 0;

    public final static int idn3 = 0;

    public final static int idn6 = 1;

    public final static int idn7 = 10;

    public final static int idn8 = 19;

    public final static int ido = 3;

    public final static int ido0 = 18;

    public final static int ido1 = 4;

    public final static int ido2 = 1;

    public final static int ido3 = 1;

    public final static int ido6 = 2;

    public final static int ido7 = 11;

    public final static int ido8 = 20;

    public final static int idp = 4;

    public final static int idp0 = 19;

    public final static int idp1 = 5;

    public final static int idp3 = 2;

    public final static int idp4 = 0;

    /**
     * idp5 = 0 starts a run that reaches idz5 = 10. Reading idp5 through idz5 and then idA5
     * through idQ5 gives every value from 0 to 27 exactly once.
     */
    public final static int idp5 = 0;

    public final static int idp6 = 3;

    public final static int idp7 = 12;

    public final static int idp8 = 21;

    public final static int idq = 5;

    public final static int idq0 = 20;

    public final static int idq1 = 6;

    /**
     * idq2 = 0 to idz2 = 9 lead straight into idA2 = 10, idB2 = 11, idC2 = 12. idn2 and idq2 are
     * both 0, and ido2 and idr2 are both 1.
     */
    public final static int idq2 = 0;

    public final static int idq4 = 1;

    public final static int idq5 = 1;

    public final static int idq6 = 4;

    public final static int idq7 = 13;

    public final static int idq8 = 22;

    public final static int idr = 6;

    public final static int idr2 = 1;

    /**
     * idr3 = 0 to idz3 = 8 form the longest lowercase suffix-3 run. idh3, idn3 and idr3 all equal
     * 0, as do idL3 and idY3.
     */
    public final static int idr3 = 0;

    public final static int idr5 = 2;

    public final static int idr6 = 5;

    public final static int idr7 = 14;

    public final static int idr8 = 23;

    public final static int ids = 7;

    public final static int ids2 = 2;

    public final static int ids3 = 1;

    public final static int ids4 = 0;

    public final static int ids5 = 3;

    public final static int ids6 = 6;

    public final static int ids7 = 15;

    public final static int ids8 = 24;

    public final static int idt1 = 0;

    public final static int idt2 = 3;

    public final static int idt3 = 2;

    public final static int idt4 = 1;

    public final static int idt5 = 4;

    public final static int idt6 = 7;

    public final static int idt7 = 16;

    public final static int idt8 = 25;

    public final static int idu0 = 0;

    public final static int idu1 = 1;

    public final static int idu2 = 4;

    public final static int idu3 = 3;

    public final static int idu5 = 5;

    public final static int idu6 = 8;

    public final static int idu7 = 17;

    public final static int idu8 = 26;

    public final static int idv = 0;

    public final static int idv0 = 1;

    public final static int idv2 = 5;

    public final static int idv3 = 4;

    public final static int idv4 = 0;

    public final static int idv5 = 6;

    public final static int idv6 = 9;

    public final static int idv7 = 18;

    public final static int idv8 = 27;

    public final static int idw = 1;

    public final static int idw0 = 2;

    public final static int idw1 = 0;

    public final static int idw2 = 6;

    public final static int idw3 = 5;

    public final static int idw4 = 1;

    public final static int idw5 = 7;

    public final static int idw7 = 19;

    public final static int idw8 = 28;

    public final static int idx = 2;

    public final static int idx0 = 3;

    public final static int idx1 = 1;

    public final static int idx2 = 7;

    public final static int idx3 = 6;

    public final static int idx4 = 2;

    public final static int idx5 = 8;

    public final static int idx6 = 0;

    public final static int idx7 = 20;

    public final static int idx8 = 29;

    public final static int idy0 = 4;

    public final static int idy1 = 2;

    public final static int idy2 = 8;

    public final static int idy3 = 7;

    public final static int idy5 = 9;

    public final static int idy6 = 1;

    public final static int idy7 = 21;

    public final static int idy8 = 30;

    public final static int idz0 = 5;

    public final static int idz2 = 9;

    public final static int idz3 = 8;

    public final static int idz4 = 0;

    public final static int idz5 = 10;

    public final static int idz6 = 2;

    public final static int idz7 = 22;

    public final static int idz8 = 31;
    /**
     * Each field from here on is an int array created by the static initializer. final fixes which
     * array the field names but not its elements, so a write such as idsa[0] = 1 changes what
     * every reader sees while the class stays loaded. idsa holds 29 values: indexes 0 to 28 are
     * valid, and 29 throws ArrayIndexOutOfBoundsException.
     */
    public final static int[] idsa = new int[]{
            2130968661,
            2130968668,
            2130968669,
            2130968904,
            2130968905,
            2130968906,
            2130968907,
            2130968908,
            2130968909,
            2130968948,
            2130968971,
            2130968972,
            2130969007,
            2130969130,
            2130969137,
            2130969145,
            2130969146,
            2130969150,
            2130969171,
            2130969206,
            2130969353,
            2130969510,
            2130969569,
            2130969578,
            2130969579,
            2130970071,
            2130970075,
            2130970219,
            2130970232
    };
    /**
     * Single element, so idsb[0] is the only valid access. The same value opens idsh2, idsd3 and
     * idso5.
     */
    public final static int[] idsb = new int[]{
            16842931
    };
    /**
     * Single element whose value also appears in idss0, idsc2, idsd2, idsf2, idsT7 and idsm9.
     */
    public final static int[] idsc = new int[]{
            16843071
    };
    /**
     * Zero elements: length is 0, a for-each loop over it runs no times, and any index, even 0,
     * throws ArrayIndexOutOfBoundsException.
     */
    public final static int[] idsd = new int[]{
    };
    /**
     * Six values. Five of them (2130968661, 2130968668, 2130969130, 2130970075, 2130970232) also
     * appear in idsa, while 2130968825 appears only here among those two.
     */
    public final static int[] idse = new int[]{
            2130968661,
            2130968668,
            2130968825,
            2130969130,
            2130970075,
            2130970232
    };
    public final static int[] idsf = new int[]{
            2130969031,
            2130969177
    };
    /**
     * Values fall in two bands, from 16842752 to 16844359 and from 2130968581 to 2130970328.
     * Because each array is ascending, any lower-band values come first, as the single 16842994
     * does here ahead of seven upper-band ones. Every value fits in an int, whose limit is
     * 2147483647, so no literal needs a long suffix.
     */
    public final static int[] idsg = new int[]{
            16842994,
            2130968730,
            2130968731,
            2130969341,
            2130969342,
            2130969505,
            2130970004,
            2130970018
    };
    /**
     * Same six values in the same order as idsT6, but a separate array object. So idsh == idsT6 is
     * false, java.util.Arrays.equals(idsh, idsT6) is true, and a write to one leaves the other
     * unchanged.
     */
    public final static int[] idsh = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * Two values; the second, 16843161, is also the first of idsj and the only element of idsU6.
     */
    public final static int[] idsi = new int[]{
            16842960,
            16843161
    };
    public final static int[] idsj = new int[]{
            16843161,
            16843849,
            16843850,
            16843851
    };
    /**
     * Eight values: three from the lower band at indexes 0 to 2, then five from the upper band at
     * 3 to 7.
     */
    public final static int[] idsk = new int[]{
            16842964,
            16843919,
            16844096,
            2130969007,
            2130969032,
            2130969331,
            2130969332,
            2130970059
    };
    /**
     * Four values that aren't contiguous: 2130970053, 2130970054, then 2130970056 and 2130970057.
     * 2130970055 is absent here but appears in idsi4.
     */
    public final static int[] idst = new int[]{
            2130970053,
            2130970054,
            2130970056,
            2130970057
    };
    /**
     * Three consecutive values, 2130969326 to 2130969328, at indexes 0 to 2.
     */
    public final static int[] idsu = new int[]{
            2130969326,
            2130969327,
            2130969328
    };
    public final static int[] idsy = new int[]{
            16843033,
            2130970042,
            2130970217,
            2130970218
    };
    /**
     * One lower-band value followed by three consecutive upper-band ones, 2130970212 to
     * 2130970214.
     */
    public final static int[] idsz = new int[]{
            16843074,
            2130970212,
            2130970213,
            2130970214
    };
    /**
     * All seven values lie in the lower band. 16842804 at index 0 also opens idsB, idst0, idsy4,
     * idsh9 and idsm9.
     */
    public final static int[] idsA = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    /**
     * 22 values: 16842804, then 21 upper-band ones. Its last four, 2130969108, 2130969117,
     * 2130970121 and 2130970177, are also the last four of idsD7.
     */
    public final static int[] idsB = new int[]{
            16842804,
            2130968653,
            2130968654,
            2130968655,
            2130968656,
            2130968657,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130969011,
            2130969074,
            2130969108,
            2130969117,
            2130969234,
            2130969334,
            2130970121,
            2130970177
    };
    /**
     * The longest array here, with 127 values at indexes 0 to 126. Two lower-band values come
     * first, then 125 upper-band ones, with long consecutive stretches such as 2130968581 to
     * 2130968593.
     */
    public final static int[] idsC = new int[]{
            16842839,
            16842926,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968611,
            2130968612,
            2130968613,
            2130968621,
            2130968625,
            2130968626,
            2130968627,
            2130968628,
            2130968652,
            2130968702,
            2130968723,
            2130968724,
            2130968725,
            2130968726,
            2130968727,
            2130968733,
            2130968734,
            2130968768,
            2130968778,
            2130968838,
            2130968839,
            2130968840,
            2130968842,
            2130968843,
            2130968844,
            2130968845,
            2130968862,
            2130968864,
            2130968875,
            2130968919,
            2130968968,
            2130968969,
            2130968970,
            2130968977,
            2130968982,
            2130969000,
            2130969001,
            2130969004,
            2130969005,
            2130969006,
            2130969145,
            2130969163,
            2130969337,
            2130969338,
            2130969339,
            2130969340,
            2130969343,
            2130969344,
            2130969345,
            2130969346,
            2130969347,
            2130969348,
            2130969349,
            2130969350,
            2130969351,
            2130969537,
            2130969538,
            2130969539,
            2130969568,
            2130969570,
            2130969586,
            2130969588,
            2130969589,
            2130969590,
            2130969957,
            2130969960,
            2130969961,
            2130969962,
            2130970029,
            2130970030,
            2130970084,
            2130970144,
            2130970146,
            2130970147,
            2130970148,
            2130970150,
            2130970151,
            2130970152,
            2130970153,
            2130970165,
            2130970166,
            2130970234,
            2130970235,
            2130970237,
            2130970238,
            2130970298,
            2130970312,
            2130970313,
            2130970314,
            2130970315,
            2130970316,
            2130970317,
            2130970318,
            2130970319,
            2130970320,
            2130970321
    };
    public final static int[] idsD = new int[]{
            2130968662,
            2130968672,
            2130968673,
            2130968675,
            2130968676,
            2130968677,
            2130969147,
            2130969148,
            2130969421,
            2130969517,
            2130970296,
            2130970297
    };
    public final static int[] idsQ = new int[]{
            16843065,
            2130969135,
            2130969172,
            2130969455,
            2130969993,
            2130969995,
            2130970247,
            2130970250,
            2130970252
    };
    /**
     * Twelve values. The last three, 2130969530, 2130969532 and 2130969533, also sit together in
     * idsV and idsV2.
     */
    public final static int[] idsR = new int[]{
            2130968670,
            2130969007,
            2130969049,
            2130969050,
            2130969051,
            2130969052,
            2130969053,
            2130969138,
            2130969509,
            2130969530,
            2130969532,
            2130969533
    };
    public final static int[] idsS = new int[]{
            16843072,
            2130969200
    };
    /**
     * 22 values. Indexes 13 to 19 hold exactly the seven values of idsV2 in the same order, and
     * the pair 2130969966, 2130969969 ends it.
     */
    public final static int[] idsV = new int[]{
            16843039,
            16843040,
            16843840,
            2130968670,
            2130968689,
            2130968690,
            2130968691,
            2130968692,
            2130968693,
            2130968695,
            2130968696,
            2130968697,
            2130969123,
            2130969378,
            2130969379,
            2130969380,
            2130969530,
            2130969532,
            2130969533,
            2130969536,
            2130969966,
            2130969969
    };
    public final static int[] idsr0 = new int[]{
            2130968632
    };
    /**
     * Thirteen values: two lower-band, then two upper-band groups. Every value in the second
     * group, 2130968910 to 2130968916, is also in idsw6, which adds 2130968912 and 2130968915.
     */
    public final static int[] idss0 = new int[]{
            16843071,
            16843072,
            2130968745,
            2130968746,
            2130968747,
            2130968749,
            2130968750,
            2130968751,
            2130968910,
            2130968911,
            2130968913,
            2130968914,
            2130968916
    };
    /**
     * 42 values: seven lower-band ones at indexes 0 to 6, then 35 upper-band ones from index 7 on.
     */
    public final static int[] idst0 = new int[]{
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968771,
            2130968772,
            2130968776,
            2130968777,
            2130968779,
            2130968780,
            2130968781,
            2130968783,
            2130968784,
            2130968785,
            2130968786,
            2130968787,
            2130968788,
            2130968789,
            2130968794,
            2130968795,
            2130968796,
            2130968798,
            2130968818,
            2130968819,
            2130968820,
            2130968821,
            2130968822,
            2130968823,
            2130968824,
            2130969021,
            2130969136,
            2130969151,
            2130969155,
            2130969604,
            2130969966,
            2130969969,
            2130970001,
            2130970167,
            2130970184
    };
    /**
     * Seven values. idsK3 shares 2130969963 and 2130970020 with it, but its 2130968769 is not
     * here.
     */
    public final static int[] idsj1 = new int[]{
            2130968770,
            2130968790,
            2130968791,
            2130968792,
            2130969963,
            2130970019,
            2130970020
    };
    public final static int[] idsr1 = new int[]{
            2130969173,
            2130969175,
            2130969176
    };
    public final static int[] idss1 = new int[]{
            2130968814,
            2130968817
    };
    public final static int[] idsv1 = new int[]{
            2130968815,
            2130969409,
            2130969964
    };
    /**
     * 23 upper-band values, including the run 2130969034 to 2130969041 at indexes 4 to 11.
     */
    public final static int[] idsz1 = new int[]{
            2130968829,
            2130968830,
            2130968831,
            2130968917,
            2130969034,
            2130969035,
            2130969036,
            2130969037,
            2130969038,
            2130969039,
            2130969040,
            2130969041,
            2130969048,
            2130969119,
            2130969425,
            2130969945,
            2130969947,
            2130970060,
            2130970219,
            2130970221,
            2130970222,
            2130970229,
            2130970233
    };
    public final static int[] idsX1 = new int[]{
            2130969249,
            2130969250
    };
    public final static int[] idsa2 = new int[]{
            16843173,
            16843551,
            16844359,
            2130968633,
            2130969230
    };
    public final static int[] idsb2 = new int[]{
            16843015,
            2130968728,
            2130968735,
            2130968736
    };
    /**
     * 124 values. idsf2 shares most of them but lacks six (2130969272, 2130969295, 2130969580,
     * 2130969581, 2130970255, 2130970303) and adds four (16843189, 16843190, 2130968895,
     * 2130968966), which gives its 122.
     */
    public final static int[] idsc2 = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968640,
            2130968641,
            2130968684,
            2130968685,
            2130968686,
            2130968764,
            2130968899,
            2130968900,
            2130968987,
            2130969088,
            2130969089,
            2130969090,
            2130969091,
            2130969092,
            2130969093,
            2130969094,
            2130969095,
            2130969096,
            2130969097,
            2130969098,
            2130969099,
            2130969100,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969126,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969280,
            2130969281,
            2130969282,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969301,
            2130969302,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969316,
            2130969330,
            2130969499,
            2130969500,
            2130969545,
            2130969552,
            2130969561,
            2130969580,
            2130969581,
            2130969582,
            2130970255,
            2130970257,
            2130970259,
            2130970303
    };
    /**
     * 115 values, sharing a long middle stretch with idsc2 and idsf2. Unlike those two, its
     * largest value is 2130969330, so nothing above that appears.
     */
    public final static int[] idsd2 = new int[]{
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130968684,
            2130968685,
            2130968686,
            2130968764,
            2130968802,
            2130968803,
            2130968804,
            2130968805,
            2130968806,
            2130968896,
            2130968899,
            2130968900,
            2130969088,
            2130969089,
            2130969090,
            2130969091,
            2130969092,
            2130969093,
            2130969094,
            2130969095,
            2130969096,
            2130969097,
            2130969098,
            2130969099,
            2130969100,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969126,
            2130969242,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969280,
            2130969281,
            2130969282,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969301,
            2130969302,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969316,
            2130969321,
            2130969330
    };
    public final static int[] idse2 = new int[]{
            2130968902,
            2130969557
    };
    public final static int[] idsf2 = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968640,
            2130968641,
            2130968684,
            2130968685,
            2130968686,
            2130968764,
            2130968895,
            2130968899,
            2130968900,
            2130968966,
            2130968987,
            2130969088,
            2130969089,
            2130969090,
            2130969091,
            2130969092,
            2130969093,
            2130969094,
            2130969095,
            2130969096,
            2130969097,
            2130969098,
            2130969099,
            2130969100,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969126,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969280,
            2130969281,
            2130969282,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969301,
            2130969302,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969316,
            2130969330,
            2130969499,
            2130969500,
            2130969545,
            2130969552,
            2130969561,
            2130969582,
            2130970257,
            2130970259
    };
    /**
     * Two values; one element more or less shifts every later index, so any index constant paired
     * with an array has to change with it.
     */
    public final static int[] idsg2 = new int[]{
            2130969229,
            2130970058
    };
    public final static int[] idsh2 = new int[]{
            16842931,
            2130969246,
            2130969247,
            2130969248,
            2130969300,
            2130969314,
            2130969315
    };
    public final static int[] idsi2 = new int[]{
            2130968650,
            2130968942,
            2130968943,
            2130968944,
            2130968945,
            2130968946,
            2130968947,
            2130968949,
            2130968950,
            2130968951,
            2130969450
    };
    public final static int[] idsj2 = new int[]{
            2130968648,
            2130968649,
            2130968679,
            2130968837,
            2130968992,
            2130969122,
            2130970028,
            2130970192
    };
    /**
     * Single element, 2130969007, which also appears in several other arrays, including idsa,
     * idsk, idsR, idsl2 and idsI6.
     */
    public final static int[] idsk2 = new int[]{
            2130969007
    };
    public final static int[] idsl2 = new int[]{
            2130968828,
            2130969007,
            2130969042,
            2130969136,
            2130970001,
            2130970014
    };
    /**
     * Two values; idsF2 holds only the first of them, 2130968687.
     */
    public final static int[] idsm2 = new int[]{
            2130968687,
            2130968688
    };
    public final static int[] idsp2 = new int[]{
            16842766,
            2130968670,
            2130968671,
            2130968701,
            2130969007,
            2130969021,
            2130969054,
            2130969055,
            2130969136,
            2130969149,
            2130969423,
            2130969576,
            2130969604,
            2130969966,
            2130969969,
            2130970001,
            2130970288
    };
    public final static int[] idsF2 = new int[]{
            2130968687
    };
    public final static int[] idsH2 = new int[]{
            2130969217,
            2130969335
    };
    /**
     * Seven consecutive values, 2130969109 to 2130969115, at indexes 0 to 6.
     */
    public final static int[] idsK2 = new int[]{
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115
    };
    public final static int[] idsL2 = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969107,
            2130969116,
            2130969117,
            2130969118,
            2130970264
    };
    public final static int[] idsM2 = new int[]{
            16843017,
            16843264,
            2130969120
    };
    /**
     * Three values; idsR2 holds the first and last of them without 16842960.
     */
    public final static int[] idsQ2 = new int[]{
            16842755,
            16842960,
            16842961
    };
    public final static int[] idsR2 = new int[]{
            16842755,
            16842961
    };
    public final static int[] idsS2 = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    public final static int[] idsT2 = new int[]{
            16843173,
            16844052
    };
    public final static int[] idsU2 = new int[]{
            2130968635,
            2130968698,
            2130968721,
            2130968918,
            2130968939,
            2130969164,
            2130969165,
            2130969166,
            2130969169,
            2130969528,
            2130969606,
            2130969608,
            2130969612,
            2130970305
    };
    /**
     * Seven values, identical in order to indexes 13 to 19 of idsV, yet a distinct array object.
     */
    public final static int[] idsV2 = new int[]{
            2130969378,
            2130969379,
            2130969380,
            2130969530,
            2130969532,
            2130969533,
            2130969536
    };
    public final static int[] idsW2 = new int[]{
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968941,
            2130969121,
            2130969499,
            2130969501,
            2130970255,
            2130970257,
            2130970259
    };
    /**
     * 21 values. The first 16 equal those of idsZ2, and the last five, 2130970307 to 2130970311,
     * sit one higher than idsZ2's tail, 2130970306 to 2130970310.
     */
    public final static int[] idsX2 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968941,
            2130969121,
            2130969499,
            2130969501,
            2130970257,
            2130970259,
            2130970307,
            2130970308,
            2130970309,
            2130970310,
            2130970311
    };
    public final static int[] idsY2 = new int[]{
            2130968941,
            2130968987,
            2130969121,
            2130969227,
            2130969501,
            2130969545,
            2130969547,
            2130969548,
            2130969549,
            2130969550,
            2130970022,
            2130970257
    };
    /**
     * Same length as idsX2 with the same first 16 values; only the tail differs, starting at
     * 2130970306 instead of 2130970307.
     */
    public final static int[] idsZ2 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968941,
            2130969121,
            2130969499,
            2130969501,
            2130970257,
            2130970259,
            2130970306,
            2130970307,
            2130970308,
            2130970309,
            2130970310
    };
    public final static int[] idsa3 = new int[]{
            2130969121,
            2130969501,
            2130969502,
            2130969503,
            2130969519,
            2130969521,
            2130969522,
            2130970261,
            2130970262,
            2130970263,
            2130970300,
            2130970301,
            2130970302
    };
    /**
     * 76 values sharing the lower-band prefix pattern of idsc2 and idsd2, but without 2130969288.
     * It ends with four values, 2130969422 to 2130969458, not found in those arrays.
     */
    public final static int[] idsb3 = new int[]{
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968684,
            2130968685,
            2130968686,
            2130968764,
            2130968899,
            2130968900,
            2130969126,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969280,
            2130969281,
            2130969282,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969301,
            2130969302,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969316,
            2130969330,
            2130969422,
            2130969427,
            2130969454,
            2130969458
    };
    public final static int[] idsc3 = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968972,
            2130968980,
            2130969447,
            2130969999
    };
    public final static int[] idsd3 = new int[]{
            16842931,
            16842996,
            16842997,
            16843137
    };
    public final static int[] idse3 = new int[]{
            2130969170,
            2130969174
    };
    public final static int[] idsf3 = new int[]{
            16843436,
            16843437
    };
    /**
     * Four consecutive values, 2130968663 to 2130968666.
     */
    public final static int[] idsg3 = new int[]{
            2130968663,
            2130968664,
            2130968665,
            2130968666
    };
    /**
     * Six consecutive values, 2130969381 to 2130969386.
     */
    public final static int[] idsl3 = new int[]{
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386
    };
    public final static int[] idsm3 = new int[]{
            16843296,
            2130970016,
            2130970017
    };
    /**
     * 21 values. Its first three distinct entries 16842964, 2130968670 and 2130968671 are also all
     * of idsr9, and indexes 1 to 4 hold the run 16843191 to 16843194 that opens idsX3.
     */
    public final static int[] idsq3 = new int[]{
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968670,
            2130968671,
            2130968927,
            2130969007,
            2130969150,
            2130969152,
            2130969153,
            2130969154,
            2130969156,
            2130969157,
            2130969604,
            2130969966,
            2130969969,
            2130970063,
            2130970064
    };
    public final static int[] idsK3 = new int[]{
            2130968769,
            2130969963,
            2130970020
    };
    public final static int[] idsO3 = new int[]{
            16843277,
            2130968954,
            2130968955,
            2130968956,
            2130968957,
            2130969515,
            2130969587,
            2130970326,
            2130970327,
            2130970328
    };
    /**
     * Ten values; the first four, 16843191 to 16843194, repeat indexes 1 to 4 of idsq3.
     */
    public final static int[] idsX3 = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130969198,
            2130969210,
            2130969211,
            2130969218,
            2130969219,
            2130969223
    };
    public final static int[] idsi4 = new int[]{
            16843237,
            2130968748,
            2130968771,
            2130968773,
            2130968774,
            2130968775,
            2130968776,
            2130969604,
            2130969966,
            2130969969,
            2130970055,
            2130970063,
            2130970064
    };
    /**
     * Three values; idso4 drops the middle one, and idsX6 keeps only the last, 2130970290.
     */
    public final static int[] idsj4 = new int[]{
            2130968735,
            2130968763,
            2130970290
    };
    public final static int[] idsn4 = new int[]{
            2130968973,
            2130968978,
            2130968979,
            2130968981,
            2130969235
    };
    public final static int[] idso4 = new int[]{
            2130968735,
            2130970290
    };
    /**
     * The pair 2130969966, 2130969969 also sits side by side in idsV, idst0, idsp2, idsq3, idsi4,
     * idso5, idsw6 and idsT7.
     */
    public final static int[] idsr4 = new int[]{
            2130969966,
            2130969969
    };
    /**
     * Differs from idsy4 only at index 0: 16843958 here, 16842804 there. Indexes 1 and 2 hold the
     * same two values in both.
     */
    public final static int[] idsu4 = new int[]{
            16843958,
            16844159,
            2130969334
    };
    public final static int[] idsy4 = new int[]{
            16842804,
            16844159,
            2130969334
    };
    public final static int[] idsC4 = new int[]{
            2130968816,
            2130969228
    };
    public final static int[] idsD4 = new int[]{
            2130969354,
            2130969356,
            2130969509,
            2130970072,
            2130970220
    };
    public final static int[] idsJ4 = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    /**
     * 23 values: thirteen lower-band ones at indexes 0 to 12, then ten upper-band ones.
     */
    public final static int[] idsK4 = new int[]{
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968594,
            2130968614,
            2130968616,
            2130968634,
            2130968903,
            2130969156,
            2130969157,
            2130969518,
            2130969994,
            2130970240
    };
    public final static int[] idsL4 = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969575,
            2130970065
    };
    /**
     * Six consecutive values, 2130969469 to 2130969474.
     */
    public final static int[] idsM4 = new int[]{
            2130969469,
            2130969470,
            2130969471,
            2130969472,
            2130969473,
            2130969474
    };
    public final static int[] idsN4 = new int[]{
            2130968640,
            2130968641,
            2130968987,
            2130969498,
            2130969500,
            2130969545,
            2130969580,
            2130969581,
            2130969582,
            2130970257
    };
    public final static int[] idsO4 = new int[]{
            2130969520,
            2130969523
    };
    public final static int[] idsP4 = new int[]{
            2130968645,
            2130968940,
            2130969242,
            2130969476,
            2130969499,
            2130970002
    };
    public final static int[] idsQ4 = new int[]{
            2130968959,
            2130969243
    };
    /**
     * Three consecutive values, 2130970116 to 2130970118.
     */
    public final static int[] idsR4 = new int[]{
            2130970116,
            2130970117,
            2130970118
    };
    public final static int[] idsS4 = new int[]{
            16843093,
            16843097,
            16843173,
            2130969377,
            2130969966
    };
    public final static int[] idsY4 = new int[]{
            2130968670,
            2130969007,
            2130969196,
            2130969197,
            2130969202,
            2130969203,
            2130969207,
            2130969208,
            2130969209,
            2130969221,
            2130969222,
            2130969223,
            2130969233,
            2130969448
    };
    public final static int[] idsn5 = new int[]{
            2130969129,
            2130969205,
            2130969449,
            2130969530,
            2130969536
    };
    /**
     * 35 values: four lower-band ones at indexes 0 to 3, then 31 upper-band ones, with the run
     * 2130969209 to 2130969216 in the middle.
     */
    public final static int[] idso5 = new int[]{
            16842931,
            16842964,
            16842973,
            16843039,
            2130968704,
            2130968978,
            2130968979,
            2130968998,
            2130969007,
            2130969129,
            2130969197,
            2130969199,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969220,
            2130969223,
            2130969224,
            2130969448,
            2130969966,
            2130969969,
            2130970066,
            2130970067,
            2130970068,
            2130970069,
            2130970241
    };
    public final static int[] idsW5 = new int[]{
            2130968813,
            2130970114
    };
    public final static int[] idsX5 = new int[]{
            2130968651,
            2130968983,
            2130968985,
            2130968986,
            2130969333,
            2130969418,
            2130969426,
            2130969504,
            2130969513,
            2130969525,
            2130969605,
            2130970037,
            2130970038,
            2130970039,
            2130970040,
            2130970041,
            2130970242,
            2130970243,
            2130970244
    };
    public final static int[] idsY5 = new int[]{
            16843126,
            16843465,
            2130969527
    };
    public final static int[] idsZ5 = new int[]{
            2130970052
    };
    public final static int[] idsa6 = new int[]{
            16842972,
            16843551,
            2130969288,
            2130969499,
            2130970303
    };
    /**
     * Single element, 2130969409, also the middle value of idsv1.
     */
    public final static int[] idsb6 = new int[]{
            2130969409
    };
    public final static int[] idsd6 = new int[]{
            2130969456,
            2130970294
    };
    public final static int[] idse6 = new int[]{
            2130969529,
            2130969535
    };
    public final static int[] idsf6 = new int[]{
            16842948,
            16842987,
            16842993,
            2130969058,
            2130969059,
            2130969060,
            2130969070,
            2130969071,
            2130969244,
            2130969603,
            2130970027,
            2130970043
    };
    public final static int[] idsg6 = new int[]{
            2130969178
    };
    public final static int[] idsi6 = new int[]{
            2130968694
    };
    public final static int[] idsk6 = new int[]{
            16842970,
            16843039,
            16843296,
            16843364,
            2130968818,
            2130968894,
            2130968960,
            2130969124,
            2130969158,
            2130969241,
            2130969583,
            2130969584,
            2130969955,
            2130969956,
            2130970070,
            2130970079,
            2130970304
    };
    /**
     * Ten values from 2130968922 to 2130968932 except 2130968927, which appears in idsq3 instead.
     */
    public final static int[] idsl6 = new int[]{
            2130968922,
            2130968923,
            2130968924,
            2130968925,
            2130968926,
            2130968928,
            2130968929,
            2130968930,
            2130968931,
            2130968932
    };
    /**
     * Eleven values: the consecutive run 2130968910 to 2130968916 at indexes 0 to 6, then the pair
     * 2130969966, 2130969969 and the pair 2130970063, 2130970064.
     */
    public final static int[] idsw6 = new int[]{
            2130968910,
            2130968911,
            2130968912,
            2130968913,
            2130968914,
            2130968915,
            2130968916,
            2130969966,
            2130969969,
            2130970063,
            2130970064
    };
    public final static int[] idsG6 = new int[]{
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130969127,
            2130969128,
            2130969231,
            2130969232,
            2130970193,
            2130970195,
            2130970198,
            2130970204,
            2130970205,
            2130970209,
            2130970210,
            2130970211,
            2130970215,
            2130970247,
            2130970248,
            2130970249,
            2130970251
    };
    /**
     * Three consecutive values, 2130970024 to 2130970026.
     */
    public final static int[] idsH6 = new int[]{
            2130970024,
            2130970025,
            2130970026
    };
    public final static int[] idsI6 = new int[]{
            16843039,
            2130968615,
            2130968642,
            2130968667,
            2130968670,
            2130968671,
            2130969007,
            2130969419
    };
    public final static int[] idsR6 = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130969569
    };
    public final static int[] idsS6 = new int[]{
            16842960,
            2130968901
    };
    /**
     * Same six values as idsh, held in a separate array object, so changes to one are not seen
     * through the other.
     */
    public final static int[] idsT6 = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    public final static int[] idsU6 = new int[]{
            16843161
    };
    public final static int[] idsV6 = new int[]{
            2130968961
    };
    public final static int[] idsW6 = new int[]{
            16843044,
            16843045,
            16843074,
            2130970003,
            2130970036,
            2130970082,
            2130970083,
            2130970085,
            2130970206,
            2130970207,
            2130970208,
            2130970246,
            2130970253,
            2130970254
    };
    public final static int[] idsX6 = new int[]{
            2130970290
    };
    public final static int[] idsY6 = new int[]{
            16842754,
            16842994,
            16843087
    };
    /**
     * 26 values covering 2130970086 to 2130970113 except 2130970108 and 2130970110. An index past
     * 2130970107's position (21) therefore lands one or two entries beyond what simple counting
     * from the start would give.
     */
    public final static int[] idsc7 = new int[]{
            2130970086,
            2130970087,
            2130970088,
            2130970089,
            2130970090,
            2130970091,
            2130970092,
            2130970093,
            2130970094,
            2130970095,
            2130970096,
            2130970097,
            2130970098,
            2130970099,
            2130970100,
            2130970101,
            2130970102,
            2130970103,
            2130970104,
            2130970105,
            2130970106,
            2130970107,
            2130970109,
            2130970111,
            2130970112,
            2130970113
    };
    /**
     * Sixteen values: twelve lower-band, then the four upper-band values that also end idsB.
     */
    public final static int[] idsD7 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969108,
            2130969117,
            2130970121,
            2130970177
    };
    public final static int[] idsR7 = new int[]{
            2130970172
    };
    /**
     * 67 values: seven lower-band ones at indexes 0 to 6, then 60 upper-band ones ending with
     * 2130970076 to 2130970078.
     */
    public final static int[] idsT7 = new int[]{
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968710,
            2130968711,
            2130968712,
            2130968713,
            2130968714,
            2130968715,
            2130968716,
            2130968717,
            2130968718,
            2130968719,
            2130968720,
            2130968933,
            2130968934,
            2130968935,
            2130968936,
            2130968937,
            2130968938,
            2130969013,
            2130969014,
            2130969015,
            2130969016,
            2130969017,
            2130969018,
            2130969023,
            2130969024,
            2130969025,
            2130969026,
            2130969027,
            2130969028,
            2130969029,
            2130969033,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969540,
            2130969541,
            2130969542,
            2130969543,
            2130969544,
            2130969554,
            2130969555,
            2130969556,
            2130969572,
            2130969573,
            2130969574,
            2130969966,
            2130969969,
            2130970047,
            2130970048,
            2130970049,
            2130970050,
            2130970051,
            2130970076,
            2130970077,
            2130970078
    };
    public final static int[] idsh9 = new int[]{
            16842804,
            2130969019,
            2130969020
    };
    /**
     * 30 values; indexes 5 to 10 hold the consecutive run 2130968904 to 2130968909, which also
     * appears at indexes 3 to 8 of idsa.
     */
    public final static int[] idsl9 = new int[]{
            16842927,
            16843072,
            2130968729,
            2130968826,
            2130968827,
            2130968904,
            2130968905,
            2130968906,
            2130968907,
            2130968908,
            2130968909,
            2130969353,
            2130969355,
            2130969420,
            2130969448,
            2130969507,
            2130969508,
            2130969569,
            2130970071,
            2130970073,
            2130970074,
            2130970219,
            2130970223,
            2130970224,
            2130970225,
            2130970226,
            2130970227,
            2130970228,
            2130970230,
            2130970231
    };
    /**
     * Eight values: seven lower-band ones, then one upper-band value, 2130968670, at index 7.
     */
    public final static int[] idsm9 = new int[]{
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968670
    };
    public final static int[] idsn9 = new int[]{
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130970255
    };
    public final static int[] idso9 = new int[]{
            16842960,
            2130968658,
            2130968897,
            2130968898,
            2130969002,
            2130969243,
            2130969496,
            2130969545,
            2130970044,
            2130970256,
            2130970258
    };
    /**
     * Five values; the first, 2130968901, is also the second of idsS6.
     */
    public final static int[] idsp9 = new int[]{
            2130968901,
            2130969596,
            2130969597,
            2130969598,
            2130969599
    };
    public final static int[] idsq9 = new int[]{
            16842752,
            16842970,
            2130969531,
            2130969534,
            2130970190
    };
    public final static int[] idsr9 = new int[]{
            16842964,
            2130968670,
            2130968671
    };
    /**
     * Single element, 16842948, the same value that opens idsc2, idsd2, idsf2, idsb3 and idsf6.
     */
    public final static int[] idss9 = new int[]{
            16842948
    };
    /**
     * Last array in the class: three lower-band values, 16842960, 16842994 and 16842995, at
     * indexes 0 to 2.
     */
    public final static int[] idst9 = new int[]{
            16842960,
            16842994,
            16842995
    };
}
