/*
 * Fills two lookup tables of fixed reference values in the local database and keeps them from
 * being seeded twice. getInstance returns one shared object, made lazily by the nested Holder
 * class. init checks both tables, and when either has no rows it clears both and calls
 * writeCalculationData. That method saves 44 continuity rows and then 56 fault-loop rows, one at a
 * time. The class does not extend AbstractDatabase, so seeding notifies no listener.
 */
package nz.org.solderio.me.database;

import android.content.Context;

import nz.org.solderio.me.R;
import nz.org.solderio.me.database.records.electricaltest.EarthContinuityCalculationRecord;
import nz.org.solderio.me.database.records.electricaltest.EarthFaultLoopCalculationRecord;

public class CalculationDatabase {

    /**
     * The JVM initialises Holder only on the first getInstance call and does so once under its own
     * class-init lock, so instance is created exactly once without explicit synchronization.
     */
    private static final class Holder {

        private static final CalculationDatabase instance = new CalculationDatabase();

    }

    public static CalculationDatabase getInstance() {

        return Holder.instance;
    }

    /**
     * Seeds the tables only when either one is empty, so repeat calls do not duplicate rows; both
     * are cleared first, as both are written.
     */
    public void init(Context context) {
        // After a full seed, the check finds rows in both tables, so a repeat call deletes and
        // writes nothing.
        if (isCalculationDataEmpty()) {
            // Both tables are emptied even when only one was empty, so the complete set written
            // below is never mixed with rows left over from an earlier partial set.
            EarthContinuityCalculationRecord.deleteAll(EarthContinuityCalculationRecord.class);
            EarthFaultLoopCalculationRecord.deleteAll(EarthFaultLoopCalculationRecord.class);
            // context must be non-null: it is first used to read R.string.omega in the fault-loop
            // part, after the continuity rows have already been saved.
            writeCalculationData(context);
        }
    }
    /**
     * Each listAll call reads the full table, and the two tables are checked independently: if
     * only one is empty, both are rewritten.
     */
    private boolean isCalculationDataEmpty() {
        // Each null test sits before its size() call, so a null list short-circuits the expression
        // instead of throwing; when both tables have rows, listAll runs four times.
        return  EarthContinuityCalculationRecord.listAll(EarthContinuityCalculationRecord.class)==null ||
                EarthContinuityCalculationRecord.listAll(EarthContinuityCalculationRecord.class).size() == 0 ||
                EarthFaultLoopCalculationRecord.listAll(EarthFaultLoopCalculationRecord.class) == null ||
                EarthFaultLoopCalculationRecord.listAll(EarthFaultLoopCalculationRecord.class).size() == 0;
    }
    /**
     * Saves every row with its own save() call, continuity first and fault loop second, with no
     * transaction around them. Each continuity row takes four strings and a DeviceType. For every
     * distinct third argument there is one row per type, always in the order B, C, D, FUSES.
     */
    private void writeCalculationData(Context context){
        //** ******************************Earth Continuity********************************************* *//
        //1//
        EarthContinuityCalculationRecord ec11B6 = new EarthContinuityCalculationRecord("1","1","6","3.07", EarthContinuityCalculationRecord.DeviceType.TYPE_B);
        ec11B6.save();
        // The four rows of a set share their first three arguments and differ only in the value
        // string and the DeviceType, so adding or changing a set means writing one row per type.
        EarthContinuityCalculationRecord ec11C6 = new EarthContinuityCalculationRecord("1","1","6","1.64", EarthContinuityCalculationRecord.DeviceType.TYPE_C);
        ec11C6.save();
        EarthContinuityCalculationRecord ec11D6 = new EarthContinuityCalculationRecord("1","1","6","0.98", EarthContinuityCalculationRecord.DeviceType.TYPE_D);
        ec11D6.save();
        EarthContinuityCalculationRecord ec11fuses6 = new EarthContinuityCalculationRecord("1","1","6","3.68", EarthContinuityCalculationRecord.DeviceType.TYPE_FUSES);
        ec11fuses6.save();
        // The third argument moves from 6 to 10 and each value falls in proportion: Type B gives
        // 3.07 × 6 ≈ 18.4 and 1.84 × 10 = 18.4, and Type C gives 1.64 × 6 ≈ 9.8 and 0.98 × 10 =
        // 9.8.
        EarthContinuityCalculationRecord ec11B10 = new EarthContinuityCalculationRecord("1","1","10","1.84", EarthContinuityCalculationRecord.DeviceType.TYPE_B);
        ec11B10.save();
        EarthContinuityCalculationRecord ec11C10 = new EarthContinuityCalculationRecord("1","1","10","0.98", EarthContinuityCalculationRecord.DeviceType.TYPE_C);
        ec11C10.save();
        EarthContinuityCalculationRecord ec11D10 = new EarthContinuityCalculationRecord("1","1","10","0.59", EarthContinuityCalculationRecord.DeviceType.TYPE_D);
        ec11D10.save();
        EarthContinuityCalculationRecord ec11fuses10 = new EarthContinuityCalculationRecord("1","1","10","2.05", EarthContinuityCalculationRecord.DeviceType.TYPE_FUSES);
        ec11fuses10.save();
        //1.5//
        EarthContinuityCalculationRecord ec11B10p1= new EarthContinuityCalculationRecord("1.5","1.5","10","1.84", EarthContinuityCalculationRecord.DeviceType.TYPE_B);
        ec11B10p1.save();
        // The 10 set of the "1.5" group repeats the values of the "1" group's 10 set exactly
        // (1.84, 0.98, 0.59, 2.05); only the first two arguments differ.
        EarthContinuityCalculationRecord ec11C10p1 = new EarthContinuityCalculationRecord("1.5","1.5","10","0.98", EarthContinuityCalculationRecord.DeviceType.TYPE_C);
        ec11C10p1.save();
        EarthContinuityCalculationRecord ec11D10p1 = new EarthContinuityCalculationRecord("1.5","1.5","10","0.59", EarthContinuityCalculationRecord.DeviceType.TYPE_D);
        ec11D10p1.save();
        EarthContinuityCalculationRecord ec11fuses10p1 = new EarthContinuityCalculationRecord("1.5","1.5","10","2.05", EarthContinuityCalculationRecord.DeviceType.TYPE_FUSES);
        ec11fuses10p1.save();
        // For groups whose first two arguments are equal, the same products hold at 16: Type B
        // 1.15 × 16 = 18.4, Type C 0.61 × 16 ≈ 9.8, Type D 0.37 × 16 ≈ 5.9.
        EarthContinuityCalculationRecord ec11B16p1 = new EarthContinuityCalculationRecord("1.5","1.5","16","1.15", EarthContinuityCalculationRecord.DeviceType.TYPE_B);
        ec11B16p1.save();
        EarthContinuityCalculationRecord ec11C16p1 = new EarthContinuityCalculationRecord("1.5","1.5","16","0.61", EarthContinuityCalculationRecord.DeviceType.TYPE_C);
        ec11C16p1.save();
        EarthContinuityCalculationRecord ec11D16p1 = new EarthContinuityCalculationRecord("1.5","1.5","16","0.37", EarthContinuityCalculationRecord.DeviceType.TYPE_D);
        ec11D16p1.save();
        EarthContinuityCalculationRecord ec11fuses16p1 = new EarthContinuityCalculationRecord("1.5","1.5","16","0.98", EarthContinuityCalculationRecord.DeviceType.TYPE_FUSES);
        ec11fuses16p1.save();
        //2.5//

        EarthContinuityCalculationRecord ec11B16p2 = new EarthContinuityCalculationRecord("2.5","2.5","16","1.15", EarthContinuityCalculationRecord.DeviceType.TYPE_B);
        ec11B16p2.save();
        // These 16 rows copy the "1.5" group's 16 values (1.15, 0.61, 0.37, 0.98); only the first
        // two arguments, "2.5" and "2.5", set them apart from those rows.
        EarthContinuityCalculationRecord ec11B16p2_2= new EarthContinuityCalculationRecord("2.5","2.5","16","0.61", EarthContinuityCalculationRecord.DeviceType.TYPE_C);
        ec11B16p2_2.save();
        EarthContinuityCalculationRecord ec11B16p2_3 = new EarthContinuityCalculationRecord("2.5","2.5","16","0.37", EarthContinuityCalculationRecord.DeviceType.TYPE_D);
        ec11B16p2_3.save();
        EarthContinuityCalculationRecord ec11B16p2_4 = new EarthContinuityCalculationRecord("2.5","2.5","16","0.98", EarthContinuityCalculationRecord.DeviceType.TYPE_FUSES);
        ec11B16p2_4.save();
        // At 20 the same products continue: Type B 0.92 × 20 = 18.4, Type C 0.49 × 20 = 9.8, Type
        // D 0.29 × 20 = 5.8.
        EarthContinuityCalculationRecord ec11B20p2 = new EarthContinuityCalculationRecord("2.5","2.5","20","0.92", EarthContinuityCalculationRecord.DeviceType.TYPE_B);
        ec11B20p2.save();
        EarthContinuityCalculationRecord ec11C20p2 = new EarthContinuityCalculationRecord("2.5","2.5","20","0.49", EarthContinuityCalculationRecord.DeviceType.TYPE_C);
        ec11C20p2.save();
        EarthContinuityCalculationRecord ec11D20p2 = new EarthContinuityCalculationRecord("2.5","2.5","20","0.29", EarthContinuityCalculationRecord.DeviceType.TYPE_D);
        ec11D20p2.save();
        // Variable names are only local handles, each unused after its save(), and they do not
        // always follow the arguments: ec11fuses16p2 holds the 20 row, so go by the constructor
        // values.
        EarthContinuityCalculationRecord ec11fuses16p2 = new EarthContinuityCalculationRecord("2.5","2.5","20","0.67", EarthContinuityCalculationRecord.DeviceType.TYPE_FUSES);
        ec11fuses16p2.save();
        //4.0//
        EarthContinuityCalculationRecord ec41B20p2 = new EarthContinuityCalculationRecord("4","2.5","25","0.91", EarthContinuityCalculationRecord.DeviceType.TYPE_B);
        ec41B20p2.save();
        // From here the first two arguments differ ("4" and "2.5") and the Type B product no
        // longer matches 18.4: 0.91 × 25 ≈ 22.8, so each value has to be entered as its own
        // literal.
        EarthContinuityCalculationRecord ec41B20p2_2 = new EarthContinuityCalculationRecord("4","2.5","25","0.48", EarthContinuityCalculationRecord.DeviceType.TYPE_C);
        ec41B20p2_2.save();
        EarthContinuityCalculationRecord ec41B20p2_3 = new EarthContinuityCalculationRecord("4","2.5","25","0.29", EarthContinuityCalculationRecord.DeviceType.TYPE_D);
        ec41B20p2_3.save();
        EarthContinuityCalculationRecord ec41B20p2_4 = new EarthContinuityCalculationRecord("4","2.5","25","0.65", EarthContinuityCalculationRecord.DeviceType.TYPE_FUSES);
        ec41B20p2_4.save();
        // At 32, within the same group, Type B gives 0.71 × 32 ≈ 22.7, close to the 25 row's 22.8.
        EarthContinuityCalculationRecord ec41B25p2 = new EarthContinuityCalculationRecord("4","2.5","32","0.71", EarthContinuityCalculationRecord.DeviceType.TYPE_B);
        ec41B25p2.save();
        EarthContinuityCalculationRecord ec41B25p2_2 = new EarthContinuityCalculationRecord("4","2.5","32","0.38", EarthContinuityCalculationRecord.DeviceType.TYPE_C);
        ec41B25p2_2.save();
        EarthContinuityCalculationRecord ec41B25p2_3 = new EarthContinuityCalculationRecord("4","2.5","32","0.23", EarthContinuityCalculationRecord.DeviceType.TYPE_D);
        ec41B25p2_3.save();
        // The FUSES value is written as "0.50" and passed as that exact string, trailing zero
        // included.
        EarthContinuityCalculationRecord ec41B25p2_4 = new EarthContinuityCalculationRecord("4","2.5","32","0.50", EarthContinuityCalculationRecord.DeviceType.TYPE_FUSES);
        ec41B25p2_4.save();

        //6//
        //Lo(B)
        EarthContinuityCalculationRecord ec61B25Point2 = new EarthContinuityCalculationRecord("6","2.5","40","0.65", EarthContinuityCalculationRecord.DeviceType.TYPE_B);
        // The "6" group and every group after it use a single third argument (40 here), so each
        // adds four rows rather than eight; Type B gives 0.65 × 40 = 26.
        ec61B25Point2.save();

        //Lo(C)
        EarthContinuityCalculationRecord ec61C25Point2 = new EarthContinuityCalculationRecord("6","2.5","40","0.35", EarthContinuityCalculationRecord.DeviceType.TYPE_C);
        ec61C25Point2.save();

        //Lo(D)
        EarthContinuityCalculationRecord ec61D25Point2 = new EarthContinuityCalculationRecord("6","2.5","40","0.21", EarthContinuityCalculationRecord.DeviceType.TYPE_D);
        // Type D holds the smallest value in every continuity set: here 0.21, against 0.35 for
        // Type C and 0.65 for Type B.
        ec61D25Point2.save();

        //Lo(Fuses)
        EarthContinuityCalculationRecord ec61Fuses25Point2 = new EarthContinuityCalculationRecord("6","2.5","40","0.43", EarthContinuityCalculationRecord.DeviceType.TYPE_FUSES);
        // FUSES falls between Type C and Type B here (0.43), whereas in the "1" group's 6 set it
        // is the largest value at 3.68, so no fixed order among the types can be assumed for
        // FUSES.
        ec61Fuses25Point2.save();
        //10//
        //Lo(B)
        EarthContinuityCalculationRecord ec6510B40Point2 = new EarthContinuityCalculationRecord("10","4","50","0.53", EarthContinuityCalculationRecord.DeviceType.TYPE_B);
        // The "10" group pairs with "4" and 50: Type B gives 0.53 × 50 = 26.5, near but not equal
        // to the "6" group's 26.
        ec6510B40Point2.save();

        //Lo(C)
        EarthContinuityCalculationRecord ec65Point210C40Point2 = new EarthContinuityCalculationRecord("10","4","50","0.28", EarthContinuityCalculationRecord.DeviceType.TYPE_C);
        ec65Point210C40Point2.save();

        //Lo(D)
        EarthContinuityCalculationRecord ec65Point210D40Point2 = new EarthContinuityCalculationRecord("10","4","50","0.17", EarthContinuityCalculationRecord.DeviceType.TYPE_D);
        // Type D gives 0.17 × 50 = 8.5, and the B to D ratio stays near 3.1 as in the first group
        // (0.53 / 0.17 ≈ 3.1, 3.07 / 0.98 ≈ 3.1).
        ec65Point210D40Point2.save();

        //Lo(Fuses)
        EarthContinuityCalculationRecord ec65Point210Fuses40Point2 = new EarthContinuityCalculationRecord("10","4","50","0.33", EarthContinuityCalculationRecord.DeviceType.TYPE_FUSES);
        ec65Point210Fuses40Point2.save();
        //16//
        //Lo(B)
        EarthContinuityCalculationRecord ec6516B63 = new EarthContinuityCalculationRecord("16","6","63","0.43", EarthContinuityCalculationRecord.DeviceType.TYPE_B);
        // The "16" group, paired with "6" and 63, is the last continuity set; Type B gives 0.43 ×
        // 63 ≈ 27.1.
        ec6516B63.save();

        //Lo(C)
        EarthContinuityCalculationRecord ec6516C63 = new EarthContinuityCalculationRecord("16","6","63","0.23", EarthContinuityCalculationRecord.DeviceType.TYPE_C);
        ec6516C63.save();

        //Lo(D)
        EarthContinuityCalculationRecord ec6516D63 = new EarthContinuityCalculationRecord("16","6","63","0.14", EarthContinuityCalculationRecord.DeviceType.TYPE_D);
        ec6516D63.save();

        //Lo(Fuses)
        EarthContinuityCalculationRecord ec6516Fuses63 = new EarthContinuityCalculationRecord("16","6","63","0.26", EarthContinuityCalculationRecord.DeviceType.TYPE_FUSES);
        // After this save the continuity table holds 44 rows: 8 for each of the "1", "1.5", "2.5"
        // and "4" groups, and 4 for each of "6", "10" and "16".
        ec6516Fuses63.save();

        //** ******************************Earth Fault loop calculation********************************************* *//
        //6A//
        EarthFaultLoopCalculationRecord efc2445B1 = new EarthFaultLoopCalculationRecord(6, "Type B", "0.4s 9.58"+context.getResources().getString(R.string.omega));
        // Fault-loop rows take an int rating, a text label and a display string made of a time
        // prefix, a number and the R.string.omega resource text. The labels "Type B", "Type C",
        // "Type D" and "Fuse" are plain strings, not DeviceType values, and are passed exactly as
        // spelled.
        efc2445B1.save();

        EarthFaultLoopCalculationRecord efc2445B2 = new EarthFaultLoopCalculationRecord(6, "Type C", "0.4s 5.11"+context.getResources().getString(R.string.omega));
        efc2445B2.save();
        EarthFaultLoopCalculationRecord efc2445B3 = new EarthFaultLoopCalculationRecord(6, "Type D", "0.4s 3.07"+context.getResources().getString(R.string.omega));
        efc2445B3.save();
        // Only the Fuse rows carry two entries joined by a newline, a 0.4s one and a 5s one, each
        // followed by the omega text; here the string reads "0.4s 11.50" and then "5s 15.33" on
        // the next line.
        EarthFaultLoopCalculationRecord efc2445B4 = new EarthFaultLoopCalculationRecord(6, "Fuse", "0.4s 11.50"+context.getResources().getString(R.string.omega)+"\n5s 15.33"+context.getResources().getString(R.string.omega));
        efc2445B4.save();
        //10A//
        EarthFaultLoopCalculationRecord efc24410B1 = new EarthFaultLoopCalculationRecord(10, "Type B", "0.4s 5.75"+context.getResources().getString(R.string.omega));
        efc24410B1.save();

        // Type B value times rating stays near 57.5 down the whole table: 9.58 × 6 ≈ 57.5, 5.75 ×
        // 10 = 57.5, 1.15 × 50 = 57.5.
        EarthFaultLoopCalculationRecord efc24410B2 = new EarthFaultLoopCalculationRecord(10, "Type C", "0.4s 3.07"+context.getResources().getString(R.string.omega));
        efc24410B2.save();
        // Type C keeps about 30.7 (5.11 × 6 ≈ 30.7, 3.07 × 10 = 30.7) and Type D about 18.4 (3.07
        // × 6 ≈ 18.4, 1.84 × 10 = 18.4).
        EarthFaultLoopCalculationRecord efc24410B3 = new EarthFaultLoopCalculationRecord(10, "Type D", "0.4s 1.84"+context.getResources().getString(R.string.omega));
        efc24410B3.save();
        // Fuse values follow no single product: 11.50 × 6 = 69, but 6.39 × 10 = 63.9 and 3.07 × 16
        // ≈ 49, so each Fuse string stays a separate literal.
        EarthFaultLoopCalculationRecord efc24410B4 = new EarthFaultLoopCalculationRecord(10, "Fuse", "0.4s 6.39"+context.getResources().getString(R.string.omega)+"\n5s 9.20"+context.getResources().getString(R.string.omega));
        efc24410B4.save();
        //16A//
        EarthFaultLoopCalculationRecord efc24416B1 = new EarthFaultLoopCalculationRecord(16, "Type B", "0.4s 3.59"+context.getResources().getString(R.string.omega));
        efc24416B1.save();

        EarthFaultLoopCalculationRecord efc24416B2 = new EarthFaultLoopCalculationRecord(16, "Type C", "0.4s 1.92"+context.getResources().getString(R.string.omega));
        efc24416B2.save();
        EarthFaultLoopCalculationRecord efc24416B3 = new EarthFaultLoopCalculationRecord(16, "Type D", "0.4s 1.15"+context.getResources().getString(R.string.omega));
        efc24416B3.save();
        // The 5s entry is always larger than the 0.4s entry in a Fuse row, e.g. 5.00 against 3.07
        // here.
        EarthFaultLoopCalculationRecord efc24416B4 = new EarthFaultLoopCalculationRecord(16, "Fuse", "0.4s 3.07"+context.getResources().getString(R.string.omega)+"\n5s 5.00"+context.getResources().getString(R.string.omega));
        efc24416B4.save();
        //20A//
        EarthFaultLoopCalculationRecord efc24420B1 = new EarthFaultLoopCalculationRecord(20, "Type B", "0.4s 2.88"+context.getResources().getString(R.string.omega));
        efc24420B1.save();
        // From 20 up, each rating's four rows follow back to back in the same B, C, D, Fuse order
        // as above.
        EarthFaultLoopCalculationRecord efc24420B2 = new EarthFaultLoopCalculationRecord(20, "Type C", "0.4s 1.53"+context.getResources().getString(R.string.omega));
        efc24420B2.save();
        EarthFaultLoopCalculationRecord efc24420B3 = new EarthFaultLoopCalculationRecord(20, "Type D", "0.4s 0.92"+context.getResources().getString(R.string.omega));
        efc24420B3.save();
        EarthFaultLoopCalculationRecord efc24420B4 = new EarthFaultLoopCalculationRecord(20, "Fuse", "0.4s 2.09"+context.getResources().getString(R.string.omega)+"\n5s 3.59"+context.getResources().getString(R.string.omega));
        efc24420B4.save();
        //25A//
        EarthFaultLoopCalculationRecord efc24425B1 = new EarthFaultLoopCalculationRecord(25, "Type B", "0.4s 2.30"+context.getResources().getString(R.string.omega));
        efc24425B1.save();
        // eefc24425B2, like every variable here, is only a local name and is not read after its
        // save().
        EarthFaultLoopCalculationRecord eefc24425B2 = new EarthFaultLoopCalculationRecord(25, "Type C", "0.4s 1.23"+context.getResources().getString(R.string.omega));
        eefc24425B2.save();
        EarthFaultLoopCalculationRecord efc24425B3 = new EarthFaultLoopCalculationRecord(25, "Type D", "0.4s 0.74"+context.getResources().getString(R.string.omega));
        efc24425B3.save();
        EarthFaultLoopCalculationRecord efc24425B4 = new EarthFaultLoopCalculationRecord(25, "Fuse", "0.4s 1.64"+context.getResources().getString(R.string.omega)+"\n5s 2.71"+context.getResources().getString(R.string.omega));
        efc24425B4.save();
        //32A//
        EarthFaultLoopCalculationRecord efc24432B1 = new EarthFaultLoopCalculationRecord(32, "Type B", "0.4s 1.80"+context.getResources().getString(R.string.omega));
        efc24432B1.save();
        EarthFaultLoopCalculationRecord efc24432B2 = new EarthFaultLoopCalculationRecord(32, "Type C", "0.4s 0.96"+context.getResources().getString(R.string.omega));
        efc24432B2.save();
        // Type D at 32 gives 0.58 × 32 ≈ 18.6, within rounding of the 18.4 seen at smaller
        // ratings.
        EarthFaultLoopCalculationRecord efc24432B3 = new EarthFaultLoopCalculationRecord(32, "Type D", "0.4s 0.58"+context.getResources().getString(R.string.omega));
        efc24432B3.save();
        EarthFaultLoopCalculationRecord efc24432B4 = new EarthFaultLoopCalculationRecord(32, "Fuse", "0.4s 1.28"+context.getResources().getString(R.string.omega)+"\n5s 2.19"+context.getResources().getString(R.string.omega));
        efc24432B4.save();
        //40A//
        EarthFaultLoopCalculationRecord efc24440B1 = new EarthFaultLoopCalculationRecord(40, "Type B", "0.4s 1.44"+context.getResources().getString(R.string.omega));
        efc24440B1.save();
        EarthFaultLoopCalculationRecord efc24440B2 = new EarthFaultLoopCalculationRecord(40, "Type C", "0.4s 0.77"+context.getResources().getString(R.string.omega));
        efc24440B2.save();
        EarthFaultLoopCalculationRecord efc24440B3 = new EarthFaultLoopCalculationRecord(40, "Type D", "0.4s 0.46"+context.getResources().getString(R.string.omega));
        efc24440B3.save();
        EarthFaultLoopCalculationRecord efc24440B4 = new EarthFaultLoopCalculationRecord(40, "Fuse", "0.4s 0.96"+context.getResources().getString(R.string.omega)+"\n5s 1.64"+context.getResources().getString(R.string.omega));
        efc24440B4.save();
        //50A//
        EarthFaultLoopCalculationRecord efc24450B1 = new EarthFaultLoopCalculationRecord(50, "Type B", "0.4s 1.15"+context.getResources().getString(R.string.omega));
        efc24450B1.save();
        EarthFaultLoopCalculationRecord efc24450B2 = new EarthFaultLoopCalculationRecord(50, "Type C", "0.4s 0.61"+context.getResources().getString(R.string.omega));
        efc24450B2.save();
        EarthFaultLoopCalculationRecord efc24450B3 = new EarthFaultLoopCalculationRecord(50, "Type D", "0.4s 0.37"+context.getResources().getString(R.string.omega));
        efc24450B3.save();
        EarthFaultLoopCalculationRecord efc24450B4 = new EarthFaultLoopCalculationRecord(50, "Fuse", "0.4s 0.72"+context.getResources().getString(R.string.omega)+"\n5s 1.28"+context.getResources().getString(R.string.omega));
        efc24450B4.save();
        //63A//
        EarthFaultLoopCalculationRecord efc24463B1 = new EarthFaultLoopCalculationRecord(63, "Type B", "0.4s 0.91"+context.getResources().getString(R.string.omega));
        efc24463B1.save();
        EarthFaultLoopCalculationRecord efc24463B2 = new EarthFaultLoopCalculationRecord(63, "Type C", "0.4s 0.49"+context.getResources().getString(R.string.omega));
        efc24463B2.save();
        EarthFaultLoopCalculationRecord efc24463B3 = new EarthFaultLoopCalculationRecord(63, "Type D", "0.4s 0.29"+context.getResources().getString(R.string.omega));
        efc24463B3.save();
        // 63 is the largest rating that also appears as a continuity third argument; ratings 80 to
        // 200 exist only in the fault-loop table.
        EarthFaultLoopCalculationRecord efc24463B4 = new EarthFaultLoopCalculationRecord(63, "Fuse", "0.4s 0.55"+context.getResources().getString(R.string.omega)+"\n5s 0.94"+context.getResources().getString(R.string.omega));
        efc24463B4.save();
        //80A//
        EarthFaultLoopCalculationRecord efc24480B1 = new EarthFaultLoopCalculationRecord(80, "Type B", "0.4s 0.72"+context.getResources().getString(R.string.omega));
        efc24480B1.save();
        EarthFaultLoopCalculationRecord efc24480B2 = new EarthFaultLoopCalculationRecord(80, "Type C", "0.4s 0.38"+context.getResources().getString(R.string.omega));
        efc24480B2.save();
        EarthFaultLoopCalculationRecord efc24480B3 = new EarthFaultLoopCalculationRecord(80, "Type D", "0.4s 0.23"+context.getResources().getString(R.string.omega));
        efc24480B3.save();
        // The 80 Fuse 0.4s value, 0.38, equals the 80 Type C value; rows are independent literals,
        // so a repeated number links nothing.
        EarthFaultLoopCalculationRecord efc24480B4 = new EarthFaultLoopCalculationRecord(80, "Fuse", "0.4s 0.38"+context.getResources().getString(R.string.omega)+"\n5s 0.68"+context.getResources().getString(R.string.omega));
        efc24480B4.save();
        //100A//
        EarthFaultLoopCalculationRecord efc244100B1 = new EarthFaultLoopCalculationRecord(100, "Type B", "0.4s 0.58"+context.getResources().getString(R.string.omega));
        efc244100B1.save();
        EarthFaultLoopCalculationRecord efc244100B2 = new EarthFaultLoopCalculationRecord(100, "Type C", "0.4s 0.31"+context.getResources().getString(R.string.omega));
        efc244100B2.save();
        // At two decimals the small values round coarsely, so the products drift: Type D gives
        // 0.18 × 100 = 18 and 0.12 × 160 = 19.2, against about 18.4 elsewhere.
        EarthFaultLoopCalculationRecord efc244100B3 = new EarthFaultLoopCalculationRecord(100, "Type D", "0.4s 0.18"+context.getResources().getString(R.string.omega));
        efc244100B3.save();
        EarthFaultLoopCalculationRecord efc244100B4 = new EarthFaultLoopCalculationRecord(100, "Fuse", "0.4s 0.27"+context.getResources().getString(R.string.omega)+"\n5s 0.48"+context.getResources().getString(R.string.omega));
        efc244100B4.save();
        //125A//
        EarthFaultLoopCalculationRecord efc244125B1= new EarthFaultLoopCalculationRecord(125, "Type B", "0.4s 0.46"+context.getResources().getString(R.string.omega));
        efc244125B1.save();
        EarthFaultLoopCalculationRecord efc244125B2 = new EarthFaultLoopCalculationRecord(125, "Type C", "0.4s 0.25"+context.getResources().getString(R.string.omega));
        efc244125B2.save();
        EarthFaultLoopCalculationRecord efc244125B3 = new EarthFaultLoopCalculationRecord(125, "Type D", "0.4s 0.15"+context.getResources().getString(R.string.omega));
        efc244125B3.save();
        EarthFaultLoopCalculationRecord efc244125B4 = new EarthFaultLoopCalculationRecord(125, "Fuse", "0.4s 0.21"+context.getResources().getString(R.string.omega)+"\n5s 0.43"+context.getResources().getString(R.string.omega));
        efc244125B4.save();
        //160A//
        EarthFaultLoopCalculationRecord efc244160B1 = new EarthFaultLoopCalculationRecord(160, "Type B", "0.4s 0.36"+context.getResources().getString(R.string.omega));
        efc244160B1.save();
        // Type C 0.19 × 160 = 30.4 and Type B 0.36 × 160 = 57.6 stay near their products despite
        // the rounding.
        EarthFaultLoopCalculationRecord efc244160B2 = new EarthFaultLoopCalculationRecord(160, "Type C", "0.4s 0.19"+context.getResources().getString(R.string.omega));
        efc244160B2.save();
        EarthFaultLoopCalculationRecord efc244160B3 = new EarthFaultLoopCalculationRecord(160, "Type D", "0.4s 0.12"+context.getResources().getString(R.string.omega));
        efc244160B3.save();
        EarthFaultLoopCalculationRecord efc244160B4 = new EarthFaultLoopCalculationRecord(160, "Fuse", "0.4s 0.16"+context.getResources().getString(R.string.omega)+"\n5s 0.30"+context.getResources().getString(R.string.omega));
        efc244160B4.save();
        //200A//
        EarthFaultLoopCalculationRecord efc244200B1 = new EarthFaultLoopCalculationRecord(200, "Type B", "0.4s 0.29"+context.getResources().getString(R.string.omega));
        efc244200B1.save();
        EarthFaultLoopCalculationRecord efc244200B2 = new EarthFaultLoopCalculationRecord(200, "Type C", "0.4s 0.15"+context.getResources().getString(R.string.omega));
        efc244200B2.save();
        EarthFaultLoopCalculationRecord efc244200B3 = new EarthFaultLoopCalculationRecord(200, "Type D", "0.4s 0.09"+context.getResources().getString(R.string.omega));
        efc244200B3.save();
        // Ratings run 6, 10, 16, 20, 25, 32, 40, 50, 63, 80, 100, 125, 160 and 200, so after the
        // next save the fault-loop table holds 56 rows, four per rating; the method then returns
        // without notifying anyone.
        EarthFaultLoopCalculationRecord efc244200B4 = new EarthFaultLoopCalculationRecord(200, "Fuse", "0.4s 0.13"+context.getResources().getString(R.string.omega)+"\n5s 0.23"+context.getResources().getString(R.string.omega));
        efc244200B4.save();
    }
}
