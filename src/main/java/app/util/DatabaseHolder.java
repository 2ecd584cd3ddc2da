/*
 * Lazily builds one process-wide Room database named collectorDb, using double-checked locking so
 * that concurrent first callers create it only once.
 */
package app.util;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.AppMigrationDB;

public final class DatabaseHolder {
    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built database.
     */
    public static volatile AppDatabase database;

    public static AppDatabase getDatabase(Context context) {
        if (database == null) {
            synchronized (DatabaseHolder.class) {
                if (database == null) {
                    // The context is used only on the first call; later calls return the existing
                    // instance, whatever context they pass.
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "collectorDb");
                    builder.allowMainThreadQueries();
                    builder.addMigrations(AppMigrationDB.MIGRATION_1_2);
                    builder.addMigrations(AppMigrationDB.MIGRATION_2_3);
                    builder.addMigrations(AppMigrationDB.MIGRATION_3_4);
                    builder.addMigrations(AppMigrationDB.MIGRATION_4_5);
                    builder.addMigrations(AppMigrationDB.MIGRATION_5_6);
                    builder.addMigrations(AppMigrationDB.MIGRATION_6_7);

                    database = builder.build();
                }
            }
        }
        return database;
    }
}
