/*
 * Holds tables of integer attribute ids and integer positions into those tables, all filled once
 * when the class is initialized. Each int field names one slot of the int[] whose name it begins
 * with, so a caller reads an id as array[index]; for example,
 * ATTRS_16842804_2130969769[ATTRS_16842804_2130969769_INDEX_16] yields 2130968831. Every field is
 * declared without a value and assigned in the single static block, index values first and arrays
 * after. No assignment reads another field, so the order of the block has no effect on the
 * results. The same id often sits at different positions in different arrays, so an index is only
 * meaningful against its own array.
 */
package app.res.ids;

/**
 * Styleable attribute arrays and, for each array, the positions of its
 * attributes. Arrays without a descriptive name are named after their first
 * and last attribute id.
 */
public final class StyleableIds {

	/**
	 * Names slot 16 of the 42-entry ATTRS_16842804_2130969769 array, which holds 2130968831.
	 * Because the field is a blank final set in the static block, it is not a compile-time
	 * constant. It cannot be a switch case label, and callers read it from this class at run time
	 * instead of copying the number into their own bytecode.
	 */
	public static final int ATTRS_16842804_2130969769_INDEX_16;

	/**
	 * Slot 0 of the _COPY array, which holds 2130968790. That array has the same two ids in the
	 * same order as ATTRS_2130968790_2130969850, so this value and
	 * ATTRS_2130968790_2130969850_INDEX_0 pick the same id, each from its own array object.
	 */
	public static final int ATTRS_2130968790_2130969850_COPY_INDEX_0;

	/**
	 * Slot 6 of ATTRS_2130968959_2130968969 holds 2130968966. The ids in that array jump from
	 * 2130968963 straight to 2130968965, so from slot 5 onward the id is first id plus index plus
	 * one. Here that is 2130968959 + 6 + 1 = 2130968966.
	 */
	public static final int ATTRS_2130968959_2130968969_INDEX_6;

	/**
	 * Slot 4 of the 16-entry TextAppearance array holds 16842906. Slots 0 to 3 hold 16842901 to
	 * 16842904, and the array then skips 16842905.
	 */
	public static final int TextAppearance_INDEX_4;

	/**
	 * Slot 40 of the 65-entry ATTRS_16842766_2130969661 array holds 2130969171. It is the first of
	 * a run of four consecutive ids, 2130969171 to 2130969174, at slots 40 to 43.
	 */
	public static final int ATTRS_16842766_2130969661_INDEX_40;

	public static final int ATTRS_16842804_2130969769_INDEX_17;

	/**
	 * ATTRS_16843296 has one element, so 0 is its only valid slot and reads 16843296. The same id
	 * sits at slot 2 of ATTRS_16842970_2130969861, where this value would read 16842970 instead.
	 */
	public static final int ATTRS_16843296_INDEX_0;

	public static final int ATTRS_2130968790_2130969850_COPY_INDEX_1;

	public static final int ATTRS_2130968959_2130968969_INDEX_7;

	/**
	 * Slot 5 of TextAppearance holds 16842907, the last of the low ids before the array moves on
	 * to 16843105 at slot 6.
	 */
	public static final int TextAppearance_INDEX_5;

	public static final int ATTRS_16842766_2130969661_INDEX_41;

	public static final int ATTRS_16842804_2130969769_INDEX_18;

	public static final int ATTRS_2130968959_2130968969_INDEX_8;

	public static final int TextAppearance_INDEX_6;

	public static final int ATTRS_16842766_2130969661_INDEX_42;

	public static final int ATTRS_16842804_2130969769_INDEX_19;

	/**
	 * Slot 0 of the 21-entry ATTRS_16842964_2130969647 array holds 16842964. That is also slot 0
	 * of AppBarLayout and of ATTRS_16842964_2130968734, and slot 1 of ATTRS_16842931_2130969816.
	 */
	public static final int ATTRS_16842964_2130969647_INDEX_0;

	/**
	 * Slot 0 of the two-entry ATTRS_2130969588_2130969591 array holds 2130969588. The same pair
	 * sits at slots 17 and 18 of ATTRS_16843039_2130969591 and at slots 55 and 56 of
	 * ATTRS_16842766_2130969661. This value therefore fits only the two-entry array.
	 */
	public static final int ATTRS_2130969588_2130969591_INDEX_0;

	public static final int ATTRS_2130968959_2130968969_INDEX_9;

	public static final int TextAppearance_INDEX_7;

	public static final int ATTRS_16842766_2130969661_INDEX_43;

	public static final int ATTRS_16842804_2130969769_INDEX_20;

	public static final int ATTRS_16842964_2130969647_INDEX_1;

	public static final int ATTRS_2130969588_2130969591_INDEX_1;

	public static final int TextAppearance_INDEX_8;

	public static final int ATTRS_16842766_2130969661_INDEX_44;

	/**
	 * Slot 1 of the 9-entry ATTRS_16843065_2130969826 array holds 2130969167. Slots 1 to 8 have
	 * fields in this class; slot 0 holds 16843065.
	 */
	public static final int ATTRS_16843065_2130969826_INDEX_1;

	public static final int ATTRS_16842804_2130969769_INDEX_21;

	public static final int ATTRS_16842964_2130969647_INDEX_2;

	public static final int TextAppearance_INDEX_9;

	public static final int ATTRS_16842766_2130969661_INDEX_45;

	public static final int ATTRS_16843065_2130969826_INDEX_2;

	public static final int ATTRS_16842804_2130969769_INDEX_22;

	public static final int ATTRS_16842964_2130969647_INDEX_3;

	/**
	 * Slot 0 of ATTRS_16843958_2130969329 holds 16843958. That array and ATTRS_16842804_2130969329
	 * differ only at slot 0. Slots 1 and 2 read 16844159 and 2130969329 in both, so their INDEX_1
	 * and INDEX_2 fields agree.
	 */
	public static final int ATTRS_16843958_2130969329_INDEX_0;

	/**
	 * Slot 0 of the 22-entry ATTRS_16842766_2130969825 array holds 16842766. Slot 1 holds
	 * 16842788, and the next field for this array is INDEX_2, which reads 16843078.
	 */
	public static final int ATTRS_16842766_2130969825_INDEX_0;

	public static final int TextAppearance_INDEX_10;

	public static final int ATTRS_16842766_2130969661_INDEX_46;

	public static final int ATTRS_16843065_2130969826_INDEX_3;

	public static final int ATTRS_16842804_2130969769_INDEX_23;

	/**
	 * Slot 0 of ATTRS_2130968745_2130968746 holds 2130968745. The same id is the sole element of
	 * ATTRS_2130968745, which has its own ATTRS_2130968745_INDEX_0 with the same value.
	 */
	public static final int ATTRS_2130968745_2130968746_INDEX_0;

	public static final int ATTRS_16842964_2130969647_INDEX_4;

	public static final int ATTRS_16843958_2130969329_INDEX_1;

	public static final int ATTRS_16842766_2130969825_INDEX_2;

	/**
	 * Slot 12 of TextAppearance holds 2130969139, the first id in that array above the 16843xxx
	 * range. Slot 11 holds 16844165.
	 */
	public static final int TextAppearance_INDEX_12;

	public static final int ATTRS_16842766_2130969661_INDEX_47;

	public static final int ATTRS_16843065_2130969826_INDEX_4;

	public static final int ATTRS_16842804_2130969769_INDEX_24;

	public static final int ATTRS_2130968745_2130968746_INDEX_1;

	public static final int ATTRS_16842964_2130969647_INDEX_5;

	public static final int ATTRS_16843958_2130969329_INDEX_2;

	public static final int ATTRS_16842766_2130969825_INDEX_3;

	/**
	 * Slot 14 of TextAppearance holds 2130969708. Its last slot, 15, holds 2130969764.
	 */
	public static final int TextAppearance_INDEX_14;

	public static final int ATTRS_16842766_2130969661_INDEX_48;

	public static final int ATTRS_16843065_2130969826_INDEX_5;

	public static final int ATTRS_16842804_2130969769_INDEX_25;

	public static final int ATTRS_16842964_2130969647_INDEX_6;

	public static final int ATTRS_16842766_2130969825_INDEX_4;

	public static final int ATTRS_16842766_2130969661_INDEX_49;

	public static final int ATTRS_16843065_2130969826_INDEX_6;

	public static final int ATTRS_16842804_2130969769_INDEX_26;

	/**
	 * Slot 0 of the 17-entry ATTRS_16842766_2130969849 array holds 16842766. Slots 1 and 2 hold
	 * 2130968733 and 2130968734, the same two ids that follow 16842964 in
	 * ATTRS_16842964_2130968734.
	 */
	public static final int ATTRS_16842766_2130969849_INDEX_0;

	public static final int ATTRS_16842964_2130969647_INDEX_7;

	/**
	 * Slot 0 of ATTRS_16842804_2130969329 holds 16842804. This is the only slot where this array
	 * differs from ATTRS_16843958_2130969329.
	 */
	public static final int ATTRS_16842804_2130969329_INDEX_0;

	public static final int ATTRS_16842766_2130969825_INDEX_5;

	/**
	 * The one-element ATTRS_2130969759 array accepts only slot 0, which reads 2130969759. Any
	 * larger index throws ArrayIndexOutOfBoundsException.
	 */
	public static final int ATTRS_2130969759_INDEX_0;

	public static final int ATTRS_16842766_2130969661_INDEX_50;

	public static final int ATTRS_16843065_2130969826_INDEX_7;

	public static final int ATTRS_16842804_2130969769_INDEX_27;

	public static final int ATTRS_16842766_2130969849_INDEX_1;

	public static final int ATTRS_16842964_2130969647_INDEX_8;

	public static final int ATTRS_16842804_2130969329_INDEX_1;

	public static final int ATTRS_16842766_2130969825_INDEX_6;

	public static final int ATTRS_16842766_2130969661_INDEX_51;

	public static final int ATTRS_16843065_2130969826_INDEX_8;

	public static final int ATTRS_16842804_2130969769_INDEX_28;

	public static final int ATTRS_16842766_2130969849_INDEX_2;

	public static final int ATTRS_16842964_2130969647_INDEX_9;

	public static final int ATTRS_16842804_2130969329_INDEX_2;

	public static final int ATTRS_16842766_2130969825_INDEX_7;

	/**
	 * Slot 0 of ATTRS_16842766_2130969661 holds 16842766. The same id opens
	 * ATTRS_16842766_2130969825, ATTRS_16842766_2130969849 and MenuGroup, but it sits at slot 1 of
	 * MenuItem, where 16842754 comes first.
	 */
	public static final int ATTRS_16842766_2130969661_INDEX_0;

	public static final int ATTRS_16842766_2130969661_INDEX_52;

	public static final int ATTRS_16842804_2130969769_INDEX_29;

	public static final int ATTRS_16842766_2130969849_INDEX_3;

	public static final int ATTRS_16842964_2130969647_INDEX_10;

	public static final int ATTRS_16842766_2130969825_INDEX_8;

	public static final int ATTRS_16842766_2130969661_INDEX_1;

	public static final int ATTRS_16842766_2130969661_INDEX_53;

	public static final int ATTRS_16842804_2130969769_INDEX_30;

	public static final int ATTRS_16842766_2130969849_INDEX_4;

	public static final int ATTRS_16842964_2130969647_INDEX_11;

	public static final int ATTRS_16842766_2130969825_INDEX_9;

	public static final int ATTRS_16842766_2130969661_INDEX_2;

	public static final int ATTRS_16842766_2130969661_INDEX_54;

	public static final int ATTRS_16842804_2130969769_INDEX_31;

	public static final int ATTRS_16842766_2130969849_INDEX_5;

	public static final int ATTRS_16842964_2130969647_INDEX_12;

