/*
 * Keeps one Room database for the process over two tables that share the key (member, itemId):
 * DepositItem holds each check's figures and results, and DepositImage holds its image blobs.
 * getInstance builds the database lazily from the application context, and clearInstance closes it
 * and forgets it, so the next getInstance opens a fresh one. depositDao binds one DAO to each
 * instance. The open helper creates the tables at schema version 1. On open it records the
 * connection and starts the invalidation tracker, which watches both tables so observers hear of
 * changes.
 */
package com.alvetec.rdcframework.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.deposit.data.BaseDepositDao;
import app.deposit.data.DepositDaoImpl;

/**
 * The local store of the checks being deposited: tables DepositItem and DepositImage, written by
 * hand in the form Room's generator gives (no annotation processor runs). One instance a process.
 */
public abstract class RDCDatabase extends RoomDatabase {

    /**
     * The file name; changing it opens a different file and leaves any earlier data in the old
     * one.
     */
    private static final String NAME = "rdc_deposit.db";
    /**
     * Guarded by the class lock, because getInstance and clearInstance are both static
     * synchronized.
     */
    private static RDCDatabase instance;

    /**
     * Created on the first depositDao call and kept; an instance opened after clearInstance builds
     * its own.
     */
    private DepositDaoImpl depositDao;

    public static synchronized RDCDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the database does not hold on to an activity
            // that was passed in.
            instance = Room.databaseBuilder(context.getApplicationContext(), RDCDatabase.class, NAME).build();
        }
        return instance;
    }

    /** Closes the database and drops the instance; the next getInstance opens it anew. */
    public static synchronized void clearInstance() {
        if (instance != null) {
            // The connection is closed before the reference is dropped; a DAO fetched earlier
            // still points at this closed instance.
            instance.close();
            instance = null;
        }
    }

    /**
     * Synchronized on the instance, so concurrent first callers share a single DAO.
     */
    public synchronized BaseDepositDao depositDao() {
        if (depositDao == null) depositDao = new DepositDaoImpl(this);
        return depositDao;
    }

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 1 is the schema version SQLite records; onCreate runs only for a database file
        // that has no schema yet.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // The composite primary key lets item ids repeat across members but not within
                // one; DepositImage uses the same key, so each check's images match its row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DepositItem` (`member` TEXT NOT NULL, `itemId` INTEGER NOT NULL, "
                        + "`amount` REAL NOT NULL, `amountCAR` REAL NOT NULL, `frontHash` TEXT, `backHash` TEXT, "
                        + "`widthFront` INTEGER NOT NULL, `heightFront` INTEGER NOT NULL, `widthBack` INTEGER NOT NULL, "
                        + "`heightBack` INTEGER NOT NULL, `resultsFront` TEXT, `resultsBack` TEXT, PRIMARY KEY(`member`, `itemId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DepositImage` (`member` TEXT NOT NULL, `itemId` INTEGER NOT NULL, "
                        + "`imageFront` BLOB, `imageFrontColor` BLOB, `imageBack` BLOB, `imageBackColor` BLOB, "
                        + "PRIMARY KEY(`member`, `itemId`))");
            }

            @Override
            public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The connection must be stored before the tracker is initialised, because the
                // tracker works through it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are registered; the watched names must match the tables
        // created in onCreate.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "DepositItem", "DepositImage");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row of both tables, one statement after the other, and keeps the tables
        // themselves.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `DepositItem`");
        db.execSQL("DELETE FROM `DepositImage`");
    }
}
