package com.garmin.android.gncs.persistence;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.garmin.android.gncs.GNCSApplicationInfo;

/**
 * Database of the apps whose notifications are sent to the device or blocked.
 */
@Database(entities = {GNCSApplicationInfo.class}, version = 1)
public abstract class GNCSApplicationsDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "gncs_applications.db";

    private static volatile GNCSApplicationsDatabase instance;

    /** Singleton entry point; init must have run first. */
    @NonNull
    public static GNCSApplicationsDatabase getInstance() {
        if (instance == null) {
            throw new IllegalStateException("must call init before obtaining instance");
        }
        return instance;
    }

    /** Builds the singleton instance if it does not exist yet. */
    public static void init(@NonNull Context context) {
        if (instance == null) {
            synchronized (GNCSApplicationsDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            GNCSApplicationsDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
    }

    /** DAO accessor. */
    @NonNull
    public abstract GNCSApplicationsDAO applicationsDAO();
}
