package com.quanetro.enjoyvpnservice.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of app settings: a fixed integer id (1 selected server, 2 connect time, 3 privacy
 * policy, 6 secret, 8 main node, 9 flag URL, 11 games on/off, 12 connected) and its text.
 */
@Entity
public class AppConfig {
    @PrimaryKey
    private int id;

    /**
     * Nullable column, so a row can exist with no text.
     */
    private String data;

    public AppConfig() {
    }

    public AppConfig(int id, String data) {
        this.id = id;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
