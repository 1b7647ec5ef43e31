/*
 * Room access to PoetryEntity rows: one bulk insert for a downloaded list, and one read of every
 * stored poem.
 */
package com.prilania.datapoetry1550.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.prilania.datapoetry1550.entitys.PoetryEntity;

import java.util.List;

@Dao
public interface PoetryDao {
    @Insert
    void insert(List<PoetryEntity> list);

    @Query("SELECT * FROM PoetryEntity")
    List<PoetryEntity> getAll();
}
