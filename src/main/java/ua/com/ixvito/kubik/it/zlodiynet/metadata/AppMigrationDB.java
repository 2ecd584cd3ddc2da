/*
 * Gives Room one Migration per schema step, from 1 up to 7. Each is built from the private Step
 * class, which takes the starting version and targets the next one. The migrate bodies run no SQL,
 * so the tables are carried across unchanged.
 */
package ua.com.ixvito.kubik.it.zlodiynet.metadata;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The steps from schema 1 up to schema 7. The older schemas are not in the sources, so each step
 * keeps the tables as they are; after the last one Room checks them against schema 7.
 */
public final class AppMigrationDB {
    public static final Migration MIGRATION_1_2 = new Step(1);
    public static final Migration MIGRATION_2_3 = new Step(2);
    public static final Migration MIGRATION_3_4 = new Step(3);
    public static final Migration MIGRATION_4_5 = new Step(4);
    public static final Migration MIGRATION_5_6 = new Step(5);
    public static final Migration MIGRATION_6_7 = new Step(6);

    private static final class Step extends Migration {
        /**
         * For example, from 3 makes a 3-to-4 migration; together the six constants chain 1 through
         * 7, so Room can start from any of those versions.
         */
        Step(int from) {
            super(from, from + 1);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    }
}