	/**
	 * Slot 0 of the three-entry ATTRS_2130969460_2130969795 array holds 2130969460. Slots 1 and 2
	 * hold 2130969655 and 2130969795.
	 */
	public static final int ATTRS_2130969460_2130969795_INDEX_0;

	public static final int ATTRS_16842766_2130969825_INDEX_10;

	public static final int ATTRS_16842766_2130969661_INDEX_3;

	/**
	 * Slot 57 of ATTRS_16842766_2130969661 holds 2130969632. Slots 55 and 56 hold 2130969588 and
	 * 2130969591, so the fields for this array run from INDEX_54 straight to INDEX_57.
	 */
	public static final int ATTRS_16842766_2130969661_INDEX_57;

	/**
	 * Slot 0 of the 19-entry ATTRS_16843039_2130969591 array holds 16843039. Fields for it cover
	 * slots 0 to 17; slot 18 holds 2130969591.
	 */
	public static final int ATTRS_16843039_2130969591_INDEX_0;

	public static final int ATTRS_16842804_2130969769_INDEX_32;

	public static final int ATTRS_16842766_2130969849_INDEX_6;

	public static final int ATTRS_16842964_2130969647_INDEX_13;

	public static final int ATTRS_2130969460_2130969795_INDEX_1;

	public static final int ATTRS_16842766_2130969825_INDEX_11;

	public static final int ATTRS_16842766_2130969661_INDEX_4;

	public static final int ATTRS_16842766_2130969661_INDEX_58;

	public static final int ATTRS_16843039_2130969591_INDEX_1;

	public static final int ATTRS_16842804_2130969769_INDEX_33;

	public static final int ATTRS_16842766_2130969849_INDEX_7;

	public static final int ATTRS_16842964_2130969647_INDEX_14;

	public static final int ATTRS_2130969460_2130969795_INDEX_2;

	public static final int ATTRS_16842766_2130969825_INDEX_12;

	public static final int ATTRS_16842766_2130969661_INDEX_5;

	public static final int ATTRS_16842766_2130969661_INDEX_59;

	public static final int ATTRS_16843039_2130969591_INDEX_2;

	public static final int ATTRS_16842804_2130969769_INDEX_34;

	public static final int ATTRS_16842766_2130969849_INDEX_8;

	public static final int ATTRS_16842964_2130969647_INDEX_15;

	public static final int ATTRS_16842766_2130969825_INDEX_13;

	public static final int ATTRS_16842766_2130969661_INDEX_6;

	public static final int ATTRS_16842766_2130969661_INDEX_60;

	public static final int ATTRS_16843039_2130969591_INDEX_3;

	public static final int ATTRS_16842804_2130969769_INDEX_35;

	public static final int ATTRS_16842766_2130969849_INDEX_9;

	public static final int ATTRS_16842964_2130969647_INDEX_16;

	public static final int ATTRS_16842766_2130969825_INDEX_14;

	public static final int ATTRS_16842766_2130969661_INDEX_7;

	public static final int ATTRS_16842766_2130969661_INDEX_61;

	public static final int ATTRS_16843039_2130969591_INDEX_4;

	public static final int ATTRS_16842804_2130969769_INDEX_36;

	public static final int ATTRS_16842766_2130969849_INDEX_10;

	/**
	 * Slot 19 of ATTRS_16842964_2130969647 holds 2130969646. Slots 17 and 18 hold 2130969588 and
	 * 2130969591, so the fields for this array step from INDEX_16 to INDEX_19.
	 */
	public static final int ATTRS_16842964_2130969647_INDEX_19;

	public static final int ATTRS_16842766_2130969825_INDEX_15;

	public static final int ATTRS_16842766_2130969661_INDEX_8;

	public static final int ATTRS_16842766_2130969661_INDEX_62;

	public static final int ATTRS_16843039_2130969591_INDEX_5;

	public static final int ATTRS_16842804_2130969769_INDEX_37;

	public static final int ATTRS_16842766_2130969849_INDEX_11;

	public static final int ATTRS_16842964_2130969647_INDEX_20;

	public static final int ATTRS_16842766_2130969825_INDEX_16;

	public static final int ATTRS_16842766_2130969661_INDEX_9;

	public static final int ATTRS_16842766_2130969661_INDEX_63;

	public static final int ATTRS_16843039_2130969591_INDEX_6;

	/**
	 * Slot 39 of ATTRS_16842804_2130969769 holds 2130969599. Slot 38 holds 2130969591, between
	 * INDEX_37 (2130969588) and this one.
	 */
	public static final int ATTRS_16842804_2130969769_INDEX_39;

	public static final int ATTRS_16842766_2130969849_INDEX_12;

	public static final int ATTRS_16842766_2130969825_INDEX_17;

	public static final int ATTRS_16842766_2130969661_INDEX_10;

	public static final int ATTRS_16842766_2130969661_INDEX_64;

	public static final int ATTRS_16843039_2130969591_INDEX_7;

	/**
	 * Slot 40 of ATTRS_16842804_2130969769 holds 2130969754. INDEX_41 then names the last slot,
	 * 2130969769, which is also the second id in the array's name.
	 */
	public static final int ATTRS_16842804_2130969769_INDEX_40;

	/**
	 * Slot 15 of ATTRS_16842766_2130969849 holds 2130969599. Slots 13 and 14 hold 2130969588 and
	 * 2130969591, and the next field, INDEX_16, reads the last id, 2130969849.
	 */
	public static final int ATTRS_16842766_2130969849_INDEX_15;

	/**
	 * Slot 0 of the three-entry ATTRS_2130968816_2130969608 array holds 2130968816. Its other two
	 * ids, 2130969585 and 2130969608, sit at slots 4 and 6 of ATTRS_2130968817_2130969608, not at
	 * 1 and 2.
	 */
	public static final int ATTRS_2130968816_2130969608_INDEX_0;

	public static final int ATTRS_16842766_2130969825_INDEX_18;

	public static final int ATTRS_16842766_2130969661_INDEX_11;

	public static final int ATTRS_16843039_2130969591_INDEX_8;

	public static final int ATTRS_16842804_2130969769_INDEX_41;

	public static final int ATTRS_16842766_2130969849_INDEX_16;

	public static final int ATTRS_2130968816_2130969608_INDEX_1;

	public static final int ATTRS_16842766_2130969825_INDEX_19;

	public static final int ATTRS_16842766_2130969661_INDEX_12;

	/**
	 * Slot 0 of ATTRS_16842804_2130969063 holds 16842804. The array is 16842804, 2130969062,
	 * 2130969063, so INDEX_2 reads the id in the second half of its name.
	 */
	public static final int ATTRS_16842804_2130969063_INDEX_0;

	public static final int ATTRS_16843039_2130969591_INDEX_9;

	public static final int ATTRS_2130968816_2130969608_INDEX_2;

	public static final int ATTRS_16842766_2130969825_INDEX_20;

	public static final int ATTRS_16842766_2130969661_INDEX_13;

	public static final int ATTRS_16842804_2130969063_INDEX_1;

	public static final int ATTRS_16843039_2130969591_INDEX_10;

	/**
	 * Slot 0 of the seven-entry ATTRS_2130968817_2130969608 array holds 2130968817. Fields cover
	 * slots 0 to 6, and INDEX_6 reads 2130969608.
	 */
	public static final int ATTRS_2130968817_2130969608_INDEX_0;

	/**
	 * ATTRS_2130968745 has a single element, so this value reads 2130968745. That is the same id
	 * ATTRS_2130968745_2130968746_INDEX_0 reads from the two-entry array.
	 */
	public static final int ATTRS_2130968745_INDEX_0;

	public static final int ATTRS_16842766_2130969825_INDEX_21;

	public static final int ATTRS_16842766_2130969661_INDEX_14;

	public static final int ATTRS_16842804_2130969063_INDEX_2;

	public static final int ATTRS_16843039_2130969591_INDEX_11;

	public static final int ATTRS_2130968817_2130969608_INDEX_1;

	/**
	 * Slot 1 of the 10-entry ATTRS_16843277_2130969882 array holds 2130968991. Slot 5 holds
	 * 2130969467, and the fields for this array go from INDEX_4 to INDEX_6.
	 */
	public static final int ATTRS_16843277_2130969882_INDEX_1;

	public static final int ATTRS_16842766_2130969661_INDEX_15;

	public static final int ATTRS_16843039_2130969591_INDEX_12;

	public static final int ATTRS_2130968817_2130969608_INDEX_2;

	/**
	 * Slot 0 of ATTRS_2130969235_2130969330 holds 2130969235; slot 1 holds 2130969330.
	 */
	public static final int ATTRS_2130969235_2130969330_INDEX_0;

	public static final int ATTRS_16843277_2130969882_INDEX_2;

	public static final int ATTRS_16842766_2130969661_INDEX_16;

	public static final int ATTRS_16843039_2130969591_INDEX_13;

	public static final int ATTRS_2130968817_2130969608_INDEX_3;

	public static final int ATTRS_2130969235_2130969330_INDEX_1;

	public static final int ATTRS_16843277_2130969882_INDEX_3;

	/**
	 * Slot 0 of the eight-entry ATTRS_16843039_2130969388 array holds 16843039. Its fields cover
	 * every slot from 0 to 7, and slot 7 holds 2130969388.
	 */
	public static final int ATTRS_16843039_2130969388_INDEX_0;

	public static final int ATTRS_16842766_2130969661_INDEX_17;

	/**
	 * Slot 0 of ATTRS_16842804_2130968733 holds 16842804. Its eight slots run from 16842804 to
	 * 2130968733, and the fields for it cover slots 0 to 7.
	 */
	public static final int ATTRS_16842804_2130968733_INDEX_0;

	public static final int ATTRS_16843039_2130969591_INDEX_14;

	public static final int ATTRS_2130968817_2130969608_INDEX_4;

	public static final int ATTRS_16843277_2130969882_INDEX_4;

	public static final int ATTRS_16843039_2130969388_INDEX_1;

	public static final int ATTRS_16842766_2130969661_INDEX_18;

	public static final int ATTRS_16842804_2130968733_INDEX_1;

	public static final int ATTRS_16843039_2130969591_INDEX_15;

	public static final int ATTRS_2130968817_2130969608_INDEX_5;

	public static final int ATTRS_16843277_2130969882_INDEX_6;

	public static final int ATTRS_16843039_2130969388_INDEX_2;

	public static final int ATTRS_16842766_2130969661_INDEX_19;

	public static final int ATTRS_16842804_2130968733_INDEX_2;

	public static final int ATTRS_16843039_2130969591_INDEX_16;

	public static final int ATTRS_2130968817_2130969608_INDEX_6;

	public static final int ATTRS_16843277_2130969882_INDEX_7;

	public static final int ATTRS_16843039_2130969388_INDEX_3;

	public static final int ATTRS_16842766_2130969661_INDEX_20;

	public static final int ATTRS_16842804_2130968733_INDEX_3;

	public static final int ATTRS_16843039_2130969591_INDEX_17;

	/**
	 * Slot 0 of ATTRS_16843017_2130969151 holds 16843017; slots 1 and 2 hold 16843264 and
	 * 2130969151.
	 */
	public static final int ATTRS_16843017_2130969151_INDEX_0;

	public static final int ATTRS_16843277_2130969882_INDEX_8;

	public static final int ATTRS_16843039_2130969388_INDEX_4;

	public static final int ATTRS_16842766_2130969661_INDEX_21;

	public static final int ATTRS_16842804_2130968733_INDEX_4;

	/**
	 * Slot 0 of ATTRS_2130969202_2130969205 holds 2130969202. The array skips 2130969203, so
	 * INDEX_1 reads 2130969204 and INDEX_2 reads 2130969205.
	 */
	public static final int ATTRS_2130969202_2130969205_INDEX_0;

