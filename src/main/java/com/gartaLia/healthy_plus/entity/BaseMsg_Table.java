/*
 * Maps BaseMsg objects to and from the SQLite table `BaseMsg` for the DBFlow library, which calls
 * these ModelAdapter overrides. Each write path uses a fixed SQL string from the query getters and
 * the matching bindTo* method, which fills its `?` placeholders by position, so both must list
 * columns in the same order. Reads go the other way: loadFromCursor builds a BaseMsg from one
 * result row. msgId is the auto-increment key. It drives the update and delete WHERE clauses,
 * getPrimaryConditionClause and exists, and a value of 0 stands for a row not yet stored.
 */
package com.gartaLia.healthy_plus.entity;

import com.dbflow5.StringUtils;
import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.config.DBFlowDatabase;
import com.dbflow5.database.DatabaseStatement;
import com.dbflow5.database.DatabaseWrapper;
import app.data.cursor.TypedCursor;
import com.dbflow5.query.OperatorGroup;
import com.dbflow5.query.SQLite;
import com.dbflow5.query.property.IProperty;
import com.dbflow5.query.property.Property;

public final class BaseMsg_Table extends ModelAdapter<BaseMsg> {

    /**
     * Typed column handles for query building, one per column of the table. Each names its BaseMsg
     * column, and getProperty hands them out by column name.
     */
    public static final Property<Long> msgId = new Property<>(BaseMsg.class, "msgId");
    public static final Property<String> msgBody = new Property<>(BaseMsg.class, "msgBody");
    public static final Property<String> id = new Property<>(BaseMsg.class, "id");
    public static final Property<Integer> cmd = new Property<>(BaseMsg.class, "cmd");
    public static final Property<String> fromId = new Property<>(BaseMsg.class, "fromId");
    public static final Property<String> toId = new Property<>(BaseMsg.class, "toId");
    public static final Property<String> token = new Property<>(BaseMsg.class, "token");
    public static final Property<String> size = new Property<>(BaseMsg.class, "size");
    public static final Property<Integer> msgType = new Property<>(BaseMsg.class, "msgType");
    public static final Property<String> groupId = new Property<>(BaseMsg.class, "groupId");
    public static final Property<Integer> objType = new Property<>(BaseMsg.class, "objType");
    public static final Property<String> objId = new Property<>(BaseMsg.class, "objId");
    public static final Property<Integer> ack = new Property<>(BaseMsg.class, "ack");
    public static final Property<String> createTime = new Property<>(BaseMsg.class, "createTime");
    public static final Property<Integer> read = new Property<>(BaseMsg.class, "read");

