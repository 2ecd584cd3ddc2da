package app.util;

import android.content.Context;

import f1.j_2;

import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.AppMigrationDB;

public final class DatabaseHolder {
    public static AppDatabase database;

    public static AppDatabase getDatabase(Context context) {
        // Double-checked so that concurrent first callers build the database only once; later
        // calls return the same instance.
        if (database == null) {
            synchronized (DatabaseHolder.class) {
                if (database == null) {
                    j_2.a_2 builder = f1.i_2.a(context, AppDatabase.class, "collectorDb");
                    builder.h = true;
                    // Migrations are added in ascending steps from 1 to 7; a new schema version
                    // needs its own step added after the last one.
                    builder.a(AppMigrationDB.MIGRATION_1_2);
                    builder.a(AppMigrationDB.MIGRATION_2_3);
                    builder.a(AppMigrationDB.MIGRATION_3_4);
                    builder.a(AppMigrationDB.MIGRATION_4_5);
                    builder.a(AppMigrationDB.MIGRATION_5_6);
                    builder.a(AppMigrationDB.MIGRATION_6_7);

                    database = (AppDatabase) builder.b();
                }
            }
        }
        return database;
    }
}