	public static final int ATTRS_16843017_2130969151_INDEX_1;

	public static final int ATTRS_16843277_2130969882_INDEX_9;

	public static final int ATTRS_16843039_2130969388_INDEX_5;

	public static final int ATTRS_16842766_2130969661_INDEX_22;

	public static final int ATTRS_16842804_2130968733_INDEX_5;

	public static final int ATTRS_2130969202_2130969205_INDEX_1;

	public static final int ATTRS_16843017_2130969151_INDEX_2;

	public static final int ATTRS_16843039_2130969388_INDEX_6;

	public static final int ATTRS_16842766_2130969661_INDEX_23;

	public static final int ATTRS_16842804_2130968733_INDEX_6;

	public static final int ATTRS_2130969202_2130969205_INDEX_2;

	/**
	 * Slot 0 of the 10-entry ATTRS_16843191_2130969241 array holds 16843191. Its first four ids,
	 * 16843191 to 16843194, are the same ids found at slots 1 to 4 of ATTRS_16842964_2130969647.
	 */
	public static final int ATTRS_16843191_2130969241_INDEX_0;

	public static final int ATTRS_16843039_2130969388_INDEX_7;

	public static final int ATTRS_16842766_2130969661_INDEX_24;

	public static final int ATTRS_16842804_2130968733_INDEX_7;

	/**
	 * Slot 0 of AppBarLayout holds 16842964. This field, the next two named fields and
	 * AppBarLayout_INDEX_3 to AppBarLayout_INDEX_7 together name all eight slots of that array.
	 */
	public static final int AppBarLayout_android_background;

	public static final int ATTRS_16842804_2130969769_INDEX_0;

	public static final int ATTRS_16843191_2130969241_INDEX_1;

	/**
	 * ATTRS_2130969378 has one element, 2130969378. In ATTRS_2130968857_2130969586 that id sits at
	 * slot 1, so this 0 does not carry over to that array.
	 */
	public static final int ATTRS_2130969378_INDEX_0;

	public static final int ATTRS_16842766_2130969661_INDEX_25;

	/**
	 * Slot 1 of AppBarLayout holds 16843919.
	 */
	public static final int AppBarLayout_android_touchscreenBlocksFocus;

	public static final int ATTRS_16842804_2130969769_INDEX_1;

	public static final int ATTRS_2130968856_2130968859_INDEX_0;

	public static final int ATTRS_16843191_2130969241_INDEX_2;

	public static final int ATTRS_16842766_2130969661_INDEX_26;

	/**
	 * Slot 2 of AppBarLayout holds 16844096, the last of its three ids below the 2130968xxx range.
	 */
	public static final int AppBarLayout_android_keyboardNavigationCluster;

	public static final int ATTRS_16842804_2130969769_INDEX_3;

	public static final int ATTRS_2130968856_2130968859_INDEX_1;

	public static final int ATTRS_16843191_2130969241_INDEX_3;

	public static final int ATTRS_16842766_2130969661_INDEX_27;

	/**
	 * Slot 3 of AppBarLayout holds 2130969048. The same id is the only element of DrawerLayout and
	 * appears at other slots in several arrays, such as slot 9 of ATTRS_16842964_2130969647.
	 */
	public static final int AppBarLayout_INDEX_3;

	public static final int ATTRS_16842804_2130969769_INDEX_4;

	public static final int ATTRS_16843191_2130969241_INDEX_4;

	public static final int ATTRS_16842766_2130969661_INDEX_28;

	public static final int AppBarLayout_INDEX_4;

	public static final int ATTRS_16842804_2130969769_INDEX_5;

	/**
	 * Slot 0 of ATTRS_2130968857_2130969586 holds 2130968857. Slots 1 and 2 hold 2130969378 and
	 * 2130969586.
	 */
	public static final int ATTRS_2130968857_2130969586_INDEX_0;

	public static final int ATTRS_16843191_2130969241_INDEX_5;

	public static final int ATTRS_16842766_2130969661_INDEX_29;

	public static final int AppBarLayout_INDEX_5;

	public static final int ATTRS_16842804_2130969769_INDEX_6;

	public static final int ATTRS_2130968857_2130969586_INDEX_1;

	public static final int ATTRS_16843191_2130969241_INDEX_6;

	public static final int ATTRS_16842766_2130969661_INDEX_30;

	public static final int AppBarLayout_INDEX_6;

	public static final int ATTRS_16842804_2130969769_INDEX_7;

	public static final int ATTRS_2130968857_2130969586_INDEX_2;

	public static final int ATTRS_16843191_2130969241_INDEX_7;

	/**
	 * The one-element ATTRS_2130968752 array accepts only slot 0, which reads 2130968752.
	 */
	public static final int ATTRS_2130968752_INDEX_0;

	public static final int ATTRS_16842766_2130969661_INDEX_31;

	/**
	 * Slot 7 of AppBarLayout holds 2130969644, the last element of that eight-entry array.
	 */
	public static final int AppBarLayout_INDEX_7;

	public static final int ATTRS_16842804_2130969769_INDEX_8;

	public static final int ATTRS_16843191_2130969241_INDEX_8;

	/**
	 * ATTRS_2130969850 has a single element. 2130969850 also sits at slot 1 of
	 * ATTRS_2130968790_2130969850 and of its _COPY, so this 0 reads a different id there.
	 */
	public static final int ATTRS_2130969850_INDEX_0;

	public static final int ATTRS_16842766_2130969661_INDEX_32;

	public static final int ATTRS_16842804_2130969769_INDEX_9;

	public static final int ATTRS_16843191_2130969241_INDEX_9;

	public static final int ATTRS_16842766_2130969661_INDEX_33;

	public static final int ATTRS_16842804_2130969769_INDEX_10;

	public static final int ATTRS_2130968959_2130968969_INDEX_0;

	public static final int ATTRS_16842766_2130969661_INDEX_34;

	/**
	 * Slot 0 of the three-entry AppBarLayout_Layout array holds 2130969322. That array is separate
	 * from AppBarLayout, so this 0 reads 16842964 only if applied to the other array by mistake.
	 */
	public static final int AppBarLayout_Layout_layout_scrollFlags;

	public static final int ATTRS_16842804_2130969769_INDEX_11;

	public static final int ATTRS_2130968959_2130968969_INDEX_1;

	public static final int ATTRS_16842766_2130969661_INDEX_35;

	/**
	 * Slot 1 of AppBarLayout_Layout holds 2130969323.
	 */
	public static final int AppBarLayout_Layout_layout_scrollEffect;

	public static final int ATTRS_16842804_2130969769_INDEX_12;

	/**
	 * Slot 0 of ATTRS_2130968790_2130969850 holds 2130968790. The _COPY array has its own INDEX_0
	 * and INDEX_1 with the same values.
	 */
	public static final int ATTRS_2130968790_2130969850_INDEX_0;

	public static final int ATTRS_2130968959_2130968969_INDEX_2;

	/**
	 * Slot 0 of TextAppearance holds 16842901. In ATTRS_16842804_2130969769 the same id sits at
	 * slot 1, so positions in the two arrays do not line up.
	 */
	public static final int TextAppearance_INDEX_0;

	public static final int ATTRS_16842766_2130969661_INDEX_36;

	/**
	 * Slot 2, the last of AppBarLayout_Layout, holds 2130969324.
	 */
	public static final int AppBarLayout_Layout_layout_scrollInterpolator;

	public static final int ATTRS_16842804_2130969769_INDEX_13;

	public static final int ATTRS_2130968790_2130969850_INDEX_1;

	public static final int ATTRS_2130968959_2130968969_INDEX_3;

	public static final int TextAppearance_INDEX_1;

	public static final int ATTRS_16842766_2130969661_INDEX_37;

	public static final int ATTRS_16842804_2130969769_INDEX_14;

	public static final int ATTRS_2130968959_2130968969_INDEX_4;

	public static final int TextAppearance_INDEX_2;

	public static final int ATTRS_16842766_2130969661_INDEX_38;

	public static final int ATTRS_16842804_2130969769_INDEX_15;

	public static final int ATTRS_2130968959_2130968969_INDEX_5;

	/**
	 * Slot 3 of TextAppearance holds 16842904. The same id is slot 2 of ATTRS_16842804_2130969769
	 * and slot 1 of ATTRS_16842804_2130968733.
	 */
	public static final int TextAppearance_INDEX_3;

	/**
	 * Slot 39 of ATTRS_16842766_2130969661 holds 2130969166. It closes the run 2130969163 to
	 * 2130969166 that starts at slot 36.
	 */
	public static final int ATTRS_16842766_2130969661_INDEX_39;

	/**
	 * Every array field is final, which fixes only the reference; any code holding the array can
	 * overwrite its elements, and all readers share the result. SearchView holds 29 ids, slots 0
	 * to 28.
	 */
	public static final int[] SearchView;

	public static final int[] ActionBarLayout;

	public static final int[] ActionMenuItemView;

	/**
	 * ActionMenuView is the one zero-length array here: a loop over it runs no times, and reading
	 * any slot throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] ActionMenuView;

	/**
	 * ActionMode holds six ids. Five of them, 2130968724, 2130968731, 2130969162, 2130969658 and
	 * 2130969807, also occur in SearchView, where they sit at slots 0, 1, 13, 26 and 28.
	 */
	public static final int[] ActionMode;

	public static final int[] ActivityChooserView;

	public static final int[] AlertDialog;

	/**
	 * Holds the same six ids in the same order as ATTRS_16843036_16843533_COPY, but the two are
	 * distinct objects, so == between them is false while Arrays.equals is true.
	 */
	public static final int[] ATTRS_16843036_16843533;

	public static final int[] ATTRS_16842960_16843161;

	public static final int[] ATTRS_16843161_16843851;

	/**
	 * AppBarLayout's eight slots are named by AppBarLayout_android_background,
	 * AppBarLayout_android_touchscreenBlocksFocus and
	 * AppBarLayout_android_keyboardNavigationCluster (slots 0 to 2) and by AppBarLayout_INDEX_3 to
	 * AppBarLayout_INDEX_7.
	 */
	public static final int[] AppBarLayout;

	public static final int[] AppBarLayoutStates;

	public static final int[] AppBarLayout_Layout;

	public static final int[] ATTRS_16843033_2130969793;

	public static final int[] ATTRS_16843074_2130969790;

	public static final int[] ATTRS_16842804_16843667;

	public static final int[] ATTRS_16842804_2130969764;

	/**
	 * Holds 127 ids, slots 0 to 126, opening with 16842839 and closing with 2130969879 as its name
	 * says.
	 */
	public static final int[] ATTRS_16842839_2130969879;

	public static final int[] ATTRS_2130968725_2130969854;

	public static final int[] ATTRS_16843065_2130969826;

	public static final int[] ATTRS_2130968733_2130969486;

	public static final int[] ATTRS_16843072_2130969218;

	/**
	 * Nineteen ids, with 2130969588 and 2130969591 in the last two slots, 17 and 18.
	 */
	public static final int[] ATTRS_16843039_2130969591;

	public static final int[] ButtonBarLayout;

	public static final int[] CardView;

	/**
	 * Forty-two ids, slots 0 to 41. Its int fields name every slot except 2, which holds 16842904,
	 * and 38, which holds 2130969591.
	 */
	public static final int[] ATTRS_16842804_2130969769;

	public static final int[] ATTRS_2130968817_2130969608;

	public static final int[] ATTRS_2130969202_2130969205;

	public static final int[] ATTRS_2130968856_2130968859;

	public static final int[] ATTRS_2130968857_2130969586;

	public static final int[] CollapsingToolbarLayout;

	public static final int[] CollapsingToolbarLayout_Layout;

	public static final int[] ColorStateListItem;

