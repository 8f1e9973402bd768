/*
 * Maps UserInfo objects to rows of the USER_INFO SQLite table for greenDAO's AbstractDao, with
 * userId as a Long key. createTable defines fourteen columns. The Properties ordinals give each
 * column's position: the two bindValues overloads use that position plus one when writing an
 * entity, and the readEntity methods use it plus a cursor offset when reading one back. After an
 * insert, updateKeyAfterInsert copies SQLite's row id into userId, and getKey and hasKey report
 * that key. The indices are written out by hand in each method, so every column layout here has to
 * change together.
 */
package com.hc360.ruhexiu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hc360.ruhexiu.api.greendao.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Equals the table name written literally in createTable's SQL, so a rename has to change
     * both.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0..13 are the column positions used by readEntity; the bind index in
         * bindValues is the ordinal plus one. The true flag marks userId as the primary key, and
         * each column name equals its property name.
         */
        public final static Property userId = new Property(0, Long.class, "userId", true, "userId");
        public final static Property compLogo = new Property(1, String.class, "compLogo", false, "compLogo");
        public final static Property wechatQrImg = new Property(2, String.class, "wechatQrImg", false, "wechatQrImg");
        public final static Property companyName = new Property(3, String.class, "companyName", false, "companyName");
        public final static Property nickname = new Property(4, String.class, "nickname", false, "nickname");
        public final static Property companyIntro = new Property(5, String.class, "companyIntro", false, "companyIntro");
        public final static Property addressDetail = new Property(6, String.class, "addressDetail", false, "addressDetail");
        public final static Property contactTelphone = new Property(7, String.class, "contactTelphone", false, "contactTelphone");
        public final static Property contactEmail = new Property(8, String.class, "contactEmail", false, "contactEmail");
        public final static Property userPhone = new Property(9, String.class, "userPhone", false, "userPhone");
        public final static Property userEmail = new Property(10, String.class, "userEmail", false, "userEmail");
        /**
         * money is the only primitive column, so it is never null on write.
         */
        public final static Property money = new Property(11, int.class, "money", false, "money");
        /**
         * These two come after money, so beyondUser and wxId bind at indices 13 and 14 and are
         * read at offsets 12 and 13.
         */
        public final static Property beyondUser = new Property(12, String.class, "beyondUser", false, "beyondUser");
        public final static Property wxId = new Property(13, String.class, "wxId", false, "wxId");
    }


    /**
     * Builds the DAO from its configuration alone, without a session.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the DaoSession to AbstractDao; this class does not use it directly.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table; the columns follow the Properties order and names. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "USER_INFO" (...)
        // and does nothing on an existing table; with false, it fails if the table is already
        // there. Declaring userId as INTEGER PRIMARY KEY makes it SQLite's row id, which is why
        // updateKeyAfterInsert can treat the row id as the key. money is NOT NULL to match its
        // primitive int.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER_INFO\" (" +
                "\"userId\" INTEGER PRIMARY KEY ,\"compLogo\" TEXT,\"wechatQrImg\" TEXT,\"companyName\" TEXT," +
                "\"nickname\" TEXT,\"companyIntro\" TEXT,\"addressDetail\" TEXT,\"contactTelphone\" TEXT," +
                "\"contactEmail\" TEXT,\"userPhone\" TEXT,\"userEmail\" TEXT,\"money\" INTEGER NOT NULL ," +
                "\"beyondUser\" TEXT,\"wxId\" TEXT);");
    }

    /**
     * Overload for greenDAO's DatabaseStatement wrapper. The SQLiteStatement overload below does
     * the same work with identical indices, so any column change must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Statements can be reused between entities. Clearing first makes every field skipped
        // below for being null bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // If userId is null, index 1 stays NULL, and on insert SQLite then picks the row id itself
        // for the INTEGER PRIMARY KEY column.
        Long userId = entity.getUserId();
        if (userId != null) {
            // SQLite bind indices start at 1, so userId (ordinal 0) binds at 1 and wxId (ordinal
            // 13) at 14.
            stmt.bindLong(1, userId);
        }
 
        // Every String field follows this pattern: a null value is skipped and stays NULL from
        // clearBindings, while an empty string is bound as an empty string.
        String compLogo = entity.getCompLogo();
        if (compLogo != null) {
            stmt.bindString(2, compLogo);
        }
 
        String wechatQrImg = entity.getWechatQrImg();
        if (wechatQrImg != null) {
            stmt.bindString(3, wechatQrImg);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String companyIntro = entity.getCompanyIntro();
        if (companyIntro != null) {
            stmt.bindString(6, companyIntro);
        }
 
        String addressDetail = entity.getAddressDetail();
        if (addressDetail != null) {
            stmt.bindString(7, addressDetail);
        }
 
        String contactTelphone = entity.getContactTelphone();
        if (contactTelphone != null) {
            stmt.bindString(8, contactTelphone);
        }
 
        String contactEmail = entity.getContactEmail();
        if (contactEmail != null) {
            stmt.bindString(9, contactEmail);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(10, userPhone);
        }
 
        String userEmail = entity.getUserEmail();
        if (userEmail != null) {
            stmt.bindString(11, userEmail);
        }
        // Bound unconditionally because getMoney returns an int.
        stmt.bindLong(12, entity.getMoney());
 
        String beyondUser = entity.getBeyondUser();
        if (beyondUser != null) {
            stmt.bindString(13, beyondUser);
        }
 
        String wxId = entity.getWxId();
        if (wxId != null) {
            stmt.bindString(14, wxId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
     * clearing first matters here for the same reason.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        String compLogo = entity.getCompLogo();
        if (compLogo != null) {
            stmt.bindString(2, compLogo);
        }
 
        String wechatQrImg = entity.getWechatQrImg();
        if (wechatQrImg != null) {
            stmt.bindString(3, wechatQrImg);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String companyIntro = entity.getCompanyIntro();
        if (companyIntro != null) {
            stmt.bindString(6, companyIntro);
        }
 
        String addressDetail = entity.getAddressDetail();
        if (addressDetail != null) {
            stmt.bindString(7, addressDetail);
        }
 
        String contactTelphone = entity.getContactTelphone();
        if (contactTelphone != null) {
            stmt.bindString(8, contactTelphone);
        }
 
        String contactEmail = entity.getContactEmail();
        if (contactEmail != null) {
            stmt.bindString(9, contactEmail);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(10, userPhone);
        }
 
        String userEmail = entity.getUserEmail();
        if (userEmail != null) {
            stmt.bindString(11, userEmail);
        }
        // A money of zero is bound as 0, never as NULL, which keeps the NOT NULL column satisfied.
        stmt.bindLong(12, entity.getMoney());
 
        String beyondUser = entity.getBeyondUser();
        if (beyondUser != null) {
            stmt.bindString(13, beyondUser);
        }
 
        String wxId = entity.getWxId();
        if (wxId != null) {
            stmt.bindString(14, wxId);
        }
    }

    /**
     * Example: with offset 3 the key is read from column 3, and a NULL there gives null, meaning
     * the row carries no key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is the first column
        // after it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * Builds a new entity through its fourteen-argument constructor. Each nullable column is
     * checked with isNull first, so SQL NULL becomes Java null for the boxed and String fields.
     */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // The argument order must follow the column order exactly: for example, money is offset +
        // 11 and is the twelfth argument.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // compLogo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wechatQrImg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyIntro
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // addressDetail
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contactTelphone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contactEmail
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userPhone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userEmail
            cursor.getInt(offset + 11), // money
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // beyondUser
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // wxId
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place instead of allocating one. It reads the same columns at
     * the same offsets as the constructor form, and every field is overwritten, with null where
     * the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompLogo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWechatQrImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyIntro(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddressDetail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContactTelphone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContactEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserEmail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // No isNull check here, as in the constructor form, because the money column is declared
        // NOT NULL.
        entity.setMoney(cursor.getInt(offset + 11));
        entity.setBeyondUser(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWxId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /**
     * Receives the row id of the inserted row. Because userId is the INTEGER PRIMARY KEY, the row
     * id is the key. For example, inserting an entity with a null userId into a table whose
     * highest row id is 41 usually gets 42, which is stored in the entity and returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setUserId(rowId);
        return rowId;
    }
    
    /**
     * Returns the key field itself, so an entity whose key has not been assigned also gives null.
     */
    @Override
    public Long getKey(UserInfo entity) {
        // Null-tolerant; a null entity gives a null key.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Unlike getKey, this expects a non-null entity. A null userId means the entity has no key
        // yet.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on loaded entities.
        return true;
    }
    
}
