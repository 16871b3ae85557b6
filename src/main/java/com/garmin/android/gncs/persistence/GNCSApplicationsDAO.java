package com.garmin.android.gncs.persistence;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garmin.android.gncs.GNCSApplicationInfo;

import java.util.List;

/**
 * Access to the per-app notification settings (the application_info table); GNCSApplicationsDAO_Impl
 * implements it.
 */
@Dao
public interface GNCSApplicationsDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveApplication(GNCSApplicationInfo appInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveApplications(List<GNCSApplicationInfo> appInfos);

    @Query("DELETE FROM application_info WHERE packageName = :packageName")
    void removeApplication(String packageName);

    @Query("SELECT * FROM application_info WHERE packageName = :packageName")
    GNCSApplicationInfo getApplicationInfo(String packageName);

    @Query("SELECT packageName FROM application_info WHERE enabled = 0")
    List<String> disabledPackages();

    @Query("SELECT COUNT(*) FROM application_info")
    int getApplicationCount();
}