	public static final int[] CompoundButton;

	public static final int[] ATTRS_16842948_2130969860;

	public static final int[] ATTRS_16842948_2130969325;

	public static final int[] ATTRS_2130968940_2130969511;

	public static final int[] ATTRS_16842948_2130969833;

	public static final int[] CoordinatorLayout;

	public static final int[] CoordinatorLayout_Layout;

	public static final int[] CustomAttribute;

	public static final int[] DrawerArrowToggle;

	public static final int[] DrawerLayout;

	public static final int[] ATTRS_2130968870_2130969604;

	public static final int[] ATTRS_2130968745_2130968746;

	public static final int[] ATTRS_16842766_2130969849;

	/**
	 * A one-element array whose only id, 2130968745, is also the first id of
	 * ATTRS_2130968745_2130968746.
	 */
	public static final int[] ATTRS_2130968745;

	public static final int[] ATTRS_2130969235_2130969330;

	public static final int[] ATTRS_2130969140_2130969146;

	public static final int[] ATTRS_16844082_2130969838;

	public static final int[] ATTRS_16843017_2130969151;

	public static final int[] GradientColor;

	public static final int[] GradientColorItem;

	public static final int[] ATTRS_2130968629_2130969862;

	public static final int[] ATTRS_2130969483_2130969489;

	public static final int[] ATTRS_16843551_2130969833;

	public static final int[] ATTRS_16843551_2130969868;

	public static final int[] ATTRS_2130968978_2130969831;

	public static final int[] ATTRS_16843551_2130969867;

	public static final int[] ATTRS_2130969153_2130969859;

	public static final int[] ATTRS_16842948_2130969419;

	public static final int[] LinearLayoutCompat;

	public static final int[] LinearLayoutCompat_Layout;

	public static final int[] ATTRS_2130969199_2130969203;

	public static final int[] ListPopupWindow;

	public static final int[] ATTRS_2130968726_2130968729;

	public static final int[] ATTRS_2130969350_2130969355;

	public static final int[] ATTRS_16843296;

	public static final int[] ATTRS_16842964_2130969647;

	public static final int[] ATTRS_2130968816_2130969608;

	public static final int[] ATTRS_16843277_2130969882;

	public static final int[] ATTRS_16843191_2130969241;

	public static final int[] ATTRS_16843237_2130969647;

	/**
	 * Two ids, 2130968790 then 2130969850; ATTRS_2130968790_2130969850_COPY holds an equal but
	 * separate array.
	 */
	public static final int[] ATTRS_2130968790_2130969850;

	public static final int[] ATTRS_2130969016_2130969021;

	/**
	 * A second array equal in content to ATTRS_2130968790_2130969850. Writing an element of one
	 * leaves the other unchanged, since each literal creates its own object.
	 */
	public static final int[] ATTRS_2130968790_2130969850_COPY;

	public static final int[] ATTRS_2130969588_2130969591;

	public static final int[] ATTRS_16843958_2130969329;

	public static final int[] ATTRS_16842804_2130969329;

	public static final int[] ATTRS_2130968858_2130969245;

	public static final int[] ATTRS_2130969460_2130969795;

	public static final int[] MenuGroup;

	public static final int[] MenuItem;

	public static final int[] MenuView;

	public static final int[] ATTRS_2130969421_2130969426;

	public static final int[] ATTRS_2130968631_2130969831;

	public static final int[] ATTRS_2130969472_2130969475;

	public static final int[] ATTRS_2130968635_2130969600;

	public static final int[] ATTRS_2130968995_2130969255;

	public static final int[] ATTRS_2130969705_2130969707;

	public static final int[] ATTRS_16843093_2130969588;

	public static final int[] ATTRS_2130968733_2130969399;

	public static final int[] ATTRS_2130969161_2130969400;

	public static final int[] ATTRS_16842931_2130969816;

	public static final int[] ATTRS_2130968855_2130969703;

	public static final int[] ATTRS_2130968716_2130969819;

	public static final int[] PopupWindow;

	public static final int[] PopupWindowBackgroundState;

	public static final int[] ATTRS_16842972_2130969860;

	public static final int[] ATTRS_2130969378;

	public static final int[] ATTRS_2130969417_2130969852;

	public static final int[] RecycleListView;

	public static final int[] RecyclerView;

	public static final int[] ATTRS_2130969208;

	public static final int[] ATTRS_2130968752;

	public static final int[] ATTRS_16842970_2130969861;

	public static final int[] ATTRS_2130968959_2130968969;

	public static final int[] ATTRS_2130968948_2130969647;

	public static final int[] ATTRS_16842766_2130969825;

	public static final int[] ATTRS_2130969611_2130969613;

	public static final int[] ATTRS_16843039_2130969388;

	public static final int[] Spinner;

	public static final int[] ATTRS_16842960_2130968939;

	public static final int[] ATTRS_16843036_16843533_COPY;

	public static final int[] ATTRS_16843161;

	public static final int[] ATTRS_2130968998;

	public static final int[] SwitchCompat;

	public static final int[] ATTRS_2130969850;

	public static final int[] ATTRS_16842754_16843087;

	public static final int[] ATTRS_2130969675_2130969702;

	/**
	 * Sixteen ids, slots 0 to 15. The TextAppearance_INDEX_ fields name slots 0 to 10, 12 and 14.
	 */
	public static final int[] TextAppearance;

	public static final int[] ATTRS_2130969759;

	/**
	 * Sixty-five ids, slots 0 to 64, the longest array with int fields naming its slots.
	 */
	public static final int[] ATTRS_16842766_2130969661;

	public static final int[] ATTRS_16842804_2130969063;

	public static final int[] Toolbar;

	public static final int[] ATTRS_16842804_2130968733;

	public static final int[] ATTRS_16843552_2130969829;

	public static final int[] ATTRS_16842960_2130969832;

	public static final int[] ATTRS_2130968939_2130969558;

	public static final int[] View;

	public static final int[] ATTRS_16842964_2130968734;

	/**
	 * A one-element array holding 16842948, the same id that opens ATTRS_16842948_2130969860,
	 * ATTRS_16842948_2130969325 and three other arrays here.
	 */
	public static final int[] ATTRS_16842948;

	/**
	 * Three ids, 16842960, 16842994 and 16842995. 16842994 is also slot 0 of AlertDialog.
	 */
	public static final int[] ATTRS_16842960_16842995;

