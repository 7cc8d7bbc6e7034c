/*
 * Maps SearchKey objects to rows of SEARCH_KEY and back, keyed by the Long id in column _id.
 * Writes go through bindValues, which fills statement slots 1 to 4 in column order. Reads go
 * through readKey and readEntity, which take each column at offset plus the property ordinal.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity.
 */
package com.gm.gumi.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gm.gumi.model.entity.SearchKey;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_KEY".
 */
public class SearchKeyDao extends AbstractDao<SearchKey, Long> {

    public static final String TABLENAME = "SEARCH_KEY";

    /**
     * Properties of entity SearchKey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give each column's position in a cursor row and must follow the CREATE
         * TABLE order in DaoMaster.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property StockName = new Property(2, String.class, "stockName", false, "STOCK_NAME");
        public final static Property StockCode = new Property(3, String.class, "stockCode", false, "STOCK_CODE");
    }

    public SearchKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchKey entity) {
        // Clearing first matters because a reused statement would otherwise keep the previous
        // entity's value in any slot skipped below for a null field. A skipped slot binds as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT column picks the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String stockName = entity.getStockName();
        if (stockName != null) {
            stmt.bindString(3, stockName);
        }

        String stockCode = entity.getStockCode();
        if (stockCode != null) {
            stmt.bindString(4, stockCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchKey entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String stockName = entity.getStockName();
        if (stockName != null) {
            stmt.bindString(3, stockName);
        }

        String stockCode = entity.getStockCode();
        if (stockCode != null) {
            stmt.bindString(4, stockCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 4, for example, the id is read from cursor column 4, and readEntity reads
        // stockCode from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchKey readEntity(Cursor cursor, int offset) {
        return new SearchKey(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stockName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // stockCode
        );
    }

    @Override
    public void readEntity(Cursor cursor, SearchKey entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStockName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStockCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchKey entity, long rowId) {
        // The entity holds the generated id afterwards, so a later update or delete of the same
        // object targets its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchKey entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchKey entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
