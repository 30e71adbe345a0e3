/*
 * Defines the Room database for the playlist and playlist-song tables at schema version 6 and
 * hands out a single lazily built instance. Calling the companion like a function returns the
 * cached instance. On first use it builds the instance under a lock and registers the 5-to-6
 * migration.
 */
package evbetra.app.speakerlouder90.music_player.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [CreatePlaylistModel::class, AddSongPlaylistModel::class],
    version = 6, exportSchema = false
)
abstract class DatabaseClient : RoomDatabase() {

    abstract fun playlistDao(): PlaylistDAO

    companion object {
        @Volatile
        private var instance: DatabaseClient? = null
        private val LOCK = Any()

        private const val DB_NAME = "playlist.db"
        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // No schema changes are applied by this migration.
            }
        }

        operator fun invoke(context: Context): DatabaseClient {
            return instance ?: synchronized(LOCK) {
                // The second null check stops two threads that both passed the first one from
                // building the database twice.
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): DatabaseClient {
            return Room.databaseBuilder(
                context, DatabaseClient::class.java, DB_NAME).
            addMigrations(MIGRATION_5_6).
            build()
        }
    }
}
