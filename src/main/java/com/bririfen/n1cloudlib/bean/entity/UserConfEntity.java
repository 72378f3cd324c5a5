/*
 * Maps the Room table user_conf as a key and value store with one row per key, plus an extra text
 * column beside the value.
 */
package com.bririfen.n1cloudlib.bean.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "user_conf")
public class UserConfEntity {
    /**
     * Room requires a String primary key to be non-null; saving a key that already exists
     * conflicts unless the insert replaces.
     */
    @NonNull
    @PrimaryKey
    String confKey="";
    String confValue="";
    String other="";

    public String getConfKey() {
        return confKey;
    }

    public String getConfValue() {
        return confValue;
    }

    public String getOther() {
        return other;
    }

    public void setConfKey(String confKey) {
        this.confKey = confKey;
    }

    public void setConfValue(String confValue) {
        this.confValue = confValue;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
