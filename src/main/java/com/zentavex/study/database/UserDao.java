/*
 * Wraps an ORMLite Dao for User. Every method catches SQLException, prints it and returns a
 * default instead: nothing, 0 or null. Callers therefore cannot tell a failure from an empty
 * result.
 */
package com.zentavex.study.database;

import android.content.Context;

import com.zentavex.study.PrefKeys;
import com.zentavex.study.model.User;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class UserDao {

    private Context context;
    private DatabaseHelper databaseHelper;
    private Dao<User, Integer> userDao;

    public UserDao(Context context) {
        this.context = context;
        try {
            databaseHelper = DatabaseHelper.getInstance(context.getApplicationContext());
            // If getDao fails, userDao stays null and every later method throws
            // NullPointerException instead of returning its default.
            userDao = databaseHelper.getDao(User.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void add(User user) {
        try {
            // createOrUpdate inserts the row, or updates it when one with the same id exists.
            userDao.createOrUpdate(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public int update(User user) {
        int n = 0;
        try {
            // Returns the number of rows changed; 0 means no match or a failure.
            n = userDao.update(user);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return n;
    }

    public List<User> queryForAll() {
        List<User> users = null;
        try {
            // Null on failure, unlike an empty list when the table has no rows.
            users = userDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return users;
    }

    public int delete(int uid) {
        int n = 0;
        try {
            DeleteBuilder<User, Integer> deleteBuilder = userDao
                    .deleteBuilder();
            // The uid is matched as text, e.g. 42 becomes "42".
            deleteBuilder.where().eq(PrefKeys.KEY_UID, "" + uid);
            n = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return n;
    }

    public User getUser(int uid) {
        try {
            // Only the first match is returned; null when nothing matches or the query fails.
            List<User> users = userDao.queryForEq(PrefKeys.KEY_UID, uid);
            if (users.size() > 0) {
                return users.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