    /**
     * Holds the same fifteen columns in the same order as the INSERT, SAVE and CREATE statements
     * below.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{msgId, msgBody, id, cmd, fromId, toId, token, size, msgType, groupId, objType, objId, ack, createTime, read};

    public BaseMsg_Table(DBFlowDatabase databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<BaseMsg> getTable() {
        return BaseMsg.class;
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted to match how the table is named in every SQL string this adapter
        // returns.
        return "`BaseMsg`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // The name is first quoted so that a bare name such as msgId and the quoted form `msgId`
        // both hit the same case label.
        switch (StringUtils.quoteIfNeeded(columnName)) {
            case "`msgId`":
                return msgId;
            case "`msgBody`":
                return msgBody;
            case "`id`":
                return id;
            case "`cmd`":
                return cmd;
            case "`fromId`":
                return fromId;
            case "`toId`":
                return toId;
            case "`token`":
                return token;
            case "`size`":
                return size;
            case "`msgType`":
                return msgType;
            case "`groupId`":
                return groupId;
            case "`objType`":
                return objType;
            case "`objId`":
                return objId;
            case "`ack`":
                return ack;
            case "`createTime`":
                return createTime;
            case "`read`":
                return read;
            default:
                // Any name that is not one of the fifteen columns fails at once instead of
                // returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }


    @Override
    public final void updateAutoIncrement(BaseMsg baseMsg, Number number) {
        // Writes a generated key back onto the model. For example, if an insert bound msgId 0 and
        // SQLite assigned 42, passing 42 here sets msgId to 42, so later update, delete and exists
        // calls aim at that row.
        baseMsg.setMsgId(number.longValue());
    }


    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, BaseMsg baseMsg) {
        // Positions 1 to 15 follow the column list of the INSERT and INSERT OR REPLACE strings. A
        // msgId of 0 is bound as is, and nullif in the SQL turns it into NULL.
        databaseStatement.bindLong(1, baseMsg.getMsgId());
        databaseStatement.bindStringOrNull(2, baseMsg.getMsgBody());

        // A null id is stored as an empty string instead of SQL NULL; loadFromCursor uses the same
        // empty-string fallback when it reads the column.
        if (baseMsg.getId() != null) {
            databaseStatement.bindString(3, baseMsg.getId());
        } else {
            databaseStatement.bindString(3, "");
        }
        databaseStatement.bindLong(4, baseMsg.getCmd());
        databaseStatement.bindStringOrNull(5, baseMsg.getFromId());
        databaseStatement.bindStringOrNull(6, baseMsg.getToId());
        databaseStatement.bindStringOrNull(7, baseMsg.getToken());
        databaseStatement.bindStringOrNull(8, baseMsg.getSize());
        // The boxed numeric fields (msgType, objType, ack, read) may be null and are then bound as
        // SQL NULL. cmd and msgId are bound with bindLong and always get a number.
        databaseStatement.bindNumberOrNull(9, baseMsg.getMsgType());
        databaseStatement.bindStringOrNull(10, baseMsg.getGroupId());
        databaseStatement.bindNumberOrNull(11, baseMsg.getObjType());
        databaseStatement.bindStringOrNull(12, baseMsg.getObjId());
        databaseStatement.bindNumberOrNull(13, baseMsg.getAck());
        databaseStatement.bindStringOrNull(14, baseMsg.getCreateTime());
        databaseStatement.bindNumberOrNull(15, baseMsg.getRead());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, BaseMsg baseMsg) {
        // Binds the same fifteen SET values in the same order as the insert, then adds a sixteenth
        // for the WHERE clause.
        databaseStatement.bindLong(1, baseMsg.getMsgId());
        databaseStatement.bindStringOrNull(2, baseMsg.getMsgBody());
        if (baseMsg.getId() != null) {
            databaseStatement.bindString(3, baseMsg.getId());
        } else {
            databaseStatement.bindString(3, "");
        }
        databaseStatement.bindLong(4, baseMsg.getCmd());

        databaseStatement.bindStringOrNull(5, baseMsg.getFromId());
        databaseStatement.bindStringOrNull(6, baseMsg.getToId());
        databaseStatement.bindStringOrNull(7, baseMsg.getToken());
        databaseStatement.bindStringOrNull(8, baseMsg.getSize());
        databaseStatement.bindNumberOrNull(9, baseMsg.getMsgType());
        databaseStatement.bindStringOrNull(10, baseMsg.getGroupId());
        databaseStatement.bindNumberOrNull(11, baseMsg.getObjType());
        databaseStatement.bindStringOrNull(12, baseMsg.getObjId());
        databaseStatement.bindNumberOrNull(13, baseMsg.getAck());
        databaseStatement.bindStringOrNull(14, baseMsg.getCreateTime());
        databaseStatement.bindNumberOrNull(15, baseMsg.getRead());

        // The sixteenth placeholder is the WHERE key. Because the same msgId is also written in
        // the SET list, an update never moves a row to a different key.
        databaseStatement.bindLong(16, baseMsg.getMsgId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, BaseMsg baseMsg) {
        // The delete statement has one placeholder, the key.
        databaseStatement.bindLong(1, baseMsg.getMsgId());
    }

    @Override
    public final String getInsertStatementQuery() {
        // nullif(?, 0) turns a key of 0 into NULL, which makes SQLite pick the next AUTOINCREMENT
        // value. Any other value is inserted as given and fails if that key already exists.
        return "INSERT INTO `BaseMsg`(`msgId`,`msgBody`,`id`,`cmd`,`fromId`,`toId`,`token`,`size`,`msgType`,`groupId`,`objType`,`objId`,`ack`,`createTime`,`read`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getSaveStatementQuery() {
        // Same column list as the insert, but a row whose key already exists is replaced as a
        // whole rather than rejected. A key of 0 still becomes a new row through nullif.
        return "INSERT OR REPLACE INTO `BaseMsg`(`msgId`,`msgBody`,`id`,`cmd`,`fromId`,`toId`,`token`,`size`,`msgType`,`groupId`,`objType`,`objId`,`ack`,`createTime`,`read`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Sets every column, msgId included, on the one row matched by the key.
        return "UPDATE `BaseMsg` SET `msgId`=?,`msgBody`=?,`id`=?,`cmd`=?,`fromId`=?,`toId`=?,`token`=?,`size`=?,`msgType`=?,`groupId`=?,`objType`=?,`objId`=?,`ack`=?,`createTime`=?,`read`=? WHERE `msgId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BaseMsg` WHERE `msgId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run on every open without error. msgId is the only key and is
        // AUTOINCREMENT, so SQLite does not reuse numbers of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `BaseMsg`(`msgId` INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ON CONFLICT FAIL, `msgBody` TEXT, `id` TEXT, `cmd` INTEGER, `fromId` TEXT, `toId` TEXT, `token` TEXT, `size` TEXT, `msgType` INTEGER, `groupId` TEXT, `objType` INTEGER, `objId` TEXT, `ack` INTEGER, `createTime` TEXT, `read` INTEGER)";
    }

    @Override
    public final BaseMsg loadFromCursor(TypedCursor cursor, DatabaseWrapper databaseWrapper) {
        // Columns are looked up by name, so their order in the result does not matter. Nullable
        // numeric columns come back as null, not 0, when the stored value is NULL.
        BaseMsg baseMsg = new BaseMsg();
        baseMsg.setMsgId(cursor.getLongByName("msgId"));
        baseMsg.setMsgBody(cursor.getNullableStringByName("msgBody"));
        baseMsg.setId(cursor.getStringByNameOrDefault("id", ""));
        baseMsg.setCmd(cursor.getIntByName("cmd"));
        baseMsg.setFromId(cursor.getNullableStringByName("fromId"));
        baseMsg.setToId(cursor.getNullableStringByName("toId"));
        baseMsg.setToken(cursor.getNullableStringByName("token"));
        baseMsg.setSize(cursor.getNullableStringByName("size"));
        baseMsg.setMsgType(cursor.getBoxedIntByNameOrDefault("msgType", null));
        baseMsg.setGroupId(cursor.getNullableStringByName("groupId"));
        baseMsg.setObjType(cursor.getBoxedIntByNameOrDefault("objType", null));
        baseMsg.setObjId(cursor.getNullableStringByName("objId"));
        baseMsg.setAck(cursor.getBoxedIntByNameOrDefault("ack", null));
        baseMsg.setCreateTime(cursor.getNullableStringByName("createTime"));
        baseMsg.setRead(cursor.getBoxedIntByNameOrDefault("read", null));
        return baseMsg;
    }

    @Override
    public final boolean exists(BaseMsg baseMsg, DatabaseWrapper databaseWrapper) {
        // A key of 0 or below is treated as unsaved and returns false without any query. Otherwise
        // a COUNT on the key decides.
        return baseMsg.getMsgId() > 0 && SQLite.selectCountOf().from(BaseMsg.class).where(getPrimaryConditionClause(baseMsg)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BaseMsg baseMsg) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause is msgId = the model's key, shared by exists and any caller that needs to
        // find this exact row.
        clause.and(msgId.eq(baseMsg.getMsgId()));
        return clause;
    }
}
