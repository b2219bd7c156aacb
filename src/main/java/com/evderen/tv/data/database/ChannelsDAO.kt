/*
 * Room DAO over the Channels table of MiniChannel rows, used synchronously by AppDataManager for
 * favourites.
 */
package com.evderen.tv.data.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evderen.tv.data.models.MiniChannel

@Dao
interface ChannelsDAO {
    /**
     * Returns null when no row matches, which isChannelFavorite relies on.
     */
    @Query("SELECT * FROM Channels WHERE id =:id")
    fun getSingleRecord(id: String): MiniChannel?

    @Query("SELECT * FROM Channels")
    fun fetchAllData(): List<MiniChannel>

    /**
     * REPLACE means adding an existing id overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOnlySingleRecord(channel: MiniChannel)

    @Update
    fun updateRecord(channel: MiniChannel)

    @Delete
    fun deleteRecord(channel: MiniChannel)

    @Delete
    fun deleteAll(channels: List<MiniChannel>)

    @Query("DELETE FROM Channels")
    fun clear()

    @Query("SELECT count(*) FROM Channels")
    fun getRecordsCount(): Int
}
