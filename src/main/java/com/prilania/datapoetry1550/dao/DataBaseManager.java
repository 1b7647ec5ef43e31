/*
 * Room database with the poem, surname and solar-term tables, reached through one lazily built
 * instance for the whole process. Callers get the instance from getInstance and then use one of
 * the three DAOs; the file name poetry.db and schema version 1 are fixed here.
 */
package com.prilania.datapoetry1550.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.prilania.datapoetry1550.entitys.PoetryEntity;
import com.prilania.datapoetry1550.entitys.SolarTermsEntity;
import com.prilania.datapoetry1550.entitys.SurnameEntity;

/**
 * The local database that the first-run download fills and the home tab reads.
 */
@Database(entities = {PoetryEntity.class, SurnameEntity.class, SolarTermsEntity.class}, version = 1, exportSchema = false)
public abstract class DataBaseManager extends RoomDatabase {
    // volatile so that the double-checked lock in getInstance hands a fully built database to
    // other threads; the tests clear this field through reflection.
    private static volatile DataBaseManager instance;

    // The application context is used, so the database never keeps an activity alive; the first
    // caller's context decides which one, and later contexts are ignored.
    public static DataBaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DataBaseManager.class) {
                if (instance == null) {
                    // The presenter stores each downloaded set on the main thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(), DataBaseManager.class, "poetry.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract PoetryDao getPoetryDao();

    public abstract SurnameDao getSurnameDao();

    public abstract SolarTermsDao getSolarTermsDao();
}
