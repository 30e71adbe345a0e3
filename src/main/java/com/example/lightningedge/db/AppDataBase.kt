package com.example.lightningedge.db

import androidx.room.RoomDatabase

/**
 * The edge-lighting library: tables `themes` and `colors`. The DAO (theme.dao.RoomThemeDao) and
 * AppDataBase_Impl are written out by hand in the form Room generates.
 */
abstract class AppDataBase : RoomDatabase()
