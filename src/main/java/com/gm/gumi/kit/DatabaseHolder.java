/*
 * Lazily opens the "gumi-db" database once and hands out a single DaoSession built from it. The
 * first getInstance call creates the helper and opens a writable database on the calling thread,
 * so that call can be slow. Later calls return the same session.
 */
package com.gm.gumi.kit;

import com.gm.gumi.App;
import com.gm.gumi.gen.DaoMaster;
import com.gm.gumi.gen.DaoSession;

public class DatabaseHolder {

    private static DatabaseHolder instance;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DatabaseHolder() {
        if (instance == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getContext(),
                    "gumi-db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession();
        }
    }

    public static DatabaseHolder getInstance() {
        if (instance == null) {
            synchronized (DatabaseHolder.class) {
                if (instance == null) {
                    instance = new DatabaseHolder();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