	static {
		// Each blank final field must be assigned exactly once in this block, or compilation
		// fails. No assignment reads another field, so moving lines here changes no value.
		ATTRS_16842804_2130969769_INDEX_16 = 16;
		ATTRS_2130968790_2130969850_COPY_INDEX_0 = 0;
		ATTRS_2130968959_2130968969_INDEX_6 = 6;
		TextAppearance_INDEX_4 = 4;
		ATTRS_16842766_2130969661_INDEX_40 = 40;
		ATTRS_16842804_2130969769_INDEX_17 = 17;
		ATTRS_16843296_INDEX_0 = 0;
		ATTRS_2130968790_2130969850_COPY_INDEX_1 = 1;
		ATTRS_2130968959_2130968969_INDEX_7 = 7;
		TextAppearance_INDEX_5 = 5;
		ATTRS_16842766_2130969661_INDEX_41 = 41;
		ATTRS_16842804_2130969769_INDEX_18 = 18;
		ATTRS_2130968959_2130968969_INDEX_8 = 8;
		TextAppearance_INDEX_6 = 6;
		ATTRS_16842766_2130969661_INDEX_42 = 42;
		ATTRS_16842804_2130969769_INDEX_19 = 19;
		// This array's slots 17 and 18 hold 2130969588 and 2130969591, so its fields go 0 to 16
		// and then 19 and 20.
		ATTRS_16842964_2130969647_INDEX_0 = 0;
		ATTRS_2130969588_2130969591_INDEX_0 = 0;
		ATTRS_2130968959_2130968969_INDEX_9 = 9;
		TextAppearance_INDEX_7 = 7;
		ATTRS_16842766_2130969661_INDEX_43 = 43;
		ATTRS_16842804_2130969769_INDEX_20 = 20;
		ATTRS_16842964_2130969647_INDEX_1 = 1;
		ATTRS_2130969588_2130969591_INDEX_1 = 1;
		TextAppearance_INDEX_8 = 8;
		ATTRS_16842766_2130969661_INDEX_44 = 44;
		ATTRS_16843065_2130969826_INDEX_1 = 1;
		ATTRS_16842804_2130969769_INDEX_21 = 21;
		ATTRS_16842964_2130969647_INDEX_2 = 2;
		TextAppearance_INDEX_9 = 9;
		ATTRS_16842766_2130969661_INDEX_45 = 45;
		ATTRS_16843065_2130969826_INDEX_2 = 2;
		ATTRS_16842804_2130969769_INDEX_22 = 22;
		ATTRS_16842964_2130969647_INDEX_3 = 3;
		ATTRS_16843958_2130969329_INDEX_0 = 0;
		ATTRS_16842766_2130969825_INDEX_0 = 0;
		TextAppearance_INDEX_10 = 10;
		ATTRS_16842766_2130969661_INDEX_46 = 46;
		ATTRS_16843065_2130969826_INDEX_3 = 3;
		ATTRS_16842804_2130969769_INDEX_23 = 23;
		ATTRS_2130968745_2130968746_INDEX_0 = 0;
		ATTRS_16842964_2130969647_INDEX_4 = 4;
		ATTRS_16843958_2130969329_INDEX_1 = 1;
		ATTRS_16842766_2130969825_INDEX_2 = 2;
		TextAppearance_INDEX_12 = 12;
		ATTRS_16842766_2130969661_INDEX_47 = 47;
		ATTRS_16843065_2130969826_INDEX_4 = 4;
		ATTRS_16842804_2130969769_INDEX_24 = 24;
		ATTRS_2130968745_2130968746_INDEX_1 = 1;
		ATTRS_16842964_2130969647_INDEX_5 = 5;
		ATTRS_16843958_2130969329_INDEX_2 = 2;
		ATTRS_16842766_2130969825_INDEX_3 = 3;
		TextAppearance_INDEX_14 = 14;
		ATTRS_16842766_2130969661_INDEX_48 = 48;
		ATTRS_16843065_2130969826_INDEX_5 = 5;
		ATTRS_16842804_2130969769_INDEX_25 = 25;
		ATTRS_16842964_2130969647_INDEX_6 = 6;
		ATTRS_16842766_2130969825_INDEX_4 = 4;
		ATTRS_16842766_2130969661_INDEX_49 = 49;
		ATTRS_16843065_2130969826_INDEX_6 = 6;
		ATTRS_16842804_2130969769_INDEX_26 = 26;
		ATTRS_16842766_2130969849_INDEX_0 = 0;
		ATTRS_16842964_2130969647_INDEX_7 = 7;
		ATTRS_16842804_2130969329_INDEX_0 = 0;
		ATTRS_16842766_2130969825_INDEX_5 = 5;
		ATTRS_2130969759_INDEX_0 = 0;
		ATTRS_16842766_2130969661_INDEX_50 = 50;
		ATTRS_16843065_2130969826_INDEX_7 = 7;
		ATTRS_16842804_2130969769_INDEX_27 = 27;
		ATTRS_16842766_2130969849_INDEX_1 = 1;
		ATTRS_16842964_2130969647_INDEX_8 = 8;
		ATTRS_16842804_2130969329_INDEX_1 = 1;
		ATTRS_16842766_2130969825_INDEX_6 = 6;
		ATTRS_16842766_2130969661_INDEX_51 = 51;
		ATTRS_16843065_2130969826_INDEX_8 = 8;
		ATTRS_16842804_2130969769_INDEX_28 = 28;
		ATTRS_16842766_2130969849_INDEX_2 = 2;
		ATTRS_16842964_2130969647_INDEX_9 = 9;
		ATTRS_16842804_2130969329_INDEX_2 = 2;
		ATTRS_16842766_2130969825_INDEX_7 = 7;
		// This array's slots 55 and 56 hold 2130969588 and 2130969591, and no field here is set to
		// 55 or 56.
		ATTRS_16842766_2130969661_INDEX_0 = 0;
		ATTRS_16842766_2130969661_INDEX_52 = 52;
		ATTRS_16842804_2130969769_INDEX_29 = 29;
		ATTRS_16842766_2130969849_INDEX_3 = 3;
		ATTRS_16842964_2130969647_INDEX_10 = 10;
		ATTRS_16842766_2130969825_INDEX_8 = 8;
		ATTRS_16842766_2130969661_INDEX_1 = 1;
		ATTRS_16842766_2130969661_INDEX_53 = 53;
		ATTRS_16842804_2130969769_INDEX_30 = 30;
		ATTRS_16842766_2130969849_INDEX_4 = 4;
		ATTRS_16842964_2130969647_INDEX_11 = 11;
		ATTRS_16842766_2130969825_INDEX_9 = 9;
		ATTRS_16842766_2130969661_INDEX_2 = 2;
		ATTRS_16842766_2130969661_INDEX_54 = 54;
		ATTRS_16842804_2130969769_INDEX_31 = 31;
		ATTRS_16842766_2130969849_INDEX_5 = 5;
		ATTRS_16842964_2130969647_INDEX_12 = 12;
		ATTRS_2130969460_2130969795_INDEX_0 = 0;
		ATTRS_16842766_2130969825_INDEX_10 = 10;
		ATTRS_16842766_2130969661_INDEX_3 = 3;
		ATTRS_16842766_2130969661_INDEX_57 = 57;
		ATTRS_16843039_2130969591_INDEX_0 = 0;
		ATTRS_16842804_2130969769_INDEX_32 = 32;
		ATTRS_16842766_2130969849_INDEX_6 = 6;
		ATTRS_16842964_2130969647_INDEX_13 = 13;
		ATTRS_2130969460_2130969795_INDEX_1 = 1;
		ATTRS_16842766_2130969825_INDEX_11 = 11;
		ATTRS_16842766_2130969661_INDEX_4 = 4;
		ATTRS_16842766_2130969661_INDEX_58 = 58;
		ATTRS_16843039_2130969591_INDEX_1 = 1;
		ATTRS_16842804_2130969769_INDEX_33 = 33;
		ATTRS_16842766_2130969849_INDEX_7 = 7;
		ATTRS_16842964_2130969647_INDEX_14 = 14;
		ATTRS_2130969460_2130969795_INDEX_2 = 2;
		ATTRS_16842766_2130969825_INDEX_12 = 12;
		ATTRS_16842766_2130969661_INDEX_5 = 5;
		ATTRS_16842766_2130969661_INDEX_59 = 59;
		ATTRS_16843039_2130969591_INDEX_2 = 2;
		ATTRS_16842804_2130969769_INDEX_34 = 34;
		ATTRS_16842766_2130969849_INDEX_8 = 8;
		ATTRS_16842964_2130969647_INDEX_15 = 15;
		ATTRS_16842766_2130969825_INDEX_13 = 13;
		ATTRS_16842766_2130969661_INDEX_6 = 6;
		ATTRS_16842766_2130969661_INDEX_60 = 60;
		ATTRS_16843039_2130969591_INDEX_3 = 3;
		ATTRS_16842804_2130969769_INDEX_35 = 35;
		ATTRS_16842766_2130969849_INDEX_9 = 9;
		ATTRS_16842964_2130969647_INDEX_16 = 16;
		ATTRS_16842766_2130969825_INDEX_14 = 14;
		ATTRS_16842766_2130969661_INDEX_7 = 7;
		ATTRS_16842766_2130969661_INDEX_61 = 61;
		ATTRS_16843039_2130969591_INDEX_4 = 4;
		ATTRS_16842804_2130969769_INDEX_36 = 36;
		ATTRS_16842766_2130969849_INDEX_10 = 10;
		ATTRS_16842964_2130969647_INDEX_19 = 19;
		ATTRS_16842766_2130969825_INDEX_15 = 15;
		ATTRS_16842766_2130969661_INDEX_8 = 8;
		ATTRS_16842766_2130969661_INDEX_62 = 62;
		ATTRS_16843039_2130969591_INDEX_5 = 5;
		ATTRS_16842804_2130969769_INDEX_37 = 37;
		ATTRS_16842766_2130969849_INDEX_11 = 11;
		ATTRS_16842964_2130969647_INDEX_20 = 20;
		ATTRS_16842766_2130969825_INDEX_16 = 16;
		ATTRS_16842766_2130969661_INDEX_9 = 9;
		ATTRS_16842766_2130969661_INDEX_63 = 63;
		ATTRS_16843039_2130969591_INDEX_6 = 6;
		ATTRS_16842804_2130969769_INDEX_39 = 39;
		ATTRS_16842766_2130969849_INDEX_12 = 12;
		ATTRS_16842766_2130969825_INDEX_17 = 17;
		ATTRS_16842766_2130969661_INDEX_10 = 10;
		ATTRS_16842766_2130969661_INDEX_64 = 64;
		ATTRS_16843039_2130969591_INDEX_7 = 7;
		ATTRS_16842804_2130969769_INDEX_40 = 40;
		ATTRS_16842766_2130969849_INDEX_15 = 15;
		ATTRS_2130968816_2130969608_INDEX_0 = 0;
		ATTRS_16842766_2130969825_INDEX_18 = 18;
		ATTRS_16842766_2130969661_INDEX_11 = 11;
		ATTRS_16843039_2130969591_INDEX_8 = 8;
		ATTRS_16842804_2130969769_INDEX_41 = 41;
		ATTRS_16842766_2130969849_INDEX_16 = 16;
		ATTRS_2130968816_2130969608_INDEX_1 = 1;
		ATTRS_16842766_2130969825_INDEX_19 = 19;
		ATTRS_16842766_2130969661_INDEX_12 = 12;
		ATTRS_16842804_2130969063_INDEX_0 = 0;
		ATTRS_16843039_2130969591_INDEX_9 = 9;
		ATTRS_2130968816_2130969608_INDEX_2 = 2;
		ATTRS_16842766_2130969825_INDEX_20 = 20;
		ATTRS_16842766_2130969661_INDEX_13 = 13;
		ATTRS_16842804_2130969063_INDEX_1 = 1;
		ATTRS_16843039_2130969591_INDEX_10 = 10;
		ATTRS_2130968817_2130969608_INDEX_0 = 0;
		ATTRS_2130968745_INDEX_0 = 0;
		ATTRS_16842766_2130969825_INDEX_21 = 21;
		ATTRS_16842766_2130969661_INDEX_14 = 14;
		ATTRS_16842804_2130969063_INDEX_2 = 2;
		ATTRS_16843039_2130969591_INDEX_11 = 11;
		ATTRS_2130968817_2130969608_INDEX_1 = 1;
		ATTRS_16843277_2130969882_INDEX_1 = 1;
		ATTRS_16842766_2130969661_INDEX_15 = 15;
		ATTRS_16843039_2130969591_INDEX_12 = 12;
		ATTRS_2130968817_2130969608_INDEX_2 = 2;
		ATTRS_2130969235_2130969330_INDEX_0 = 0;
		ATTRS_16843277_2130969882_INDEX_2 = 2;
		ATTRS_16842766_2130969661_INDEX_16 = 16;
		ATTRS_16843039_2130969591_INDEX_13 = 13;
		ATTRS_2130968817_2130969608_INDEX_3 = 3;
		ATTRS_2130969235_2130969330_INDEX_1 = 1;
		ATTRS_16843277_2130969882_INDEX_3 = 3;
		ATTRS_16843039_2130969388_INDEX_0 = 0;
		ATTRS_16842766_2130969661_INDEX_17 = 17;
		ATTRS_16842804_2130968733_INDEX_0 = 0;
		ATTRS_16843039_2130969591_INDEX_14 = 14;
		ATTRS_2130968817_2130969608_INDEX_4 = 4;
		ATTRS_16843277_2130969882_INDEX_4 = 4;
		ATTRS_16843039_2130969388_INDEX_1 = 1;
		ATTRS_16842766_2130969661_INDEX_18 = 18;
		ATTRS_16842804_2130968733_INDEX_1 = 1;
		ATTRS_16843039_2130969591_INDEX_15 = 15;
		ATTRS_2130968817_2130969608_INDEX_5 = 5;
		ATTRS_16843277_2130969882_INDEX_6 = 6;
		ATTRS_16843039_2130969388_INDEX_2 = 2;
		ATTRS_16842766_2130969661_INDEX_19 = 19;
		ATTRS_16842804_2130968733_INDEX_2 = 2;
		ATTRS_16843039_2130969591_INDEX_16 = 16;
		ATTRS_2130968817_2130969608_INDEX_6 = 6;
		ATTRS_16843277_2130969882_INDEX_7 = 7;
		ATTRS_16843039_2130969388_INDEX_3 = 3;
		ATTRS_16842766_2130969661_INDEX_20 = 20;
		ATTRS_16842804_2130968733_INDEX_3 = 3;
		ATTRS_16843039_2130969591_INDEX_17 = 17;
		ATTRS_16843017_2130969151_INDEX_0 = 0;
		ATTRS_16843277_2130969882_INDEX_8 = 8;
		ATTRS_16843039_2130969388_INDEX_4 = 4;
		ATTRS_16842766_2130969661_INDEX_21 = 21;
		ATTRS_16842804_2130968733_INDEX_4 = 4;
		ATTRS_2130969202_2130969205_INDEX_0 = 0;
		ATTRS_16843017_2130969151_INDEX_1 = 1;
		ATTRS_16843277_2130969882_INDEX_9 = 9;
		ATTRS_16843039_2130969388_INDEX_5 = 5;
		ATTRS_16842766_2130969661_INDEX_22 = 22;
		ATTRS_16842804_2130968733_INDEX_5 = 5;
		ATTRS_2130969202_2130969205_INDEX_1 = 1;
		ATTRS_16843017_2130969151_INDEX_2 = 2;
		ATTRS_16843039_2130969388_INDEX_6 = 6;
		ATTRS_16842766_2130969661_INDEX_23 = 23;
		ATTRS_16842804_2130968733_INDEX_6 = 6;
		ATTRS_2130969202_2130969205_INDEX_2 = 2;
		ATTRS_16843191_2130969241_INDEX_0 = 0;
		ATTRS_16843039_2130969388_INDEX_7 = 7;
		ATTRS_16842766_2130969661_INDEX_24 = 24;
		ATTRS_16842804_2130968733_INDEX_7 = 7;
		// The three AppBarLayout_android_ fields take 0, 1 and 2, and AppBarLayout_INDEX_3 onward
		// continue at 3, giving one field per AppBarLayout slot.
		AppBarLayout_android_background = 0;
		ATTRS_16842804_2130969769_INDEX_0 = 0;
		ATTRS_16843191_2130969241_INDEX_1 = 1;
		ATTRS_2130969378_INDEX_0 = 0;
		ATTRS_16842766_2130969661_INDEX_25 = 25;
		AppBarLayout_android_touchscreenBlocksFocus = 1;
		ATTRS_16842804_2130969769_INDEX_1 = 1;
		ATTRS_2130968856_2130968859_INDEX_0 = 0;
		ATTRS_16843191_2130969241_INDEX_2 = 2;
		ATTRS_16842766_2130969661_INDEX_26 = 26;
		AppBarLayout_android_keyboardNavigationCluster = 2;
		ATTRS_16842804_2130969769_INDEX_3 = 3;
		ATTRS_2130968856_2130968859_INDEX_1 = 1;
		ATTRS_16843191_2130969241_INDEX_3 = 3;
		ATTRS_16842766_2130969661_INDEX_27 = 27;
		AppBarLayout_INDEX_3 = 3;
		ATTRS_16842804_2130969769_INDEX_4 = 4;
		ATTRS_16843191_2130969241_INDEX_4 = 4;
		ATTRS_16842766_2130969661_INDEX_28 = 28;
		AppBarLayout_INDEX_4 = 4;
		ATTRS_16842804_2130969769_INDEX_5 = 5;
		ATTRS_2130968857_2130969586_INDEX_0 = 0;
		ATTRS_16843191_2130969241_INDEX_5 = 5;
		ATTRS_16842766_2130969661_INDEX_29 = 29;
		AppBarLayout_INDEX_5 = 5;
		ATTRS_16842804_2130969769_INDEX_6 = 6;
		ATTRS_2130968857_2130969586_INDEX_1 = 1;
		ATTRS_16843191_2130969241_INDEX_6 = 6;
		ATTRS_16842766_2130969661_INDEX_30 = 30;
		AppBarLayout_INDEX_6 = 6;
		ATTRS_16842804_2130969769_INDEX_7 = 7;
		ATTRS_2130968857_2130969586_INDEX_2 = 2;
		ATTRS_16843191_2130969241_INDEX_7 = 7;
		ATTRS_2130968752_INDEX_0 = 0;
		ATTRS_16842766_2130969661_INDEX_31 = 31;
		AppBarLayout_INDEX_7 = 7;
		ATTRS_16842804_2130969769_INDEX_8 = 8;
		ATTRS_16843191_2130969241_INDEX_8 = 8;
		ATTRS_2130969850_INDEX_0 = 0;
		ATTRS_16842766_2130969661_INDEX_32 = 32;
		ATTRS_16842804_2130969769_INDEX_9 = 9;
		ATTRS_16843191_2130969241_INDEX_9 = 9;
		ATTRS_16842766_2130969661_INDEX_33 = 33;
		ATTRS_16842804_2130969769_INDEX_10 = 10;
		ATTRS_2130968959_2130968969_INDEX_0 = 0;
		ATTRS_16842766_2130969661_INDEX_34 = 34;
		// The three AppBarLayout_Layout_ fields take 0, 1 and 2, matching the three elements of
		// AppBarLayout_Layout.
		AppBarLayout_Layout_layout_scrollFlags = 0;
		ATTRS_16842804_2130969769_INDEX_11 = 11;
		ATTRS_2130968959_2130968969_INDEX_1 = 1;
		ATTRS_16842766_2130969661_INDEX_35 = 35;
		AppBarLayout_Layout_layout_scrollEffect = 1;
		ATTRS_16842804_2130969769_INDEX_12 = 12;
		ATTRS_2130968790_2130969850_INDEX_0 = 0;
		ATTRS_2130968959_2130968969_INDEX_2 = 2;
		TextAppearance_INDEX_0 = 0;
		ATTRS_16842766_2130969661_INDEX_36 = 36;
		AppBarLayout_Layout_layout_scrollInterpolator = 2;
		ATTRS_16842804_2130969769_INDEX_13 = 13;
		ATTRS_2130968790_2130969850_INDEX_1 = 1;
		ATTRS_2130968959_2130968969_INDEX_3 = 3;
		TextAppearance_INDEX_1 = 1;
		ATTRS_16842766_2130969661_INDEX_37 = 37;
		ATTRS_16842804_2130969769_INDEX_14 = 14;
		ATTRS_2130968959_2130968969_INDEX_4 = 4;
		TextAppearance_INDEX_2 = 2;
		ATTRS_16842766_2130969661_INDEX_38 = 38;
		ATTRS_16842804_2130969769_INDEX_15 = 15;
		ATTRS_2130968959_2130968969_INDEX_5 = 5;
		TextAppearance_INDEX_3 = 3;
		ATTRS_16842766_2130969661_INDEX_39 = 39;
		// Arrays are built only after every index value is set, though no index is read here. Each
		// literal fixes both length and order, so inserting an id at slot k moves every later id
		// up one. Every index field of that array from k onward would then need to grow by one.
		SearchView = new int[] { 2130968724, 2130968731, 2130968732, 2130968942,
				2130968943, 2130968944, 2130968945, 2130968946, 2130968947,
				2130968985, 2130969014, 2130969015, 2130969048, 2130969162,
				2130969169, 2130969175, 2130969176, 2130969180, 2130969200,
				2130969224, 2130969347, 2130969461, 2130969519, 2130969537,
				2130969538, 2130969654, 2130969658, 2130969794, 2130969807 };
		ActionBarLayout = new int[] { 16842931 };
		ActionMenuItemView = new int[] { 16843071 };
		// Creates an array of length 0, which is not null: its length reads 0 and any indexed read
		// throws.
		ActionMenuView = new int[0];
		ActionMode = new int[] { 2130968724, 2130968731, 2130968867,
				2130969162, 2130969658, 2130969807 };
		ActivityChooserView = new int[] { 2130969076, 2130969206 };
		AlertDialog = new int[] { 16842994, 2130968785, 2130968786, 2130969336,
				2130969337, 2130969456, 2130969603, 2130969605 };
		// The same six ids are built again for ATTRS_16843036_16843533_COPY, producing a second,
		// independent array.
		ATTRS_16843036_16843533 = new int[] { 16843036, 16843156, 16843157,
				16843158, 16843532, 16843533 };
		ATTRS_16842960_16843161 = new int[] { 16842960, 16843161 };
		ATTRS_16843161_16843851 = new int[] { 16843161, 16843849, 16843850,
				16843851 };
		// Slot by slot: 16842964 (0), 16843919 (1), 16844096 (2), 2130969048 (3), 2130969077 (4),
		// 2130969326 (5), 2130969327 (6), 2130969644 (7), matching the AppBarLayout_ fields set
		// above.
		AppBarLayout = new int[] { 16842964, 16843919, 16844096, 2130969048,
				2130969077, 2130969326, 2130969327, 2130969644 };
		AppBarLayoutStates = new int[] { 2130969638, 2130969639, 2130969641,
				2130969642 };
		AppBarLayout_Layout = new int[] { 2130969322, 2130969323, 2130969324 };
		ATTRS_16843033_2130969793 = new int[] { 16843033, 2130969628,
				2130969792, 2130969793 };
		ATTRS_16843074_2130969790 = new int[] { 16843074, 2130969788,
				2130969789, 2130969790 };
		ATTRS_16842804_16843667 = new int[] { 16842804, 16843117, 16843118,
				16843119, 16843120, 16843666, 16843667 };
		ATTRS_16842804_2130969764 = new int[] { 16842804, 2130968718,
				2130968719, 2130968720, 2130968721, 2130968722, 2130969027,
				2130969028, 2130969029, 2130969030, 2130969032, 2130969033,
				2130969034, 2130969035, 2130969052, 2130969108, 2130969139,
				2130969148, 2130969251, 2130969329, 2130969708, 2130969764 };
		ATTRS_16842839_2130969879 = new int[] { 16842839, 16842926, 2130968579,
				2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
				2130968585, 2130968586, 2130968587, 2130968588, 2130968589,
				2130968590, 2130968591, 2130968593, 2130968594, 2130968595,
				2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
				2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
				2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
				2130968611, 2130968616, 2130968619, 2130968620, 2130968621,
				2130968622, 2130968717, 2130968760, 2130968778, 2130968779,
				2130968780, 2130968781, 2130968782, 2130968788, 2130968789,
				2130968815, 2130968824, 2130968880, 2130968881, 2130968886,
				2130968888, 2130968889, 2130968890, 2130968891, 2130968911,
				2130968913, 2130968927, 2130968957, 2130969005, 2130969010,
				2130969011, 2130969017, 2130969022, 2130969039, 2130969040,
				2130969044, 2130969045, 2130969047, 2130969175, 2130969194,
				2130969332, 2130969333, 2130969334, 2130969335, 2130969338,
				2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
				2130969344, 2130969345, 2130969346, 2130969490, 2130969491,
				2130969492, 2130969518, 2130969520, 2130969545, 2130969547,
				2130969548, 2130969549, 2130969576, 2130969581, 2130969583,
				2130969584, 2130969616, 2130969617, 2130969671, 2130969731,
				2130969733, 2130969734, 2130969735, 2130969737, 2130969738,
				2130969739, 2130969740, 2130969751, 2130969753, 2130969809,
				2130969810, 2130969812, 2130969813, 2130969855, 2130969870,
				2130969871, 2130969872, 2130969873, 2130969874, 2130969875,
				2130969876, 2130969877, 2130969878, 2130969879 };
		ATTRS_2130968725_2130969854 = new int[] { 2130968725, 2130968735,
				2130968736, 2130968738, 2130968739, 2130968740, 2130969177,
				2130969178, 2130969390, 2130969469, 2130969853, 2130969854 };
		ATTRS_16843065_2130969826 = new int[] { 16843065, 2130969167,
				2130969201, 2130969416, 2130969595, 2130969597, 2130969821,
				2130969824, 2130969826 };
		ATTRS_2130968733_2130969486 = new int[] { 2130968733, 2130969048,
				2130969094, 2130969095, 2130969096, 2130969097, 2130969098,
				2130969170, 2130969460, 2130969483, 2130969485, 2130969486 };
		ATTRS_16843072_2130969218 = new int[] { 16843072, 2130969218 };
		// Slots 0 to 17 have fields above, and INDEX_17 reads 2130969588. Slot 18 holds
		// 2130969591.
		ATTRS_16843039_2130969591 = new int[] { 16843039, 16843040, 16843840,
				2130968733, 2130968747, 2130968748, 2130968749, 2130968750,
				2130968751, 2130968753, 2130968754, 2130968755, 2130969155,
				2130969483, 2130969485, 2130969486, 2130969489, 2130969588,
				2130969591 };
		ButtonBarLayout = new int[] { 2130968626 };
		CardView = new int[] { 16843071, 16843072, 2130968792, 2130968793,
				2130968794, 2130968796, 2130968797, 2130968798, 2130968948,
				2130968949, 2130968951, 2130968952, 2130968954 };
		// Worked lookup: INDEX_0 gives 16842804, INDEX_16 gives 2130968831, INDEX_37 gives
		// 2130969588 and INDEX_41 gives 2130969769. That is the same 2130969588 that
		// ATTRS_16842766_2130969661_INDEX_55 would have to reach at slot 55 of its own array.
		ATTRS_16842804_2130969769 = new int[] { 16842804, 16842901, 16842904,
				16842923, 16843039, 16843087, 16843237, 2130968818, 2130968819,
				2130968822, 2130968823, 2130968825, 2130968826, 2130968827,
				2130968829, 2130968830, 2130968831, 2130968832, 2130968833,
				2130968834, 2130968835, 2130968840, 2130968841, 2130968842,
				2130968844, 2130968860, 2130968861, 2130968862, 2130968863,
				2130968864, 2130968865, 2130968866, 2130969064, 2130969168,
				2130969181, 2130969186, 2130969560, 2130969588, 2130969591,
				2130969599, 2130969754, 2130969769 };
		// Slots: 2130968817 (0), 2130968836 (1), 2130968837 (2), 2130968838 (3), 2130969585 (4),
		// 2130969606 (5), 2130969608 (6), all named by INDEX_0 to INDEX_6.
		ATTRS_2130968817_2130969608 = new int[] { 2130968817, 2130968836,
				2130968837, 2130968838, 2130969585, 2130969606, 2130969608 };
		// The array skips 2130969203, so slot 1 holds 2130969204, not the next id after slot 0.
		ATTRS_2130969202_2130969205 = new int[] { 2130969202, 2130969204,
				2130969205 };
		ATTRS_2130968856_2130968859 = new int[] { 2130968856, 2130968859 };
		ATTRS_2130968857_2130969586 = new int[] { 2130968857, 2130969378,
				2130969586 };
		CollapsingToolbarLayout = new int[] { 2130968871, 2130968872,
				2130968873, 2130968955, 2130969079, 2130969080, 2130969081,
				2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
				2130969093, 2130969150, 2130969393, 2130969571, 2130969573,
				2130969645, 2130969794, 2130969796, 2130969797, 2130969804,
				2130969808 };
		CollapsingToolbarLayout_Layout = new int[] { 2130969260, 2130969261 };
		ColorStateListItem = new int[] { 16843173, 16843551, 16844359,
				2130968627, 2130969247 };
		CompoundButton = new int[] { 16843015, 2130968783, 2130968790,
				2130968791 };
		ATTRS_16842948_2130969860 = new int[] { 16842948, 16842960, 16842972,
				16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
				16843039, 16843040, 16843071, 16843072, 16843551, 16843552,
				16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
				16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
				2130968631, 2130968632, 2130968742, 2130968743, 2130968744,
				2130968810, 2130968937, 2130968938, 2130969026, 2130969119,
				2130969120, 2130969121, 2130969122, 2130969123, 2130969124,
				2130969125, 2130969126, 2130969127, 2130969128, 2130969129,
				2130969130, 2130969131, 2130969133, 2130969134, 2130969135,
				2130969136, 2130969137, 2130969158, 2130969262, 2130969263,
				2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
				2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
				2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
				2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
				2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
				2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
				2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
				2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
				2130969304, 2130969305, 2130969306, 2130969307, 2130969309,
				2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
				2130969315, 2130969316, 2130969317, 2130969320, 2130969325,
				2130969450, 2130969451, 2130969498, 2130969506, 2130969512,
				2130969539, 2130969540, 2130969541, 2130969829, 2130969831,
				2130969833, 2130969860 };
		ATTRS_16842948_2130969325 = new int[] { 16842948, 16842965, 16842966,
				16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
				16842998, 16842999, 16843000, 16843001, 16843002, 16843039,
				16843040, 16843071, 16843072, 16843699, 16843700, 16843701,
				16843702, 16843840, 16844091, 16844092, 2130968742, 2130968743,
				2130968744, 2130968810, 2130968848, 2130968849, 2130968850,
				2130968851, 2130968852, 2130968934, 2130968937, 2130968938,
				2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
				2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
				2130969129, 2130969130, 2130969131, 2130969133, 2130969134,
				2130969135, 2130969136, 2130969137, 2130969158, 2130969254,
				2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
				2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
				2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
				2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
				2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
				2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
				2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
				2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
				2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
				2130969307, 2130969309, 2130969310, 2130969311, 2130969312,
				2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
				2130969320, 2130969321, 2130969325 };
		ATTRS_2130968940_2130969511 = new int[] { 2130968940, 2130969511 };
		ATTRS_16842948_2130969833 = new int[] { 16842948, 16842960, 16842972,
				16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
				16843039, 16843040, 16843071, 16843072, 16843189, 16843190,
				16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
				16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
				16843770, 16843840, 2130968631, 2130968632, 2130968742,
				2130968743, 2130968744, 2130968810, 2130968933, 2130968937,
				2130968938, 2130969003, 2130969026, 2130969119, 2130969120,
				2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
				2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
				2130969131, 2130969133, 2130969134, 2130969135, 2130969136,
				2130969137, 2130969158, 2130969262, 2130969263, 2130969264,
				2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
				2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
				2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
				2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
				2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
				2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
				2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
				2130969301, 2130969302, 2130969304, 2130969305, 2130969306,
				2130969307, 2130969309, 2130969310, 2130969311, 2130969312,
				2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
				2130969320, 2130969325, 2130969450, 2130969451, 2130969498,
				2130969506, 2130969512, 2130969541, 2130969831, 2130969833 };
		CoordinatorLayout = new int[] { 2130969246, 2130969643 };
		CoordinatorLayout_Layout = new int[] { 16842931, 2130969257,
				2130969258, 2130969259, 2130969308, 2130969318, 2130969319 };
		CustomAttribute = new int[] { 2130968715, 2130968979, 2130968980,
				2130968981, 2130968982, 2130968983, 2130968984, 2130968986,
				2130968987, 2130968988, 2130969412 };
		DrawerArrowToggle = new int[] { 2130968713, 2130968714, 2130968741,
				2130968879, 2130969031, 2130969154, 2130969615, 2130969776 };
		// A single id, 2130969048, which is slot 3 of AppBarLayout and slot 4 of
		// ATTRS_16842766_2130969849.
		DrawerLayout = new int[] { 2130969048 };
		ATTRS_2130968870_2130969604 = new int[] { 2130968870, 2130969048,
				2130969087, 2130969168, 2130969599, 2130969604 };
		ATTRS_2130968745_2130968746 = new int[] { 2130968745, 2130968746 };
		// Seventeen ids. INDEX_0 gives 16842766, INDEX_12 gives 2130969560, INDEX_15 gives
		// 2130969599 and INDEX_16 gives 2130969849. Slots 13 and 14 hold 2130969588 and
		// 2130969591.
		ATTRS_16842766_2130969849 = new int[] { 16842766, 2130968733,
				2130968734, 2130968759, 2130969048, 2130969064, 2130969099,
				2130969100, 2130969168, 2130969179, 2130969392, 2130969535,
				2130969560, 2130969588, 2130969591, 2130969599, 2130969849 };
		// One id, so ATTRS_2130968745_INDEX_0 is its only valid index.
		ATTRS_2130968745 = new int[] { 2130968745 };
		ATTRS_2130969235_2130969330 = new int[] { 2130969235, 2130969330 };
		ATTRS_2130969140_2130969146 = new int[] { 2130969140, 2130969141,
				2130969142, 2130969143, 2130969144, 2130969145, 2130969146 };
		ATTRS_16844082_2130969838 = new int[] { 16844082, 16844083, 16844095,
				16844143, 16844144, 2130969138, 2130969147, 2130969148,
				2130969149, 2130969838 };
		ATTRS_16843017_2130969151 = new int[] { 16843017, 16843264,
				2130969151 };
		GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170,
				16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
				16844050, 16844051 };
		// Two ids. Its slot 0, 16843173, is also slot 0 of ColorStateListItem and slot 2 of
		// ATTRS_16843093_2130969588.
		GradientColorItem = new int[] { 16843173, 16844052 };
		ATTRS_2130968629_2130969862 = new int[] { 2130968629, 2130968756,
				2130968777, 2130968956, 2130968976, 2130969195, 2130969196,
				2130969197, 2130969198, 2130969481, 2130969562, 2130969563,
				2130969564, 2130969862 };
		ATTRS_2130969483_2130969489 = new int[] { 2130969483, 2130969485,
				2130969486, 2130969489 };
		ATTRS_16843551_2130969833 = new int[] { 16843551, 16843552, 16843553,
				16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
				16843560, 16843770, 16843840, 2130968978, 2130969153,
				2130969450, 2130969452, 2130969829, 2130969831, 2130969833 };
		ATTRS_16843551_2130969868 = new int[] { 16843551, 16843554, 16843555,
				16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130968978, 2130969153, 2130969450, 2130969452,
				2130969831, 2130969833, 2130969864, 2130969865, 2130969866,
				2130969867, 2130969868 };
		ATTRS_2130968978_2130969831 = new int[] { 2130968978, 2130969026,
				2130969153, 2130969244, 2130969452, 2130969498, 2130969500,
				2130969501, 2130969502, 2130969503, 2130969609, 2130969831 };
		ATTRS_16843551_2130969867 = new int[] { 16843551, 16843554, 16843555,
				16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130968978, 2130969153, 2130969450, 2130969452,
				2130969831, 2130969833, 2130969863, 2130969864, 2130969865,
				2130969866, 2130969867 };
		ATTRS_2130969153_2130969859 = new int[] { 2130969153, 2130969452,
				2130969453, 2130969454, 2130969471, 2130969473, 2130969474,
				2130969835, 2130969836, 2130969837, 2130969857, 2130969858,
				2130969859 };
		ATTRS_16842948_2130969419 = new int[] { 16842948, 16842996, 16842997,
				16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
				2130968742, 2130968743, 2130968744, 2130968810, 2130968937,
				2130968938, 2130969158, 2130969262, 2130969263, 2130969264,
				2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
				2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
				2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
				2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
				2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
				2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
				2130969295, 2130969297, 2130969298, 2130969299, 2130969300,
				2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
				2130969306, 2130969307, 2130969309, 2130969310, 2130969311,
				2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
				2130969317, 2130969320, 2130969325, 2130969391, 2130969397,
				2130969415, 2130969419 };
		LinearLayoutCompat = new int[] { 16842927, 16842948, 16843046,
				16843047, 16843048, 2130969015, 2130969020, 2130969398,
				2130969598 };
		LinearLayoutCompat_Layout = new int[] { 16842931, 16842996, 16842997,
				16843137 };
		ATTRS_2130969199_2130969203 = new int[] { 2130969199, 2130969203 };
		ListPopupWindow = new int[] { 16843436, 16843437 };
		ATTRS_2130968726_2130968729 = new int[] { 2130968726, 2130968727,
				2130968728, 2130968729 };
		ATTRS_2130969350_2130969355 = new int[] { 2130969350, 2130969351,
				2130969352, 2130969353, 2130969354, 2130969355 };
		ATTRS_16843296 = new int[] { 16843296 };
		// Twenty-one ids. Slots 1 to 4 hold 16843191 to 16843194, the same ids as slots 0 to 3 of
		// ATTRS_16843191_2130969241.
		ATTRS_16842964_2130969647 = new int[] { 16842964, 16843191, 16843192,
				16843193, 16843194, 16843237, 2130968733, 2130968734,
				2130968964, 2130969048, 2130969180, 2130969182, 2130969183,
				2130969184, 2130969187, 2130969188, 2130969560, 2130969588,
				2130969591, 2130969646, 2130969647 };
		ATTRS_2130968816_2130969608 = new int[] { 2130968816, 2130969585,
				2130969608 };
		// Slots: 16843277 (0), then 2130968991 to 2130968994 (1 to 4), 2130969467 (5), 2130969546
		// (6) and 2130969880 to 2130969882 (7 to 9).
		ATTRS_16843277_2130969882 = new int[] { 16843277, 2130968991,
				2130968992, 2130968993, 2130968994, 2130969467, 2130969546,
				2130969880, 2130969881, 2130969882 };
		// Ten ids, slots 0 to 9, each named by an ATTRS_16843191_2130969241_INDEX_ field set
		// above.
		ATTRS_16843191_2130969241 = new int[] { 16843191, 16843192, 16843193,
				16843194, 2130969216, 2130969228, 2130969229, 2130969236,
				2130969237, 2130969241 };
		ATTRS_16843237_2130969647 = new int[] { 16843237, 2130968795,
				2130968818, 2130968820, 2130968821, 2130968822, 2130969560,
				2130969588, 2130969591, 2130969640, 2130969646, 2130969647 };
		// Built from the same two ids as the _COPY array three lines below, yet it is a separate
		// object.
		ATTRS_2130968790_2130969850 = new int[] { 2130968790, 2130969850 };
		ATTRS_2130969016_2130969021 = new int[] { 2130969016, 2130969018,
				2130969019, 2130969021 };
		// Equal to ATTRS_2130968790_2130969850 element for element, so
		// ATTRS_2130968790_2130969850_COPY_INDEX_0 and _INDEX_1 read 2130968790 and 2130969850
		// here.
		ATTRS_2130968790_2130969850_COPY = new int[] { 2130968790, 2130969850 };
		ATTRS_2130969588_2130969591 = new int[] { 2130969588, 2130969591 };
		// Differs from the next array only at slot 0: 16843958 here, 16842804 there.
		ATTRS_16843958_2130969329 = new int[] { 16843958, 16844159,
				2130969329 };
		// Slots 1 and 2 match the previous array, so 16844159 and 2130969329 are found at the same
		// positions in both.
		ATTRS_16842804_2130969329 = new int[] { 16842804, 16844159,
				2130969329 };
		ATTRS_2130968858_2130969245 = new int[] { 2130968858, 2130969245 };
		ATTRS_2130969460_2130969795 = new int[] { 2130969460, 2130969655,
				2130969795 };
		MenuGroup = new int[] { 16842766, 16842960, 16843156, 16843230,
				16843231, 16843232 };
		MenuItem = new int[] { 16842754, 16842766, 16842960, 16843014,
				16843156, 16843230, 16843231, 16843233, 16843234, 16843235,
				16843236, 16843237, 16843375, 2130968592, 2130968612,
				2130968614, 2130968628, 2130968941, 2130969187, 2130969188,
				2130969470, 2130969596, 2130969815 };
		MenuView = new int[] { 16842926, 16843052, 16843053, 16843054,
				16843055, 16843056, 16843057, 2130969534, 2130969648 };
		ATTRS_2130969421_2130969426 = new int[] { 2130969421, 2130969422,
				2130969423, 2130969424, 2130969425, 2130969426 };
		ATTRS_2130968631_2130969831 = new int[] { 2130968631, 2130968632,
				2130969026, 2130969449, 2130969451, 2130969498, 2130969539,
				2130969540, 2130969541, 2130969831 };
		ATTRS_2130969472_2130969475 = new int[] { 2130969472, 2130969475 };
		ATTRS_2130968635_2130969600 = new int[] { 2130968635, 2130968977,
				2130969254, 2130969427, 2130969450, 2130969600 };
		ATTRS_2130968995_2130969255 = new int[] { 2130968995, 2130969255 };
		ATTRS_2130969705_2130969707 = new int[] { 2130969705, 2130969706,
				2130969707 };
		ATTRS_16843093_2130969588 = new int[] { 16843093, 16843097, 16843173,
				2130969349, 2130969588 };
		ATTRS_2130968733_2130969399 = new int[] { 2130968733, 2130969048,
				2130969214, 2130969215, 2130969220, 2130969221, 2130969225,
				2130969226, 2130969227, 2130969239, 2130969240, 2130969241,
				2130969250, 2130969399 };
		ATTRS_2130969161_2130969400 = new int[] { 2130969161, 2130969223,
				2130969400 };
		ATTRS_16842931_2130969816 = new int[] { 16842931, 16842964, 16842973,
				16843039, 2130968762, 2130969018, 2130969019, 2130969037,
				2130969048, 2130969161, 2130969215, 2130969217, 2130969219,
				2130969220, 2130969221, 2130969222, 2130969228, 2130969229,
				2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
				2130969238, 2130969241, 2130969242, 2130969399, 2130969588,
				2130969591, 2130969649, 2130969650, 2130969651, 2130969652,
				2130969816 };
		ATTRS_2130968855_2130969703 = new int[] { 2130968855, 2130969703 };
		ATTRS_2130968716_2130969819 = new int[] { 2130968716, 2130969023,
				2130969024, 2130969025, 2130969328, 2130969387, 2130969396,
				2130969455, 2130969465, 2130969477, 2130969561, 2130969623,
				2130969624, 2130969625, 2130969626, 2130969627, 2130969817,
				2130969818, 2130969819 };
		PopupWindow = new int[] { 16843126, 16843465, 2130969480 };
		PopupWindowBackgroundState = new int[] { 2130969637 };
		ATTRS_16842972_2130969860 = new int[] { 16842972, 16843551,
				2130969296, 2130969450, 2130969860 };
		ATTRS_2130969378 = new int[] { 2130969378 };
		ATTRS_2130969417_2130969852 = new int[] { 2130969417, 2130969852 };
		RecycleListView = new int[] { 2130969482, 2130969488 };
		RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130969101,
				2130969102, 2130969103, 2130969104, 2130969105, 2130969256,
				2130969559, 2130969614, 2130969629 };
		ATTRS_2130969208 = new int[] { 2130969208 };
		ATTRS_2130968752 = new int[] { 2130968752 };
		ATTRS_16842970_2130969861 = new int[] { 16842970, 16843039, 16843296,
				16843364, 2130968860, 2130968932, 2130968997, 2130969156,
				2130969189, 2130969253, 2130969542, 2130969543, 2130969574,
				2130969575, 2130969653, 2130969662, 2130969861 };
		// Ten ids with 2130968964 skipped, so INDEX_5 reads 2130968965 and INDEX_9 reads
		// 2130968969.
		ATTRS_2130968959_2130968969 = new int[] { 2130968959, 2130968960,
				2130968961, 2130968962, 2130968963, 2130968965, 2130968966,
				2130968967, 2130968968, 2130968969 };
		ATTRS_2130968948_2130969647 = new int[] { 2130968948, 2130968949,
				2130968950, 2130968951, 2130968952, 2130968953, 2130968954,
				2130969588, 2130969591, 2130969646, 2130969647 };
		// Twenty-two ids. INDEX_0 gives 16842766, INDEX_2 gives 16843078, INDEX_9 gives 2130969777
		// and INDEX_21 gives 2130969825. Slot 1 holds 16842788.
		ATTRS_16842766_2130969825 = new int[] { 16842766, 16842788, 16843078,
				16843486, 16843487, 2130969159, 2130969160, 2130969248,
				2130969249, 2130969777, 2130969778, 2130969779, 2130969780,
				2130969781, 2130969785, 2130969786, 2130969787, 2130969791,
				2130969821, 2130969822, 2130969823, 2130969825 };
		ATTRS_2130969611_2130969613 = new int[] { 2130969611, 2130969612,
				2130969613 };
		// Eight ids, slots 0 to 7. INDEX_4 reads 2130968733 and INDEX_7 reads 2130969388.
		ATTRS_16843039_2130969388 = new int[] { 16843039, 2130968613,
				2130968633, 2130968730, 2130968733, 2130968734, 2130969048,
				2130969388 };
		Spinner = new int[] { 16842930, 16843126, 16843131, 16843362,
				2130969519 };
		ATTRS_16842960_2130968939 = new int[] { 16842960, 2130968939 };
		// Second array with the same contents as ATTRS_16843036_16843533; a change to either
		// leaves the other as built.
		ATTRS_16843036_16843533_COPY = new int[] { 16843036, 16843156,
				16843157, 16843158, 16843532, 16843533 };
		ATTRS_16843161 = new int[] { 16843161 };
		ATTRS_2130968998 = new int[] { 2130968998 };
		SwitchCompat = new int[] { 16843044, 16843045, 16843074, 2130969602,
				2130969622, 2130969667, 2130969668, 2130969672, 2130969782,
				2130969783, 2130969784, 2130969820, 2130969827, 2130969828 };
		ATTRS_2130969850 = new int[] { 2130969850 };
		ATTRS_16842754_16843087 = new int[] { 16842754, 16842994, 16843087 };
		ATTRS_2130969675_2130969702 = new int[] { 2130969675, 2130969676,
				2130969677, 2130969678, 2130969679, 2130969680, 2130969681,
				2130969682, 2130969683, 2130969684, 2130969685, 2130969686,
				2130969687, 2130969688, 2130969689, 2130969690, 2130969691,
				2130969692, 2130969693, 2130969694, 2130969695, 2130969696,
				2130969698, 2130969700, 2130969701, 2130969702 };
		// Slots 0 to 15: INDEX_0 gives 16842901, INDEX_6 gives 16843105, INDEX_10 gives 16843692,
		// INDEX_12 gives 2130969139 and INDEX_14 gives 2130969708. The last four ids also end
		// ATTRS_16842804_2130969764 at slots 16, 17, 20 and 21.
		TextAppearance = new int[] { 16842901, 16842902, 16842903, 16842904,
				16842906, 16842907, 16843105, 16843106, 16843107, 16843108,
				16843692, 16844165, 2130969139, 2130969148, 2130969708,
				2130969764 };
		ATTRS_2130969759 = new int[] { 2130969759 };
		// Sixty-five ids: INDEX_0 gives 16842766, INDEX_5 gives 2130968766, INDEX_40 gives
		// 2130969171, INDEX_57 gives 2130969632 and INDEX_64 gives 2130969661.
		ATTRS_16842766_2130969661 = new int[] { 16842766, 16842906, 16843039,
				16843071, 16843088, 2130968766, 2130968767, 2130968768,
				2130968769, 2130968770, 2130968771, 2130968772, 2130968773,
				2130968774, 2130968775, 2130968776, 2130968970, 2130968971,
				2130968972, 2130968973, 2130968974, 2130968975, 2130969056,
				2130969057, 2130969058, 2130969059, 2130969060, 2130969061,
				2130969068, 2130969069, 2130969070, 2130969071, 2130969072,
				2130969073, 2130969074, 2130969078, 2130969163, 2130969164,
				2130969165, 2130969166, 2130969171, 2130969172, 2130969173,
				2130969174, 2130969493, 2130969494, 2130969495, 2130969496,
				2130969497, 2130969508, 2130969509, 2130969510, 2130969531,
				2130969532, 2130969533, 2130969588, 2130969591, 2130969632,
				2130969633, 2130969634, 2130969635, 2130969636, 2130969659,
				2130969660, 2130969661 };
		ATTRS_16842804_2130969063 = new int[] { 16842804, 2130969062,
				2130969063 };
		// Slots 5 to 10 hold 2130968942 to 2130968947, the same run that fills slots 3 to 8 of
		// SearchView.
		Toolbar = new int[] { 16842927, 16843072, 2130968784, 2130968868,
				2130968869, 2130968942, 2130968943, 2130968944, 2130968945,
				2130968946, 2130968947, 2130969347, 2130969348, 2130969389,
				2130969399, 2130969458, 2130969459, 2130969519, 2130969654,
				2130969656, 2130969657, 2130969794, 2130969798, 2130969799,
				2130969800, 2130969801, 2130969802, 2130969803, 2130969805,
				2130969806 };
		// Eight ids. INDEX_1 reads 16842904, INDEX_6 reads 16843087 and INDEX_7 reads 2130968733.
		ATTRS_16842804_2130968733 = new int[] { 16842804, 16842904, 16842965,
				16842998, 16843071, 16843072, 16843087, 2130968733 };
		ATTRS_16843552_2130969829 = new int[] { 16843552, 16843553, 16843554,
				16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
				16843770, 16843840, 2130969829 };
		ATTRS_16842960_2130969832 = new int[] { 16842960, 2130968723,
				2130968935, 2130968936, 2130969042, 2130969255, 2130969447,
				2130969498, 2130969630, 2130969830, 2130969832 };
		ATTRS_2130968939_2130969558 = new int[] { 2130968939, 2130969555,
				2130969556, 2130969557, 2130969558 };
		// Five ids. 16842970 at slot 1 is also slot 0 of ATTRS_16842970_2130969861.
		View = new int[] { 16842752, 16842970, 2130969484, 2130969487,
				2130969774 };
		ATTRS_16842964_2130968734 = new int[] { 16842964, 2130968733,
				2130968734 };
		ATTRS_16842948 = new int[] { 16842948 };
		// Last assignment of the block. Once it finishes, every field of the class holds its
		// value, and the class is ready for any reader.
		ATTRS_16842960_16842995 = new int[] { 16842960, 16842994, 16842995 };
	}

}
