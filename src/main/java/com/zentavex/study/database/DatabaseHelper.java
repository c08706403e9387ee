/*
 * Opens sample.db through ORMLite and keeps a single User table. onCreate creates it. onUpgrade
 * drops the table and recreates it, so any version change wipes stored users. getInstance hands
 * out one shared helper, which UserDao uses for its Dao.
 */
package com.zentavex.study.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zentavex.study.model.User;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "sample.db";

    /**
     * Raising this number makes onUpgrade run on existing installs, deleting every stored User.
     */
    private static final int DATABASE_VERSION = 5;

    /** 返回创建的对象实例 */

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * This public constructor bypasses getInstance, so it can open a different database or
     * version.
     */
    public DatabaseHelper(Context context, String databaseName,
                          SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // A SQLException is only printed, leaving the database without a User table.
        try {
            TableUtils.createTable(connectionSource, User.class);

            Log.d("abel", "onCreate");
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            // ignoreErrors is true, so a missing table does not abort the upgrade before onCreate
            // recreates it.
            TableUtils.dropTable(connectionSource, User.class, true);
            onCreate(db, connectionSource);
            Log.d("abel", "onUpgrade");
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context);
            }
        }
        return instance;
    }

}
