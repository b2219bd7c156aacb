/*
 * Lazily builds one Room database named channels-db and caches it in the companion, so later calls
 * return the same instance. The database holds the MiniChannel table at schema version 4.
 */
package com.evderen.tv.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evderen.tv.data.models.MiniChannel

@Database(entities = [MiniChannel::class], version = 4)
abstract class ChannelsDB : RoomDatabase() {
    abstract fun channelsDao(): ChannelsDAO

    companion object {
        private var db: ChannelsDB? = null

        fun getAppDatabase(context: Context): ChannelsDB {
            if (db == null) {
                // The application context is used so the cached database does not hold an
                // activity.
                db = Room.databaseBuilder(context.applicationContext,
                        ChannelsDB::class.java, "channels-db")
                      .addMigrations(object : Migration(1, 2) {
                        override fun migrate(database: SupportSQLiteDatabase) {
                            // Only the 1→2 step has a migration; any other upgrade falls back to
                            // destructive migration, which drops stored favourites. Main-thread
                            // queries are allowed because the DAO calls are synchronous.
                            database.execSQL("ALTER TABLE Channel  ADD COLUMN link4 TEXT")
                        }
                    })
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
            }
            return db!!
        }
    }
}
