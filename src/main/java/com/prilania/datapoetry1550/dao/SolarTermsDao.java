/*
 * Room access that bulk-inserts a downloaded list of solar-term rows; insert is its only
 * operation.
 */
package com.prilania.datapoetry1550.dao;

import androidx.room.Dao;
import androidx.room.Insert;

import com.prilania.datapoetry1550.entitys.SolarTermsEntity;

import java.util.List;

@Dao
public interface SolarTermsDao {
    @Insert
    void insert(List<SolarTermsEntity> list);
}
