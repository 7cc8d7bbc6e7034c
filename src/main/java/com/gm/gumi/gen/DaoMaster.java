/*
 * Defines the SQLite schema at version 1, which has a single table, SEARCH_KEY. createAllTables
 * and dropAllTables issue the DDL for that table. The constructors register SearchKeyDao so that
 * its config lands in daoConfigMap, and newSession hands that map to a new DaoSession.
 * DevOpenHelper ties table creation to the database lifecycle and rebuilds the table from scratch
 * whenever the version changes.
 */
package com.gm.gumi.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, this clause turns a repeated call into a no-op instead of an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here (_id, KEY, STOCK_NAME, STOCK_CODE) must match the ordinals in
        // SearchKeyDao.Properties and its bind positions 1 to 4.
        db.execSQL("CREATE TABLE " + constraint + "\"" + SearchKeyDao.TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"STOCK_NAME\" TEXT," + // 2: stockName
                "\"STOCK_CODE\" TEXT);"); // 3: stockCode
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + SearchKeyDao.TABLENAME + "\"");
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SearchKeyDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every stored search key is lost on a version change, because the table is dropped
            // before it is recreated.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
