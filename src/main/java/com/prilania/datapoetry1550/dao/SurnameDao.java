/*
 * Room access that bulk-inserts surname rows; insert is its only operation.
 */
package com.prilania.datapoetry1550.dao;

import androidx.room.Dao;
import androidx.room.Insert;

import com.prilania.datapoetry1550.entitys.SurnameEntity;

import java.util.List;

@Dao
public interface SurnameDao {
    @Insert
    void insert(List<SurnameEntity> list);
}
