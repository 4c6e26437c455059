/*
 * Holds fixed tables of integer attribute ids, one public static final int array per styleable,
 * for code elsewhere that reads values by their position in an array. Nothing here computes
 * anything: each field is filled once, in source order, when the class is first initialized, and
 * is shared by reference after that. Every array written out here lists its ids in strictly rising
 * numeric order with no repeats, and many ids recur across arrays at different positions. The last
 * field takes its array from another class instead of listing ids, so initializing this class also
 * initializes that one.
 */
package app.res;

// Attribute id arrays of the styleable resources.
public final class StyleableIds {

    /**
     * Twenty-nine ids, indices 0 to 28. Position is the contract: index 12 here means 0x7f0401d8,
     * but styleableK holds that same id at index 3, so an index worked out for one array must not
     * be used with another. Inserting an id anywhere but the end moves every later id up by one
     * and retargets each index past the insertion.
     */
    public static final int[] styleableA = { 0x7f040094,
            0x7f04009b, 0x7f04009c, 0x7f04016e,
            0x7f04016f, 0x7f040170, 0x7f040171,
            0x7f040172, 0x7f040173, 0x7f040199,
            0x7f0401b6, 0x7f0401b7, 0x7f0401d8,
            0x7f04024a, 0x7f040251, 0x7f040257,
            0x7f040258, 0x7f04025c, 0x7f040270,
            0x7f040288, 0x7f040303, 0x7f040375,
            0x7f0403af, 0x7f0403c1, 0x7f0403c2,
            0x7f040436, 0x7f04043a, 0x7f0404c2,
            0x7f0404cf
    };
    /**
     * A one-id array whose only valid index is 0. The same id also opens styleableUpperV,
     * styleableJ2 and styleableA1, but those are separate array objects, so an edit here does not
     * reach them.
     */
    public static final int[] styleableB = { 0x10100b3 };
    /**
     * Also a single id; 0x101013f is index 0 of styleableUpperB as well, but index 11 of
     * styleableUpperO, so its index depends on the array it is read through.
     */
    public static final int[] styleableC = { 0x101013f };
    /**
     * Empty, so a reader has no index to use; styleableN, styleableS0, styleableT0 and styleableU0
     * are empty too. Adding an id here would create index 0 rather than change an existing one.
     */
    public static final int[] styleableD = {};
    /**
     * Six ids, indices 0 to 5, and all of them but 0x7f040123 also appear in styleableA. Shared
     * ids do not share positions: 0x7f04043a is index 4 here and index 26 there, and 0x7f0404cf is
     * index 5 here and 28 there.
     */
    public static final int[] styleableE = { 0x7f040094,
            0x7f04009b, 0x7f040123, 0x7f04024a,
            0x7f04043a, 0x7f0404cf
    };
    public static final int[] styleableF = { 0x7f0401f4,
            0x7f040276
    };
    /**
     * Because each list rises numerically and every 0x0101-prefixed id is smaller than every
     * 0x7f04-prefixed one, the single 0x0101-prefixed id comes first, at index 0. The same holds
     * in every array that mixes the two groups.
     */
    public static final int[] styleableG = { 0x10100f2,
            0x7f0400d1, 0x7f0400d2, 0x7f0402f8,
            0x7f0402f9, 0x7f040370, 0x7f040403,
            0x7f040405
    };
    /**
     * Holds the same six ids in the same order as styleableK3. They are still two array objects,
     * so == between them is false and a change to an element of one is not seen through the other;
     * only an element-wise comparison such as Arrays.equals finds them equal.
     */
    public static final int[] styleableH = { 0x101011c,
            0x1010194, 0x1010195, 0x1010196,
            0x101030c, 0x101030d
    };
    /**
     * Two ids; 0x1010199 is index 1 here, while styleableJ and styleableL3 both hold it at index
     * 0.
     */
    public static final int[] styleableI = { 0x10100d0,
            0x1010199
    };
    /**
     * 0x1010199 leads, followed by the consecutive ids 0x1010449 to 0x101044b at indices 1 to 3.
     */
    public static final int[] styleableJ = { 0x1010199,
            0x1010449, 0x101044a, 0x101044b
    };
    /**
     * Eight ids. The three leading 0x0101-prefixed ids push 0x7f0401d8 to index 3; adding or
     * removing one of them moves it and every id after it.
     */
    public static final int[] styleableK = { 0x10100d4,
            0x101048f, 0x1010540, 0x7f0401d8,
            0x7f0401f5, 0x7f0402ee, 0x7f0402ef,
            0x7f04042c
    };
    /**
     * Four ids, but not consecutive: 0x7f040428 is absent, so index 2 holds 0x7f040429. An index
     * therefore cannot be found by subtracting the first id from the wanted one.
     */
    public static final int[] styleableL = { 0x7f040426,
            0x7f040427, 0x7f040429, 0x7f04042a
    };
    /**
     * Three consecutive ids, 0x7f0402ea to 0x7f0402ec, at indices 0 to 2.
     */
    public static final int[] styleableM = { 0x7f0402ea,
            0x7f0402eb, 0x7f0402ec
    };
    /**
     * Empty like styleableD, so any read by index through it needs a length check first.
     */
    public static final int[] styleableN = {};
    /**
     * Four ids: one 0x0101-prefixed id at index 0, then three 0x7f04-prefixed ids at indices 1 to
     * 3.
     */
    public static final int[] styleableO = { 0x1010119,
            0x7f04041c, 0x7f0404c0, 0x7f0404c1
    };
    /**
     * Same shape as styleableO: index 0 is the 0x0101-prefixed id, and indices 1 to 3 run from
     * 0x7f0404bc to 0x7f0404be without a gap.
     */
    public static final int[] styleableP = { 0x1010142,
            0x7f0404bc, 0x7f0404bd, 0x7f0404be
    };
    /**
     * Seven ids, all 0x0101-prefixed; the consecutive run 0x101016d to 0x1010170 fills indices 1
     * to 4.
     */
    public static final int[] styleableQ = { 0x1010034,
            0x101016d, 0x101016e, 0x101016f,
            0x1010170, 0x1010392, 0x1010393
    };
    /**
     * Twenty-two ids, indices 0 to 21. 0x1010034 is index 0 here and also index 0 of styleableQ,
     * styleableUpperF, styleableR1, styleableA4 and styleableY3. The ids 0x7f040233, 0x7f04023c,
     * 0x7f04046c and 0x7f0404a4, at indices 16, 17, 20 and 21 here, are the last four of
     * styleableU3 at indices 12 to 15.
     */
    public static final int[] styleableR = { 0x1010034,
            0x7f04008e, 0x7f04008f, 0x7f040090,
            0x7f040091, 0x7f040092, 0x7f0401c3,
            0x7f0401c4, 0x7f0401c5, 0x7f0401c6,
            0x7f0401c8, 0x7f0401c9, 0x7f0401ca,
            0x7f0401cb, 0x7f0401dc, 0x7f040214,
            0x7f040233, 0x7f04023c, 0x7f0402a3,
            0x7f0402f1, 0x7f04046c, 0x7f0404a4
    };
    /**
     * Two 0x0101-prefixed ids at indices 0 and 1, then a long rising list with gaps. For example,
     * 0x7f040003 to 0x7f04000f fill indices 2 to 14, but 0x7f040010 is absent, so index 15 holds
     * 0x7f040011 and every later index is one off from a plain subtraction.
     */
    public static final int[] styleableS = { 0x1010057,
            0x10100ae, 0x7f040003, 0x7f040004,
            0x7f040005, 0x7f040006, 0x7f040007,
            0x7f040008, 0x7f040009, 0x7f04000a,
            0x7f04000b, 0x7f04000c, 0x7f04000d,
            0x7f04000e, 0x7f04000f, 0x7f040011,
            0x7f040012, 0x7f040013, 0x7f040014,
            0x7f040015, 0x7f040016, 0x7f040017,
            0x7f040018, 0x7f040019, 0x7f04001a,
            0x7f04001b, 0x7f04001c, 0x7f04001d,
            0x7f04001e, 0x7f04001f, 0x7f040020,
            0x7f040021, 0x7f040022, 0x7f040023,
            0x7f040028, 0x7f04002b, 0x7f04002c,
            0x7f04002d, 0x7f04002e, 0x7f04008d,
            0x7f0400b8, 0x7f0400ca, 0x7f0400cb,
            0x7f0400cc, 0x7f0400cd, 0x7f0400ce,
            0x7f0400d4, 0x7f0400d5, 0x7f0400ef,
            0x7f0400f8, 0x7f040130, 0x7f040131,
            0x7f040136, 0x7f040138, 0x7f040139,
            0x7f04013a, 0x7f04013b, 0x7f04014f,
            0x7f040151, 0x7f04015f, 0x7f04017d,
            0x7f0401ad, 0x7f0401b2, 0x7f0401b3,
            0x7f0401b9, 0x7f0401be, 0x7f0401cf,
            0x7f0401d0, 0x7f0401d4, 0x7f0401d5,
            0x7f0401d7, 0x7f040257, 0x7f04026a,
            0x7f0402f4, 0x7f0402f5, 0x7f0402f6,
            0x7f0402f7, 0x7f0402fa, 0x7f0402fb,
            0x7f0402fc, 0x7f0402fd, 0x7f0402fe,
            0x7f0402ff, 0x7f040300, 0x7f040301,
            0x7f040302, 0x7f040392, 0x7f040393,
            0x7f040394, 0x7f0403ae, 0x7f0403b0,
            0x7f0403c9, 0x7f0403cb, 0x7f0403cc,
            0x7f0403cd, 0x7f0403e8, 0x7f0403ed,
            0x7f0403ef, 0x7f0403f0, 0x7f040410,
            0x7f040411, 0x7f040447, 0x7f040483,
            0x7f040485, 0x7f040486, 0x7f040487,
            0x7f040489, 0x7f04048a, 0x7f04048b,
            0x7f04048c, 0x7f040497, 0x7f040499,
            0x7f0404d1, 0x7f0404d2, 0x7f0404d4,
            0x7f0404d5, 0x7f0404ff, 0x7f04050e,
            0x7f04050f, 0x7f040510, 0x7f040511,
            0x7f040512, 0x7f040513, 0x7f040514,
            0x7f040515, 0x7f040516, 0x7f040517
    };
    /**
     * Two ids; 0x7f0403ef at index 1 also sits deep inside styleableS, so one id is read at two
     * unrelated positions.
     */
    public static final int[] styleableT = { 0x101030e,
            0x7f0403ef
    };
    /**
     * Twelve ids, all 0x7f04-prefixed. 0x7f0400a1 is absent, so index 3 holds 0x7f0400a2.
     */
    public static final int[] styleableU = { 0x7f040095,
            0x7f04009f, 0x7f0400a0, 0x7f0400a2,
            0x7f0400a3, 0x7f0400a4, 0x7f040259,
            0x7f04025a, 0x7f04032e, 0x7f04037d,
            0x7f0404fd, 0x7f0404fe
    };
    /**
     * Nine ids. Index 0 is the only 0x0101-prefixed entry, and the closing ids 0x7f0404dd,
     * 0x7f0404e0 and 0x7f0404e2 are indices 6 to 8.
     */
    public static final int[] styleableV = { 0x1010139,
            0x7f04024f, 0x7f040271, 0x7f040348,
            0x7f0403fb, 0x7f0403fd, 0x7f0404dd,
            0x7f0404e0, 0x7f0404e2
    };
    /**
     * Twelve ids. The last three, 0x7f04038b, 0x7f04038d and 0x7f04038e at indices 9 to 11, are
     * also indices 0 to 2 of styleableP0 and 13 to 15 of styleableY, so each array needs its own
     * index values for them.
     */
    public static final int[] styleableW = { 0x7f04009d,
            0x7f0401d8, 0x7f040206, 0x7f040207,
            0x7f040208, 0x7f040209, 0x7f04020a,
            0x7f040252, 0x7f040374, 0x7f04038b,
            0x7f04038d, 0x7f04038e
    };
    public static final int[] styleableX = { 0x1010140,
            0x7f040282
    };
    /**
     * Nineteen ids, indices 0 to 18. Indices 13 to 16 hold all four ids of styleableP0, and
     * indices 17 and 18 hold the two ids of styleableP1.
     */
    public static final int[] styleableY = { 0x101011f,
            0x1010120, 0x1010440, 0x7f04009d,
            0x7f0400ab, 0x7f0400ac, 0x7f0400ad,
            0x7f0400ae, 0x7f0400af, 0x7f0400b1,
            0x7f0400b2, 0x7f0400b3, 0x7f040243,
            0x7f04038b, 0x7f04038d, 0x7f04038e,
            0x7f040391, 0x7f0403f4, 0x7f0403f7
    };
    /**
     * A single id; its only index is 0.
     */
    public static final int[] styleableZ = { 0x7f040032
    };
    public static final int[] styleableUpperA = { 0x7f0403c8,
            0x7f0403f9
    };
    /**
     * Thirteen ids. 0x101013f and 0x1010140 at indices 0 and 1 are the pair found at 11 and 12 of
     * styleableUpperO. 0x7f040177 is index 10 here but index 3 in styleableE3, which also holds
     * 0x7f040176 and 0x7f040179 that this list skips.
     */
    public static final int[] styleableUpperB = { 0x101013f,
            0x1010140, 0x7f0400d8, 0x7f0400d9,
            0x7f0400da, 0x7f0400dc, 0x7f0400dd,
            0x7f0400de, 0x7f040174, 0x7f040175,
            0x7f040177, 0x7f040178, 0x7f04017a
    };
    /**
     * Ten consecutive ids, 0x7f0400e0 through 0x7f0400e9, so here an index equals the id minus
     * 0x7f0400e0: index 9 is 0x7f0400e9. Inserting an id would break that rule.
     */
    public static final int[] styleableUpperC = { 0x7f0400e0,
            0x7f0400e1, 0x7f0400e2, 0x7f0400e3,
            0x7f0400e4, 0x7f0400e5, 0x7f0400e6,
            0x7f0400e7, 0x7f0400e8, 0x7f0400e9
    };
    /**
     * Six ids, all also found in styleableQ3 and styleableR3 but at other positions: 0x7f0401b5 is
     * index 3 here and index 5 there, because those lists place 0x101036b and 0x101036c before it.
     */
    public static final int[] styleableUpperD = { 0x10101ef,
            0x10101f0, 0x10101f1, 0x7f0401b5,
            0x7f040440, 0x7f040441
    };
    /**
     * Four ids: 0x1010108 first, then the run 0x7f0400ec to 0x7f0400ee at indices 1 to 3.
     */
    public static final int[] styleableUpperE = { 0x1010108,
            0x7f0400ec, 0x7f0400ed, 0x7f0400ee
    };
    /**
     * Forty-two ids. The first seven are 0x0101-prefixed, so 0x7f0400f2 starts at index 7; the
     * styleableP1 pair, 0x7f0403f4 and 0x7f0403f7, is at indices 37 and 38 here.
     */
    public static final int[] styleableUpperF = { 0x1010034,
            0x1010095, 0x1010098, 0x10100ab,
            0x101011f, 0x101014f, 0x10101e5,
            0x7f0400f2, 0x7f0400f3, 0x7f0400f6,
            0x7f0400f7, 0x7f0400f9, 0x7f0400fa,
            0x7f0400fb, 0x7f0400fd, 0x7f0400fe,
            0x7f0400ff, 0x7f040100, 0x7f040101,
            0x7f040102, 0x7f040103, 0x7f040108,
            0x7f040109, 0x7f04010a, 0x7f04010c,
            0x7f04011c, 0x7f04011d, 0x7f04011e,
            0x7f04011f, 0x7f040120, 0x7f040121,
            0x7f040122, 0x7f0401e8, 0x7f040250,
            0x7f04025d, 0x7f040262, 0x7f0403d8,
            0x7f0403f4, 0x7f0403f7, 0x7f0403ff,
            0x7f04049a, 0x7f0404a9
    };
    /**
     * Seven ids; indices 1 to 3 are the run 0x7f040104 to 0x7f040106. 0x7f0403f1 and 0x7f040408,
     * at indices 4 and 6 here, are indices 1 and 2 of styleableI1.
     */
    public static final int[] styleableUpperG = { 0x7f0400f1,
            0x7f040104, 0x7f040105, 0x7f040106,
            0x7f0403f1, 0x7f040406, 0x7f040408
    };
    public static final int[] styleableUpperH = { 0x7f040272,
            0x7f040274, 0x7f040275
    };
    public static final int[] styleableUpperI = { 0x7f040118,
            0x7f04011b
    };
    /**
     * Three ids; 0x7f040322 at index 1 makes up all of styleableV2, where it is index 0.
     */
    public static final int[] styleableUpperJ = { 0x7f040119,
            0x7f040322, 0x7f0403f2
    };
    /**
     * Twenty-three ids, all 0x7f04-prefixed. The eight consecutive ids 0x7f0401f7 to 0x7f0401fe
     * fill indices 4 to 11, and the list then jumps to 0x7f040205 at index 12.
     */
    public static final int[] styleableUpperK = { 0x7f040127,
            0x7f040128, 0x7f040129, 0x7f04017b,
            0x7f0401f7, 0x7f0401f8, 0x7f0401f9,
            0x7f0401fa, 0x7f0401fb, 0x7f0401fc,
            0x7f0401fd, 0x7f0401fe, 0x7f040205,
            0x7f04023e, 0x7f040331, 0x7f0403e3,
            0x7f0403e5, 0x7f04042d, 0x7f0404c2,
            0x7f0404c4, 0x7f0404c5, 0x7f0404cc,
            0x7f0404d0
    };
    public static final int[] styleableUpperL = { 0x7f0402ac,
            0x7f0402ad
    };
    /**
     * Five ids; 0x10101a5 at index 0 also opens styleableN0 but is index 2 of styleableG2.
     */
    public static final int[] styleableUpperM = { 0x10101a5,
            0x101031f, 0x1010647, 0x7f040033,
            0x7f04029f
    };
    /**
     * Four ids; 0x7f0400d6 at index 2 is index 0 of both styleableM1 and styleableO1.
     */
    public static final int[] styleableUpperN = { 0x1010107,
            0x7f0400cf, 0x7f0400d6, 0x7f0400d7
    };
    /**
     * Indices 0 to 33 match styleableUpperS id for id. At index 34 this list has 0x7f04016a where
     * styleableUpperS has 0x7f0401c2, so from there on the indices of shared ids differ between
     * the two arrays.
     */
    public static final int[] styleableUpperO = { 0x10100c4,
            0x10100d0, 0x10100dc, 0x10100f4,
            0x10100f5, 0x10100f7, 0x10100f8,
            0x10100f9, 0x10100fa, 0x101011f,
            0x1010120, 0x101013f, 0x1010140,
            0x101031f, 0x1010320, 0x1010321,
            0x1010322, 0x1010323, 0x1010324,
            0x1010325, 0x1010326, 0x1010327,
            0x1010328, 0x10103b5, 0x10103b6,
            0x10103fa, 0x1010440, 0x7f040037,
            0x7f040038, 0x7f0400a6, 0x7f0400a7,
            0x7f0400a8, 0x7f0400ea, 0x7f040169,
            0x7f04016a, 0x7f0401c2, 0x7f04021f,
            0x7f040220, 0x7f040221, 0x7f040222,
            0x7f040223, 0x7f040224, 0x7f040225,
            0x7f040226, 0x7f040227, 0x7f040228,
            0x7f040229, 0x7f04022a, 0x7f04022b,
            0x7f04022d, 0x7f04022e, 0x7f04022f,
            0x7f040230, 0x7f040231, 0x7f040246,
            0x7f0402ae, 0x7f0402af, 0x7f0402b0,
            0x7f0402b1, 0x7f0402b2, 0x7f0402b3,
            0x7f0402b4, 0x7f0402b5, 0x7f0402b6,
            0x7f0402b7, 0x7f0402b8, 0x7f0402b9,
            0x7f0402ba, 0x7f0402bb, 0x7f0402bc,
            0x7f0402bd, 0x7f0402be, 0x7f0402bf,
            0x7f0402c0, 0x7f0402c1, 0x7f0402c2,
            0x7f0402c3, 0x7f0402c4, 0x7f0402c5,
            0x7f0402c6, 0x7f0402c7, 0x7f0402c8,
            0x7f0402c9, 0x7f0402ca, 0x7f0402cb,
            0x7f0402cc, 0x7f0402cd, 0x7f0402ce,
            0x7f0402cf, 0x7f0402d0, 0x7f0402d1,
            0x7f0402d2, 0x7f0402d3, 0x7f0402d4,
            0x7f0402d5, 0x7f0402d6, 0x7f0402d7,
            0x7f0402d8, 0x7f0402d9, 0x7f0402da,
            0x7f0402db, 0x7f0402dd, 0x7f0402de,
            0x7f0402df, 0x7f0402e0, 0x7f0402e1,
            0x7f0402e2, 0x7f0402e3, 0x7f0402e4,
            0x7f0402e5, 0x7f0402e8, 0x7f0402ed,
            0x7f04036a, 0x7f04036b, 0x7f04039a,
            0x7f0403a2, 0x7f0403a8, 0x7f0403c3,
            0x7f0403c4, 0x7f0403c5, 0x7f0404e5,
            0x7f0404e7, 0x7f0404e9, 0x7f040504
    };
    /**
     * Twenty-five 0x0101-prefixed ids fill indices 0 to 24, so the first 0x7f04-prefixed id,
     * 0x7f0400a6, is index 25. 0x7f040166, the only id of styleableJ4, is index 34 here. Unlike
     * styleableUpperO, this list has no 0x10100d0, so its index 1 is 0x10100d5.
     */
    public static final int[] styleableUpperP = { 0x10100c4,
            0x10100d5, 0x10100d6, 0x10100d7,
            0x10100d8, 0x10100d9, 0x10100dc,
            0x10100f4, 0x10100f5, 0x10100f6,
            0x10100f7, 0x10100f8, 0x10100f9,
            0x10100fa, 0x101011f, 0x1010120,
            0x101013f, 0x1010140, 0x10103b3,
            0x10103b4, 0x10103b5, 0x10103b6,
            0x1010440, 0x101053b, 0x101053c,
            0x7f0400a6, 0x7f0400a7, 0x7f0400a8,
            0x7f0400ea, 0x7f040110, 0x7f040111,
            0x7f040112, 0x7f040113, 0x7f040114,
            0x7f040166, 0x7f040169, 0x7f04016a,
            0x7f04021f, 0x7f040220, 0x7f040221,
            0x7f040222, 0x7f040223, 0x7f040224,
            0x7f040225, 0x7f040226, 0x7f040227,
            0x7f040228, 0x7f040229, 0x7f04022a,
            0x7f04022b, 0x7f04022d, 0x7f04022e,
            0x7f04022f, 0x7f040230, 0x7f040231,
            0x7f040246, 0x7f0402a6, 0x7f0402ae,
            0x7f0402af, 0x7f0402b0, 0x7f0402b1,
            0x7f0402b2, 0x7f0402b3, 0x7f0402b4,
            0x7f0402b5, 0x7f0402b6, 0x7f0402b7,
            0x7f0402b8, 0x7f0402b9, 0x7f0402ba,
            0x7f0402bb, 0x7f0402bc, 0x7f0402bd,
            0x7f0402be, 0x7f0402bf, 0x7f0402c0,
            0x7f0402c1, 0x7f0402c2, 0x7f0402c3,
            0x7f0402c4, 0x7f0402c5, 0x7f0402c6,
            0x7f0402c7, 0x7f0402c8, 0x7f0402c9,
            0x7f0402ca, 0x7f0402cb, 0x7f0402cc,
            0x7f0402cd, 0x7f0402ce, 0x7f0402cf,
            0x7f0402d0, 0x7f0402d1, 0x7f0402d2,
            0x7f0402d3, 0x7f0402d4, 0x7f0402d5,
            0x7f0402d6, 0x7f0402d7, 0x7f0402d8,
            0x7f0402d9, 0x7f0402da, 0x7f0402db,
            0x7f0402dd, 0x7f0402de, 0x7f0402df,
            0x7f0402e0, 0x7f0402e1, 0x7f0402e2,
            0x7f0402e3, 0x7f0402e4, 0x7f0402e5,
            0x7f0402e8, 0x7f0402e9, 0x7f0402ed
    };
    /**
     * Four consecutive ids, 0x7f0403ce to 0x7f0403d1, at indices 0 to 3.
     */
    public static final int[] styleableUpperQ = { 0x7f0403ce,
            0x7f0403cf, 0x7f0403d0, 0x7f0403d1
    };
    public static final int[] styleableUpperR = { 0x7f04016c,
            0x7f0403a7
    };
    /**
     * Shares its first thirty-four ids with styleableUpperO. It then leaves out ids that array
     * has, such as 0x7f04016a and 0x7f0402b1 to 0x7f0402b3, and adds 0x7f04036c, which that array
     * lacks, so index values cannot move between them.
     */
    public static final int[] styleableUpperS = { 0x10100c4,
            0x10100d0, 0x10100dc, 0x10100f4,
            0x10100f5, 0x10100f7, 0x10100f8,
            0x10100f9, 0x10100fa, 0x101011f,
            0x1010120, 0x101013f, 0x1010140,
            0x101031f, 0x1010320, 0x1010321,
            0x1010322, 0x1010323, 0x1010324,
            0x1010325, 0x1010326, 0x1010327,
            0x1010328, 0x10103b5, 0x10103b6,
            0x10103fa, 0x1010440, 0x7f040037,
            0x7f040038, 0x7f0400a6, 0x7f0400a7,
            0x7f0400a8, 0x7f0400ea, 0x7f040169,
            0x7f0401c2, 0x7f04021f, 0x7f040220,
            0x7f040221, 0x7f040222, 0x7f040223,
            0x7f040224, 0x7f040225, 0x7f040226,
            0x7f040227, 0x7f040228, 0x7f040229,
            0x7f04022a, 0x7f04022b, 0x7f04022d,
            0x7f04022e, 0x7f04022f, 0x7f040230,
            0x7f040231, 0x7f040246, 0x7f0402ae,
            0x7f0402af, 0x7f0402b0, 0x7f0402b4,
            0x7f0402b8, 0x7f0402b9, 0x7f0402ba,
            0x7f0402bd, 0x7f0402be, 0x7f0402bf,
            0x7f0402c0, 0x7f0402c1, 0x7f0402c2,
            0x7f0402c3, 0x7f0402c4, 0x7f0402c5,
            0x7f0402c6, 0x7f0402c7, 0x7f0402c8,
            0x7f0402cb, 0x7f0402d0, 0x7f0402d1,
            0x7f0402d4, 0x7f0402d5, 0x7f0402d6,
            0x7f0402d7, 0x7f0402d8, 0x7f0402d9,
            0x7f0402da, 0x7f0402db, 0x7f0402dd,
            0x7f0402de, 0x7f0402df, 0x7f0402e0,
            0x7f0402e1, 0x7f0402e2, 0x7f0402e3,
            0x7f0402e4, 0x7f0402e5, 0x7f0402e8,
            0x7f0402ed, 0x7f04036a, 0x7f04036b,
            0x7f04036c, 0x7f04039a, 0x7f0403a2,
            0x7f0403a8, 0x7f0403c3, 0x7f0403c4,
            0x7f0403c5, 0x7f0404e5, 0x7f0404e7,
            0x7f0404e9, 0x7f040504
    };
    /**
     * Matches styleableUpperO at indices 0 to 12, then inserts 0x10101b5 and 0x10101b6 at 13 and
     * 14. From there 0x101031f, index 13 in styleableUpperO, is index 15 here. It also holds
     * 0x7f040165 and 0x7f0401ab, which styleableUpperO does not.
     */
    public static final int[] styleableUpperT = { 0x10100c4,
            0x10100d0, 0x10100dc, 0x10100f4,
            0x10100f5, 0x10100f7, 0x10100f8,
            0x10100f9, 0x10100fa, 0x101011f,
            0x1010120, 0x101013f, 0x1010140,
            0x10101b5, 0x10101b6, 0x101031f,
            0x1010320, 0x1010321, 0x1010322,
            0x1010323, 0x1010324, 0x1010325,
            0x1010326, 0x1010327, 0x1010328,
            0x10103b5, 0x10103b6, 0x10103fa,
            0x1010440, 0x7f040037, 0x7f040038,
            0x7f0400a6, 0x7f0400a7, 0x7f0400a8,
            0x7f0400ea, 0x7f040165, 0x7f040169,
            0x7f04016a, 0x7f0401ab, 0x7f0401c2,
            0x7f04021f, 0x7f040220, 0x7f040221,
            0x7f040222, 0x7f040223, 0x7f040224,
            0x7f040225, 0x7f040226, 0x7f040227,
            0x7f040228, 0x7f040229, 0x7f04022a,
            0x7f04022b, 0x7f04022d, 0x7f04022e,
            0x7f04022f, 0x7f040230, 0x7f040231,
            0x7f040246, 0x7f0402ae, 0x7f0402af,
            0x7f0402b0, 0x7f0402b1, 0x7f0402b2,
            0x7f0402b3, 0x7f0402b4, 0x7f0402b5,
            0x7f0402b6, 0x7f0402b7, 0x7f0402b8,
            0x7f0402b9, 0x7f0402ba, 0x7f0402bb,
            0x7f0402bc, 0x7f0402bd, 0x7f0402be,
            0x7f0402bf, 0x7f0402c1, 0x7f0402c2,
            0x7f0402c3, 0x7f0402c4, 0x7f0402c5,
            0x7f0402c6, 0x7f0402c7, 0x7f0402c8,
            0x7f0402c9, 0x7f0402ca, 0x7f0402cb,
            0x7f0402cc, 0x7f0402cd, 0x7f0402ce,
            0x7f0402cf, 0x7f0402d0, 0x7f0402d1,
            0x7f0402d2, 0x7f0402d3, 0x7f0402d4,
            0x7f0402d5, 0x7f0402d6, 0x7f0402d8,
            0x7f0402d9, 0x7f0402da, 0x7f0402db,
            0x7f0402dd, 0x7f0402de, 0x7f0402df,
            0x7f0402e0, 0x7f0402e1, 0x7f0402e2,
            0x7f0402e3, 0x7f0402e4, 0x7f0402e5,
            0x7f0402e8, 0x7f0402ed, 0x7f04036a,
            0x7f04036b, 0x7f04039a, 0x7f0403a2,
            0x7f0403a8, 0x7f0403c5, 0x7f0404e7,
            0x7f0404e9
    };
    public static final int[] styleableUpperU = { 0x7f04029e,
            0x7f04042b
    };
    /**
     * Seven ids. After 0x10100b3, indices 1 to 3 hold 0x7f0402a9 to 0x7f0402ab, and indices 4 to 6
     * hold 0x7f0402dc, 0x7f0402e6 and 0x7f0402e7.
     */
    public static final int[] styleableUpperV = { 0x10100b3,
            0x7f0402a9, 0x7f0402aa, 0x7f0402ab,
            0x7f0402dc, 0x7f0402e6, 0x7f0402e7
    };
    /**
     * Eleven ids: 0x7f04008b at index 0, then 0x7f040193 to 0x7f040198 at 1 to 6. 0x7f040199 is
     * absent, so index 7 holds 0x7f04019a.
     */
    public static final int[] styleableUpperW = { 0x7f04008b,
            0x7f040193, 0x7f040194, 0x7f040195,
            0x7f040196, 0x7f040197, 0x7f040198,
            0x7f04019a, 0x7f04019b, 0x7f04019c,
            0x7f040344
    };
    /**
     * Twelve ids; the six consecutive ids 0x10101f2 to 0x10101f7 fill indices 0 to 5.
     */
    public static final int[] styleableUpperX = { 0x10101f2,
            0x10101f3, 0x10101f4, 0x10101f5,
            0x10101f6, 0x10101f7, 0x7f0401ae,
            0x7f0401af, 0x7f0401b0, 0x7f0401b4,
            0x7f040378, 0x7f0403b1
    };
    public static final int[] styleableUpperY = { 0x7f040089,
            0x7f04008a, 0x7f0400a5, 0x7f04012f,
            0x7f0401c7, 0x7f040242, 0x7f04040f,
            0x7f0404b0
    };
    /**
     * A single id, 0x7f0401d8, which appears at index 12 of styleableA, 3 of styleableK, 1 of
     * styleableW and 4 of styleableD0.
     */
    public static final int[] styleableUpperZ = { 0x7f0401d8
    };
    /**
     * A single id, 0x7f0404fb, which is also the last id, index 4, of styleableD1.
     */
    public static final int[] styleableA0 = { 0x7f0404fb
    };
    /**
     * Six ids; 0x7f0403ff at index 4 is index 15 of styleableD0 and 39 of styleableUpperF.
     */
    public static final int[] styleableB0 = { 0x7f040126,
            0x7f0401d8, 0x7f0401ff, 0x7f040250,
            0x7f0403ff, 0x7f040404
    };
    /**
     * Two ids. styleableE0 holds only the first, so index 0 means 0x7f0400a9 in both arrays, while
     * index 1 exists only here.
     */
    public static final int[] styleableC0 = { 0x7f0400a9,
            0x7f0400aa
    };
    /**
     * Seventeen ids, indices 0 to 16. Indices 13 and 14 hold the styleableP1 pair, and index 15
     * holds 0x7f0403ff, index 4 of styleableB0.
     */
    public static final int[] styleableD0 = { 0x101000e,
            0x7f04009d, 0x7f04009e, 0x7f0400b7,
            0x7f0401d8, 0x7f0401e8, 0x7f04020b,
            0x7f04020c, 0x7f040250, 0x7f04025b,
            0x7f040330, 0x7f0403bf, 0x7f0403d8,
            0x7f0403f4, 0x7f0403f7, 0x7f0403ff,
            0x7f0404f9
    };
    public static final int[] styleableE0 = { 0x7f0400a9
    };
    public static final int[] styleableF0 = { 0x7f040293,
            0x7f0402f2
    };
    /**
     * Seven consecutive ids, 0x7f040234 to 0x7f04023a, at indices 0 to 6.
     */
    public static final int[] styleableG0 = { 0x7f040234,
            0x7f040235, 0x7f040236, 0x7f040237,
            0x7f040238, 0x7f040239, 0x7f04023a
    };
    /**
     * Ten ids; five 0x0101-prefixed ids fill indices 0 to 4. 0x7f04023c at index 7 is index 17 of
     * styleableR and 13 of styleableU3.
     */
    public static final int[] styleableH0 = { 0x1010532,
            0x1010533, 0x101053f, 0x101056f,
            0x1010570, 0x7f040232, 0x7f04023b,
            0x7f04023c, 0x7f04023d, 0x7f0404ee
    };
    public static final int[] styleableI0 = { 0x1010109,
            0x1010200, 0x7f04023f
    };
    /**
     * Three ids. styleableK0 is this list without 0x10100d0, so 0x10100d1 is index 2 here but
     * index 1 there.
     */
    public static final int[] styleableJ0 = { 0x1010003,
            0x10100d0, 0x10100d1
    };
    /**
     * Index 0 means the same id as in styleableJ0; index 1 does not.
     */
    public static final int[] styleableK0 = { 0x1010003,
            0x10100d1
    };
    public static final int[] styleableL0 = { 0x7f04027d
    };
    /**
     * Twelve ids, all 0x0101-prefixed. 0x101019f and 0x10101a0 are absent, so index 2 holds
     * 0x10101a1.
     */
    public static final int[] styleableM0 = { 0x101019d,
            0x101019e, 0x10101a1, 0x10101a2,
            0x10101a3, 0x10101a4, 0x1010201,
            0x101020b, 0x1010510, 0x1010511,
            0x1010512, 0x1010513
    };
    public static final int[] styleableN0 = { 0x10101a5,
            0x1010514
    };
    /**
     * Fourteen ids; the consecutive run 0x7f04026b to 0x7f04026e fills indices 5 to 8.
     */
    public static final int[] styleableO0 = { 0x7f040035,
            0x7f0400b4, 0x7f0400c9, 0x7f04017c,
            0x7f040190, 0x7f04026b, 0x7f04026c,
            0x7f04026d, 0x7f04026e, 0x7f040389,
            0x7f0403da, 0x7f0403db, 0x7f0403dc,
            0x7f040506
    };
    /**
     * Four ids. The same four sit at indices 13 to 16 of styleableY, and the first three at 9 to
     * 11 of styleableW.
     */
    public static final int[] styleableP0 = { 0x7f04038b,
            0x7f04038d, 0x7f04038e, 0x7f040391
    };
    /**
     * Nineteen ids; 0x101031f to 0x1010328 form a run of ten at indices 0 to 9. styleableR0 lacks
     * 0x1010320 and 0x1010321, so 0x1010322 is index 3 here and index 1 there.
     */
    public static final int[] styleableQ0 = { 0x101031f,
            0x1010320, 0x1010321, 0x1010322,
            0x1010323, 0x1010324, 0x1010325,
            0x1010326, 0x1010327, 0x1010328,
            0x10103fa, 0x1010440, 0x7f040192,
            0x7f040241, 0x7f04036a, 0x7f04036c,
            0x7f0404e5, 0x7f0404e7, 0x7f0404e9
    };
    /**
     * Twenty-one ids, equal to styleableW0 through index 15. After that this list has 0x7f040508
     * at 16 where styleableW0 has 0x7f040507, so 0x7f040508 is index 16 here and 17 there. Only
     * this array holds 0x7f04050c.
     */
    public static final int[] styleableR0 = { 0x101031f,
            0x1010322, 0x1010323, 0x1010324,
            0x1010325, 0x1010326, 0x1010327,
            0x1010328, 0x10103fa, 0x1010440,
            0x7f040192, 0x7f040241, 0x7f04036a,
            0x7f04036c, 0x7f0404e7, 0x7f0404e9,
            0x7f040508, 0x7f040509, 0x7f04050a,
            0x7f04050b, 0x7f04050c
    };
    /**
     * Empty, as are the two fields that follow. Each empty initializer still creates its own
     * zero-length array, so these fields are never the same object as each other.
     */
    public static final int[] styleableS0 = {};
    public static final int[] styleableT0 = {};
    public static final int[] styleableU0 = {};
    /**
     * Twelve ids; 0x7f04039c to 0x7f04039f are consecutive at indices 6 to 9, after 0x7f04039a at
     * index 5.
     */
    public static final int[] styleableV0 = { 0x7f040192,
            0x7f0401c2, 0x7f040241, 0x7f04029c,
            0x7f04036c, 0x7f04039a, 0x7f04039c,
            0x7f04039d, 0x7f04039e, 0x7f04039f,
            0x7f040409, 0x7f0404e7
    };
    /**
     * The same twenty-one-id layout as styleableR0. 0x7f040507 at index 16 appears only here,
     * which shifts 0x7f040508 to 0x7f04050b one place later than in that array.
     */
    public static final int[] styleableW0 = { 0x101031f,
            0x1010322, 0x1010323, 0x1010324,
            0x1010325, 0x1010326, 0x1010327,
            0x1010328, 0x10103fa, 0x1010440,
            0x7f040192, 0x7f040241, 0x7f04036a,
            0x7f04036c, 0x7f0404e7, 0x7f0404e9,
            0x7f040507, 0x7f040508, 0x7f040509,
            0x7f04050a, 0x7f04050b
    };
    /**
     * Thirteen ids in three runs: 0x7f04036c to 0x7f04036e at 1 to 3, 0x7f0404eb to 0x7f0404ed at
     * 7 to 9, and 0x7f040501 to 0x7f040503 at 10 to 12.
     */
    public static final int[] styleableX0 = { 0x7f040241,
            0x7f04036c, 0x7f04036d, 0x7f04036e,
            0x7f04037f, 0x7f040381, 0x7f040382,
            0x7f0404eb, 0x7f0404ec, 0x7f0404ed,
            0x7f040501, 0x7f040502, 0x7f040503
    };
    /**
     * Nine 0x0101-prefixed ids fill indices 0 to 8, so 0x7f0400a6 is index 9 here and index 25 of
     * styleableUpperP. Inside the long 0x7f0402ae run, 0x7f0402d0 is absent.
     */
    public static final int[] styleableY0 = { 0x10100c4,
            0x10100f4, 0x10100f5, 0x10100f7,
            0x10100f8, 0x10100f9, 0x10100fa,
            0x10103b5, 0x10103b6, 0x7f0400a6,
            0x7f0400a7, 0x7f0400a8, 0x7f0400ea,
            0x7f040169, 0x7f04016a, 0x7f040246,
            0x7f0402ae, 0x7f0402af, 0x7f0402b0,
            0x7f0402b1, 0x7f0402b2, 0x7f0402b3,
            0x7f0402b4, 0x7f0402b5, 0x7f0402b6,
            0x7f0402b7, 0x7f0402b8, 0x7f0402b9,
            0x7f0402ba, 0x7f0402bb, 0x7f0402bc,
            0x7f0402bd, 0x7f0402be, 0x7f0402bf,
            0x7f0402c0, 0x7f0402c1, 0x7f0402c2,
            0x7f0402c3, 0x7f0402c4, 0x7f0402c5,
            0x7f0402c6, 0x7f0402c7, 0x7f0402c8,
            0x7f0402c9, 0x7f0402ca, 0x7f0402cb,
            0x7f0402cc, 0x7f0402cd, 0x7f0402ce,
            0x7f0402cf, 0x7f0402d1, 0x7f0402d2,
            0x7f0402d3, 0x7f0402d4, 0x7f0402d5,
            0x7f0402d6, 0x7f0402d7, 0x7f0402d8,
            0x7f0402d9, 0x7f0402da, 0x7f0402db,
            0x7f0402dd, 0x7f0402de, 0x7f0402df,
            0x7f0402e0, 0x7f0402e1, 0x7f0402e2,
            0x7f0402e3, 0x7f0402e4, 0x7f0402e5,
            0x7f0402e8, 0x7f0402ed, 0x7f04032f,
            0x7f040335, 0x7f040347, 0x7f04034b
    };
    public static final int[] styleableZ0 = { 0x10100af,
            0x10100c4, 0x1010126, 0x1010127,
            0x1010128, 0x7f0401b7, 0x7f0401bc,
            0x7f040336, 0x7f0403fe
    };
    public static final int[] styleableA1 = { 0x10100b3,
            0x10100f4, 0x10100f5, 0x1010181
    };
    public static final int[] styleableB1 = { 0x7f04026f,
            0x7f040273
    };
    public static final int[] styleableC1 = { 0x10102ac,
            0x10102ad
    };
    /**
     * Five ids. The first four match styleableF2 exactly, so indices 0 to 3 mean the same ids in
     * both arrays, and index 4, 0x7f0404fb, exists only here.
     */
    public static final int[] styleableD1 = { 0x10100b2,
            0x10101f8, 0x7f0401ea, 0x7f0401eb,
            0x7f0404fb
    };
    /**
     * Four consecutive ids, 0x7f040096 to 0x7f040099, at indices 0 to 3.
     */
    public static final int[] styleableE1 = { 0x7f040096,
            0x7f040097, 0x7f040098, 0x7f040099
    };
    /**
     * Six consecutive ids, 0x7f040306 to 0x7f04030b, at indices 0 to 5.
     */
    public static final int[] styleableF1 = { 0x7f040306,
            0x7f040307, 0x7f040308, 0x7f040309,
            0x7f04030a, 0x7f04030b
    };
    /**
     * A single id, 0x1010220, which is index 2 of styleableB3.
     */
    public static final int[] styleableG1 = { 0x1010220
    };
    /**
     * Twenty-one ids. 0x10101b7 to 0x10101ba at indices 1 to 4 are the run that opens styleableK1
     * at indices 0 to 3.
     */
    public static final int[] styleableH1 = { 0x10100d4,
            0x10101b7, 0x10101b8, 0x10101b9,
            0x10101ba, 0x10101e5, 0x7f04009d,
            0x7f04009e, 0x7f040184, 0x7f0401d8,
            0x7f04025c, 0x7f04025e, 0x7f04025f,
            0x7f040260, 0x7f040263, 0x7f040264,
            0x7f0403d8, 0x7f0403f4, 0x7f0403f7,
            0x7f04042e, 0x7f04042f
    };
    public static final int[] styleableI1 = { 0x7f0400f0,
            0x7f0403f1, 0x7f040408
    };
    public static final int[] styleableJ1 = { 0x101020d,
            0x7f04019f, 0x7f0401a0, 0x7f0401a1,
            0x7f0401a2, 0x7f04037b, 0x7f0403ca,
            0x7f040518, 0x7f040519, 0x7f04051a
    };
    public static final int[] styleableK1 = { 0x10101b7,
            0x10101b8, 0x10101b9, 0x10101ba,
            0x7f040280, 0x7f04028c, 0x7f04028d,
            0x7f040294, 0x7f040295, 0x7f040299
    };
    /**
     * Twelve ids; 0x7f04042e and 0x7f04042f close this list at 10 and 11, and close styleableH1
     * and styleableE3 as well, each at its own indices.
     */
    public static final int[] styleableL1 = { 0x10101e5,
            0x7f0400db, 0x7f0400f2, 0x7f0400f4,
            0x7f0400f5, 0x7f0400f6, 0x7f0403d8,
            0x7f0403f4, 0x7f0403f7, 0x7f040428,
            0x7f04042e, 0x7f04042f
    };
    /**
     * Holds the same two ids as styleableO1 but is a separate array object.
     */
    public static final int[] styleableM1 = { 0x7f0400d6,
            0x7f0404fa
    };
    public static final int[] styleableN1 = { 0x7f0401b8,
            0x7f0401ba, 0x7f0401bb, 0x7f0401bd
    };
    public static final int[] styleableO1 = { 0x7f0400d6,
            0x7f0404fa
    };
    /**
     * Two ids that recur as an adjacent pair in styleableY, styleableUpperF, styleableD0,
     * styleableH1, styleableL1, styleableJ2, styleableE3 and styleableX3, at different indices in
     * each.
     */
    public static final int[] styleableP1 = { 0x7f0403f4,
            0x7f0403f7
    };
    /**
     * Three ids; it differs from styleableR1 only at index 0, so indices 1 and 2 mean the same ids
     * in both.
     */
    public static final int[] styleableQ1 = { 0x10104b6,
            0x101057f, 0x7f0402f1
    };
    public static final int[] styleableR1 = { 0x1010034,
            0x101057f, 0x7f0402f1
    };
    public static final int[] styleableS1 = { 0x7f04011a,
            0x7f04029d
    };
    public static final int[] styleableT1 = { 0x7f040374,
            0x7f040437, 0x7f0404c3
    };
    /**
     * Six ids; 0x10101de to 0x10101e0 are consecutive at indices 3 to 5.
     */
    public static final int[] styleableU1 = { 0x101000e,
            0x10100d0, 0x1010194, 0x10101de,
            0x10101df, 0x10101e0
    };
    /**
     * Twenty-three ids. It holds 0x10101de and 0x10101df but not 0x10101e0 (index 5 of
     * styleableU1), so index 7 here holds 0x10101e1.
     */
    public static final int[] styleableV1 = { 0x1010002,
            0x101000e, 0x10100d0, 0x1010106,
            0x1010194, 0x10101de, 0x10101df,
            0x10101e1, 0x10101e2, 0x10101e3,
            0x10101e4, 0x10101e5, 0x101026f,
            0x7f040010, 0x7f040024, 0x7f040026,
            0x7f040034, 0x7f04016d, 0x7f040263,
            0x7f040264, 0x7f04037e, 0x7f0403fc,
            0x7f0404d7
    };
    /**
     * Nine ids; 0x101012c to 0x1010131 are consecutive at indices 1 to 6.
     */
    public static final int[] styleableW1 = { 0x10100ae,
            0x101012c, 0x101012d, 0x101012e,
            0x101012f, 0x1010130, 0x1010131,
            0x7f0403be, 0x7f040430
    };
    public static final int[] styleableX1 = { 0x7f04034d,
            0x7f04034e, 0x7f04034f, 0x7f040350,
            0x7f040351, 0x7f040352
    };
    public static final int[] styleableY1 = { 0x7f040037,
            0x7f040038, 0x7f0401c2, 0x7f040369,
            0x7f04036b, 0x7f04039a, 0x7f0403c3,
            0x7f0403c4, 0x7f0403c5, 0x7f0404e7
    };
    /**
     * Eight consecutive ids, 0x7f04035f to 0x7f040366, at indices 0 to 7.
     */
    public static final int[] styleableZ1 = { 0x7f04035f,
            0x7f040360, 0x7f040361, 0x7f040362,
            0x7f040363, 0x7f040364, 0x7f040365,
            0x7f040366
    };
    public static final int[] styleableA2 = { 0x7f040380,
            0x7f040383
    };
    /**
     * Twenty-five ids. 0x7f0400b5 and 0x7f0400b6 are at indices 9 and 10 here and in styleableV3.
     * 0x7f0404a9 is absent, so index 21 holds 0x7f0404aa.
     */
    public static final int[] styleableB2 = { 0x1010095,
            0x1010096, 0x1010097, 0x1010098,
            0x10100af, 0x101014f, 0x1010164,
            0x10103ac, 0x1010535, 0x7f0400b5,
            0x7f0400b6, 0x7f0403e1, 0x7f040492,
            0x7f040493, 0x7f040494, 0x7f040495,
            0x7f040496, 0x7f0404a5, 0x7f0404a6,
            0x7f0404a7, 0x7f0404a8, 0x7f0404aa,
            0x7f0404ab, 0x7f0404ac, 0x7f0404ad
    };
    public static final int[] styleableC2 = { 0x7f04003b,
            0x7f040191, 0x7f0402a6, 0x7f040353,
            0x7f04036a, 0x7f040400
    };
    public static final int[] styleableD2 = { 0x7f0401a3,
            0x7f0402a7
    };
    public static final int[] styleableE2 = { 0x7f040469,
            0x7f04046a, 0x7f04046b
    };
    public static final int[] styleableF2 = { 0x10100b2,
            0x10101f8, 0x7f0401ea, 0x7f0401eb
    };
    public static final int[] styleableG2 = { 0x1010155,
            0x1010159, 0x10101a5, 0x7f040305,
            0x7f0403f4
    };
    public static final int[] styleableH2 = { 0x7f04009d,
            0x7f0401d8, 0x7f04027e, 0x7f04027f,
            0x7f040284, 0x7f040285, 0x7f040289,
            0x7f04028a, 0x7f04028b, 0x7f040297,
            0x7f040298, 0x7f040299, 0x7f0402a2,
            0x7f040337
    };
    public static final int[] styleableI2 = { 0x7f040249,
            0x7f040287, 0x7f040338
    };
    /**
     * Thirty-four ids, indices 0 to 33; the seven consecutive ids 0x7f04028c to 0x7f040292 fill
     * indices 16 to 22.
     */
    public static final int[] styleableJ2 = { 0x10100b3,
            0x10100d4, 0x10100dd, 0x101011f,
            0x7f0400ba, 0x7f0401ba, 0x7f0401bb,
            0x7f0401cd, 0x7f0401d8, 0x7f040249,
            0x7f04027f, 0x7f040281, 0x7f040283,
            0x7f040284, 0x7f040285, 0x7f040286,
            0x7f04028c, 0x7f04028d, 0x7f04028e,
            0x7f04028f, 0x7f040290, 0x7f040291,
            0x7f040292, 0x7f040296, 0x7f040299,
            0x7f04029a, 0x7f040337, 0x7f0403f4,
            0x7f0403f7, 0x7f040431, 0x7f040432,
            0x7f040433, 0x7f040434, 0x7f0404d8
    };
    public static final int[] styleableK2 = { 0x7f040117,
            0x7f040467
    };
    public static final int[] styleableL2 = { 0x7f04008c,
            0x7f0401bf, 0x7f0401c0, 0x7f0401c1,
            0x7f0402f0, 0x7f04032b, 0x7f040334,
            0x7f04036f, 0x7f040379, 0x7f040385,
            0x7f0403d9, 0x7f040417, 0x7f040418,
            0x7f040419, 0x7f04041a, 0x7f04041b,
            0x7f0404d9, 0x7f0404da, 0x7f0404db
    };
    public static final int[] styleableM2 = { 0x1010176,
            0x10102c9, 0x7f040388
    };
    public static final int[] styleableN2 = { 0x7f040425
    };
    /**
     * The first sixteen ids are 0x0101-prefixed, so 0x7f04002f is index 16.
     */
    public static final int[] styleableO2 = { 0x1010002,
            0x101000d, 0x101000e, 0x10100f2,
            0x10101e1, 0x10101e6, 0x10101e8,
            0x10101e9, 0x10101ea, 0x10101eb,
            0x10101ec, 0x10101ed, 0x10101ee,
            0x10102e3, 0x101055c, 0x1010561,
            0x7f04002f, 0x7f040031, 0x7f0401a7,
            0x7f0401aa, 0x7f0401dd, 0x7f0401df,
            0x7f040240, 0x7f04025c, 0x7f040261,
            0x7f04027c, 0x7f04029b, 0x7f0402a5,
            0x7f040386, 0x7f0403a1, 0x7f0403ee,
            0x7f0403fa, 0x7f040407, 0x7f04043f,
            0x7f0404c2, 0x7f04050d
    };
    /**
     * Holds the same four ids in the same order as styleableQ2, as a separate array object.
     */
    public static final int[] styleableP2 = { 0x10100f2,
            0x1010129, 0x101012a, 0x7f040030
    };
    public static final int[] styleableQ2 = { 0x10100f2,
            0x1010129, 0x101012a, 0x7f040030
    };
    public static final int[] styleableR2 = { 0x10101e7,
            0x7f040277, 0x7f040387
    };
    public static final int[] styleableS2 = { 0x101011f,
            0x1010120, 0x7f04032f, 0x7f040335
    };
    /**
     * Sixteen ids; nine consecutive ids, 0x7f0403b2 to 0x7f0403ba, fill indices 4 to 12.
     */
    public static final int[] styleableT2 = { 0x7f0400eb,
            0x7f0401b1, 0x7f0401d1, 0x7f0401d6,
            0x7f0403b2, 0x7f0403b3, 0x7f0403b4,
            0x7f0403b5, 0x7f0403b6, 0x7f0403b7,
            0x7f0403b8, 0x7f0403b9, 0x7f0403ba,
            0x7f0403ec, 0x7f040445, 0x7f040446
    };
    public static final int[] styleableU2 = { 0x10100dc,
            0x101031f, 0x7f0402d0, 0x7f04036a,
            0x7f040504
    };
    public static final int[] styleableV2 = { 0x7f040322
    };
    public static final int[] styleableW2 = { 0x7f040349,
            0x7f0404fc
    };
    public static final int[] styleableX2 = { 0x7f04038a,
            0x7f040390
    };
    /**
     * Twelve ids; 0x7f04020d to 0x7f040211 are consecutive at indices 3 to 7.
     */
    public static final int[] styleableY2 = { 0x10100c4,
            0x10100eb, 0x10100f1, 0x7f04020d,
            0x7f04020e, 0x7f04020f, 0x7f040210,
            0x7f040211, 0x7f0402a8, 0x7f0403d7,
            0x7f04040e, 0x7f04041d
    };
    public static final int[] styleableZ2 = { 0x7f040278
    };
    public static final int[] styleableA3 = { 0x7f0400b0
    };
    public static final int[] styleableB3 = { 0x10100da,
            0x101011f, 0x1010220, 0x1010264,
            0x7f04011c, 0x7f040164, 0x7f0401a5,
            0x7f040244, 0x7f040265, 0x7f0402a5,
            0x7f0403c6, 0x7f0403c7, 0x7f0403e6,
            0x7f0403e7, 0x7f040435, 0x7f04043e,
            0x7f040505
    };
    public static final int[] styleableC3 = { 0x10100f2,
            0x1010136, 0x7f04002a, 0x7f040346,
            0x7f0403eb, 0x7f040401, 0x7f0404f1
    };
    /**
     * Ten ids; 0x7f040184 is absent, so index 5 holds 0x7f040185.
     */
    public static final int[] styleableD3 = { 0x7f04017f,
            0x7f040180, 0x7f040181, 0x7f040182,
            0x7f040183, 0x7f040185, 0x7f040186,
            0x7f040187, 0x7f040188, 0x7f040189
    };
    public static final int[] styleableE3 = { 0x7f040174,
            0x7f040175, 0x7f040176, 0x7f040177,
            0x7f040178, 0x7f040179, 0x7f04017a,
            0x7f0403f4, 0x7f0403f7, 0x7f04042e,
            0x7f04042f
    };
    public static final int[] styleableF3 = { 0x101000e,
            0x1010024, 0x1010146, 0x10102de,
            0x10102df, 0x7f040247, 0x7f040248,
            0x7f0402a0, 0x7f0402a1, 0x7f0404b1,
            0x7f0404b2, 0x7f0404b3, 0x7f0404b4,
            0x7f0404b5, 0x7f0404b9, 0x7f0404ba,
            0x7f0404bb, 0x7f0404bf, 0x7f0404dd,
            0x7f0404de, 0x7f0404df, 0x7f0404e1
    };
    public static final int[] styleableG3 = { 0x7f04040b,
            0x7f04040c, 0x7f04040d
    };
    public static final int[] styleableH3 = { 0x101011f,
            0x7f040025, 0x7f040039, 0x7f04009a,
            0x7f04009d, 0x7f04009e, 0x7f0401d8,
            0x7f04032c
    };
    public static final int[] styleableI3 = { 0x10100b2,
            0x1010176, 0x101017b, 0x1010262,
            0x7f0403af
    };
    public static final int[] styleableJ3 = { 0x10100d0,
            0x7f04016b
    };
    /**
     * Same six ids, in the same order, as styleableH.
     */
    public static final int[] styleableK3 = { 0x101011c,
            0x1010194, 0x1010195, 0x1010196,
            0x101030c, 0x101030d
    };
    public static final int[] styleableL3 = { 0x1010199
    };
    public static final int[] styleableM3 = { 0x7f0401a6
    };
    public static final int[] styleableN3 = { 0x7f040442
    };
    public static final int[] styleableO3 = { 0x1010124, 0x1010125,
            0x1010142, 0x7f040402, 0x7f040416,
            0x7f040443, 0x7f040444, 0x7f040448,
            0x7f0404b6, 0x7f0404b7, 0x7f0404b8,
            0x7f0404dc, 0x7f0404e3, 0x7f0404e4
    };
    public static final int[] styleableP3 = { 0x7f0404fa
    };
    /**
     * Same ten ids, in the same order, as the next array, held as a separate object.
     */
    public static final int[] styleableQ3 = { 0x10101ef, 0x10101f0,
            0x10101f1, 0x101036b, 0x101036c,
            0x7f0401b5, 0x7f040440, 0x7f040441,
            0x7f040449, 0x7f04044a
    };
    public static final int[] styleableR3 = { 0x10101ef, 0x10101f0,
            0x10101f1, 0x101036b, 0x101036c,
            0x7f0401b5, 0x7f040440, 0x7f040441,
            0x7f040449, 0x7f04044a
    };
    public static final int[] styleableS3 = { 0x1010002,
            0x10100f2, 0x101014f
    };
    /**
     * Twenty-six ids. 0x7f04044b to 0x7f040460 are consecutive at indices 0 to 21. Then 0x7f040461
     * and 0x7f040463 are absent, so index 22 holds 0x7f040462 and index 23 holds 0x7f040464.
     */
    public static final int[] styleableT3 = { 0x7f04044b,
            0x7f04044c, 0x7f04044d, 0x7f04044e,
            0x7f04044f, 0x7f040450, 0x7f040451,
            0x7f040452, 0x7f040453, 0x7f040454,
            0x7f040455, 0x7f040456, 0x7f040457,
            0x7f040458, 0x7f040459, 0x7f04045a,
            0x7f04045b, 0x7f04045c, 0x7f04045d,
            0x7f04045e, 0x7f04045f, 0x7f040460,
            0x7f040462, 0x7f040464, 0x7f040465,
            0x7f040466
    };
    public static final int[] styleableU3 = { 0x1010095,
            0x1010096, 0x1010097, 0x1010098,
            0x101009a, 0x101009b, 0x1010161,
            0x1010162, 0x1010163, 0x1010164,
            0x10103ac, 0x1010585, 0x7f040233,
            0x7f04023c, 0x7f04046c, 0x7f0404a4
    };
    public static final int[] styleableV3 = { 0x1010095,
            0x1010096, 0x1010097, 0x101014f,
            0x1010161, 0x1010162, 0x1010163,
            0x1010164, 0x10103ac, 0x7f0400b5,
            0x7f0400b6, 0x7f04049b, 0x7f0404a5,
            0x7f0404a6
    };
    public static final int[] styleableW3 = { 0x7f04049f
    };
    /**
     * Five 0x0101-prefixed ids fill indices 0 to 4, then the consecutive run 0x7f0400be to
     * 0x7f0400c8 takes indices 5 to 15.
     */
    public static final int[] styleableX3 = { 0x101000e,
            0x101009a, 0x101011f, 0x101013f,
            0x1010150, 0x7f0400be, 0x7f0400bf,
            0x7f0400c0, 0x7f0400c1, 0x7f0400c2,
            0x7f0400c3, 0x7f0400c4, 0x7f0400c5,
            0x7f0400c6, 0x7f0400c7, 0x7f0400c8,
            0x7f04018a, 0x7f04018b, 0x7f04018c,
            0x7f04018d, 0x7f04018e, 0x7f04018f,
            0x7f0401e0, 0x7f0401e1, 0x7f0401e2,
            0x7f0401e3, 0x7f0401e4, 0x7f0401e5,
            0x7f0401ec, 0x7f0401ed, 0x7f0401ee,
            0x7f0401ef, 0x7f0401f0, 0x7f0401f1,
            0x7f0401f2, 0x7f0401f6, 0x7f04024b,
            0x7f04024c, 0x7f04024d, 0x7f04024e,
            0x7f040253, 0x7f040254, 0x7f040255,
            0x7f040256, 0x7f040395, 0x7f040396,
            0x7f040397, 0x7f040398, 0x7f040399,
            0x7f0403a4, 0x7f0403a5, 0x7f0403a6,
            0x7f0403bb, 0x7f0403bc, 0x7f0403bd,
            0x7f0403f4, 0x7f0403f7, 0x7f040420,
            0x7f040421, 0x7f040422, 0x7f040423,
            0x7f040424, 0x7f04043b, 0x7f04043c,
            0x7f04043d
    };
    public static final int[] styleableY3 = { 0x1010034,
            0x7f0401e6, 0x7f0401e7
    };
    /**
     * Shares the run 0x7f04016e to 0x7f040173 with styleableA, at indices 5 to 10 here and 3 to 8
     * there.
     */
    public static final int[] styleableZ3 = { 0x10100af,
            0x1010140, 0x7f0400d0, 0x7f040124,
            0x7f040125, 0x7f04016e, 0x7f04016f,
            0x7f040170, 0x7f040171, 0x7f040172,
            0x7f040173, 0x7f040303, 0x7f040304,
            0x7f04032d, 0x7f040337, 0x7f040372,
            0x7f040373, 0x7f0403af, 0x7f040436,
            0x7f040438, 0x7f040439, 0x7f0404c2,
            0x7f0404c6, 0x7f0404c7, 0x7f0404c8,
            0x7f0404c9, 0x7f0404ca, 0x7f0404cb,
            0x7f0404cd, 0x7f0404ce
    };
    public static final int[] styleableA4 = { 0x1010034,
            0x1010098, 0x10100d5, 0x10100f6,
            0x101013f, 0x1010140, 0x101014f,
            0x7f04009d
    };
    /**
     * Twelve ids. It lacks 0x101031f, so 0x1010320 is index 0 here and index 1 of styleableQ0.
     */
    public static final int[] styleableB4 = { 0x1010320,
            0x1010321, 0x1010322, 0x1010323,
            0x1010324, 0x1010325, 0x1010326,
            0x1010327, 0x1010328, 0x10103fa,
            0x1010440, 0x7f0404e5
    };
    public static final int[] styleableC4 = { 0x10100d0,
            0x7f040093, 0x7f040167, 0x7f040168,
            0x7f0401d2, 0x7f0402a7, 0x7f040367,
            0x7f04039a, 0x7f04041e, 0x7f0404e6,
            0x7f0404e8
    };
    public static final int[] styleableD4 = { 0x7f04016b,
            0x7f0403d3, 0x7f0403d4, 0x7f0403d5,
            0x7f0403d6
    };
    public static final int[] styleableE4 = { 0x1010000,
            0x10100da, 0x7f04038c, 0x7f04038f,
            0x7f0404ae
    };
    public static final int[] styleableF4 = { 0x10100d4,
            0x7f04009d, 0x7f04009e
    };
    /**
     * A single id, 0x10100c4, which is also index 0 of styleableUpperO, styleableUpperP,
     * styleableUpperS, styleableUpperT and styleableY0.
     */
    public static final int[] styleableG4 = { 0x10100c4
    };
    public static final int[] styleableH4 = { 0x10100d0,
            0x10100f2, 0x10100f3
    };
    public static final int[] styleableI4 = { 0x10100d0,
            0x7f040000, 0x7f040001, 0x7f040116,
            0x7f0401d2, 0x7f040266, 0x7f040267,
            0x7f040367, 0x7f04036c, 0x7f040384,
            0x7f04039a, 0x7f0403f3, 0x7f0404e6,
            0x7f0404f0, 0x7f040500
    };
    /**
     * A single id, 0x7f040166, which is index 34 of styleableUpperP; the last array written out in
     * full.
     */
    public static final int[] styleableJ4 = { 0x7f040166
    };
    /** FrontCheckView's attributes: index 0 is the boolean preview. */
    public static final int[] frontCheckView = capture.R.styleable.FrontCheckView;
}
