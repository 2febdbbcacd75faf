/*
 * Stores ChatRecord objects in the SQLite table `ChatRecord` through DBFlow's ModelAdapter
 * contract, using the same pattern as the other adapter here: fixed SQL strings plus binders that
 * fill their placeholders in column order. rowId is the auto-increment int key. A value of 0 means
 * not yet inserted and is turned into NULL by the insert SQL, and rowId also selects the row for
 * update, delete and exists. loadFromCursor rebuilds a ChatRecord from a row by column name. Only
 * msgBody, the text ids and names, msgType and ack can hold NULL; the other numeric columns are
 * always bound as numbers.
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

public final class ChatRecord_Table extends ModelAdapter<ChatRecord> {

    /**
     * Column handles used to build queries and returned by getProperty. The Java type of each
     * handle shows how its field is read back, for example Long for time and Integer for the
     * counters.
     */
    public static final Property<Integer> rowId = new Property<>(ChatRecord.class, "rowId");
    public static final Property<String> msgBody = new Property<>(ChatRecord.class, "msgBody");
    public static final Property<String> id = new Property<>(ChatRecord.class, "id");
    public static final Property<String> fromId = new Property<>(ChatRecord.class, "fromId");
    public static final Property<String> toId = new Property<>(ChatRecord.class, "toId");
    public static final Property<String> otherImage = new Property<>(ChatRecord.class, "otherImage");
    public static final Property<String> otherId = new Property<>(ChatRecord.class, "otherId");
    public static final Property<String> otherName = new Property<>(ChatRecord.class, "otherName");
    public static final Property<Integer> msgType = new Property<>(ChatRecord.class, "msgType");
    public static final Property<Integer> unReadNum = new Property<>(ChatRecord.class, "unReadNum");
    public static final Property<Long> time = new Property<>(ChatRecord.class, "time");
    public static final Property<Integer> attentionState = new Property<>(ChatRecord.class, "attentionState");
    public static final Property<Integer> sort = new Property<>(ChatRecord.class, "sort");
    public static final Property<Integer> ack = new Property<>(ChatRecord.class, "ack");
    public static final Property<Integer> fromType = new Property<>(ChatRecord.class, "fromType");

    /**
     * Keeps the exact order of the INSERT and INSERT OR REPLACE column lists. The binders fill
     * placeholders in this same order.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{rowId, msgBody, id, fromId, toId,
            otherImage, otherId, otherName, msgType, unReadNum, time, attentionState, sort, ack, fromType};

    public ChatRecord_Table(DBFlowDatabase databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ChatRecord> getTable() {
        return ChatRecord.class;
    }

    @Override
    public final String getTableName() {
        return "`ChatRecord`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // After quoting, both rowId and `rowId` match the first case label. Matching is exact, so
        // a name in the wrong case falls through to the exception.
        switch (StringUtils.quoteIfNeeded(columnName)) {
            case "`rowId`":
                return rowId;
            case "`msgBody`":
                return msgBody;
            case "`id`":
                return id;
            case "`fromId`":
                return fromId;
            case "`toId`":
                return toId;
            case "`otherImage`":
                return otherImage;
            case "`otherId`":
                return otherId;
            case "`otherName`":
                return otherName;
            case "`msgType`":
                return msgType;
            case "`unReadNum`":
                return unReadNum;
            case "`time`":
                return time;
            case "`attentionState`":
                return attentionState;
            case "`sort`":
                return sort;
            case "`ack`":
                return ack;
            case "`fromType`":
                return fromType;
            default:
                // A column name from another table ends up here and throws.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }


    @Override
    public final void updateAutoIncrement(ChatRecord chatRecord, Number number) {
        // The key is stored as an int. For example, a generated key of 7 passed here sets rowId to
        // 7, which the update, delete and exists paths then use.
        chatRecord.setRowId(number.intValue());
    }


    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ChatRecord chatRecord) {
        // rowId goes into placeholder 1. When it is 0, nullif in the SQL makes SQLite generate the
        // key instead of storing 0.
        databaseStatement.bindLong(1, chatRecord.getRowId());
        databaseStatement.bindStringOrNull(2, chatRecord.getMsgBody());

        // A missing id becomes an empty string, and the read side falls back to the same value, so
        // the id field is not null after a save and a load.
        if (chatRecord.getId() != null) {
            databaseStatement.bindString(3, chatRecord.getId());
        } else {
            databaseStatement.bindString(3, "");
        }
        databaseStatement.bindStringOrNull(4, chatRecord.getFromId());
        databaseStatement.bindStringOrNull(5, chatRecord.getToId());
        databaseStatement.bindStringOrNull(6, chatRecord.getOtherImage());
        databaseStatement.bindStringOrNull(7, chatRecord.getOtherId());
        databaseStatement.bindStringOrNull(8, chatRecord.getOtherName());
        // msgType and ack are bound with bindNumberOrNull and may be NULL. unReadNum, time,
        // attentionState, sort and fromType use bindLong and are always written as numbers.
        databaseStatement.bindNumberOrNull(9, chatRecord.getMsgType());
        databaseStatement.bindLong(10, chatRecord.getUnReadNum());
        databaseStatement.bindLong(11, chatRecord.getTime());
        databaseStatement.bindLong(12, chatRecord.getAttentionState());
        databaseStatement.bindLong(13, chatRecord.getSort());
        databaseStatement.bindNumberOrNull(14, chatRecord.getAck());
        databaseStatement.bindLong(15, chatRecord.getFromType());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ChatRecord chatRecord) {
        // The update binds the fifteen SET columns in insert order, then the key once more.
        databaseStatement.bindLong(1, chatRecord.getRowId());
        databaseStatement.bindStringOrNull(2, chatRecord.getMsgBody());
        if (chatRecord.getId() != null) {
            databaseStatement.bindString(3, chatRecord.getId());
        } else {
            databaseStatement.bindString(3, "");
        }

        databaseStatement.bindStringOrNull(4, chatRecord.getFromId());
        databaseStatement.bindStringOrNull(5, chatRecord.getToId());
        databaseStatement.bindStringOrNull(6, chatRecord.getOtherImage());
        databaseStatement.bindStringOrNull(7, chatRecord.getOtherId());
        databaseStatement.bindStringOrNull(8, chatRecord.getOtherName());
        databaseStatement.bindNumberOrNull(9, chatRecord.getMsgType());
        databaseStatement.bindLong(10, chatRecord.getUnReadNum());
        databaseStatement.bindLong(11, chatRecord.getTime());
        databaseStatement.bindLong(12, chatRecord.getAttentionState());
        databaseStatement.bindLong(13, chatRecord.getSort());
        databaseStatement.bindNumberOrNull(14, chatRecord.getAck());
        databaseStatement.bindLong(15, chatRecord.getFromType());

        // The sixteenth value feeds WHERE `rowId`=? and is the same number as the SET value, so
        // the key of the row does not change.
        databaseStatement.bindLong(16, chatRecord.getRowId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, ChatRecord chatRecord) {
        // The only placeholder in the delete is the key.
        databaseStatement.bindLong(1, chatRecord.getRowId());
    }

    @Override
    public final String getInsertStatementQuery() {
        // The placeholders and the column list must stay in step with bindToInsertStatement.
        // Adding a column means changing this string, both binders, ALL_COLUMN_PROPERTIES and
        // loadFromCursor together.
        return "INSERT INTO `ChatRecord`(`rowId`,`msgBody`,`id`,`fromId`,`toId`,`otherImage`,`otherId`,`otherName`,`msgType`,`unReadNum`,`time`,`attentionState`,`sort`,`ack`,`fromType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getSaveStatementQuery() {
        // INSERT OR REPLACE overwrites the whole row that has the same rowId. A rowId of 0 becomes
        // NULL, so the call adds a fresh row.
        return "INSERT OR REPLACE INTO `ChatRecord`(`rowId`,`msgBody`,`id`,`fromId`,`toId`,`otherImage`,`otherId`,`otherName`,`msgType`,`unReadNum`,`time`,`attentionState`,`sort`,`ack`,`fromType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Every column is rewritten from the model, so fields left unset on the object overwrite
        // the stored values.
        return "UPDATE `ChatRecord` SET `rowId`=?,`msgBody`=?,`id`=?,`fromId`=?,`toId`=?,`otherImage`=?,`otherId`=?,`otherName`=?,`msgType`=?,`unReadNum`=?,`time`=?,`attentionState`=?,`sort`=?,`ack`=?,`fromType`=? WHERE `rowId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ChatRecord` WHERE `rowId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // Created once with IF NOT EXISTS. rowId is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
        // hands out increasing keys and does not reuse them after deletes.
        return "CREATE TABLE IF NOT EXISTS `ChatRecord`(`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `msgBody` TEXT, `id` TEXT, `fromId` TEXT, `toId` TEXT, `otherImage` TEXT, `otherId` TEXT, `otherName` TEXT, `msgType` INTEGER, `unReadNum` INTEGER, `time` INTEGER, `attentionState` INTEGER, `sort` INTEGER, `ack` INTEGER, `fromType` INTEGER)";
    }

    @Override
    public final ChatRecord loadFromCursor(TypedCursor cursor, DatabaseWrapper databaseWrapper) {
        // Each column is read by name into a new object. msgType and ack keep NULL as null, and
        // the other numeric columns are read with the plain int and long getters.
        ChatRecord chatRecord = new ChatRecord();
        chatRecord.setRowId(cursor.getIntByName("rowId"));
        chatRecord.setMsgBody(cursor.getNullableStringByName("msgBody"));
        chatRecord.setId(cursor.getStringByNameOrDefault("id", ""));
        chatRecord.setFromId(cursor.getNullableStringByName("fromId"));
        chatRecord.setToId(cursor.getNullableStringByName("toId"));
        chatRecord.setOtherImage(cursor.getNullableStringByName("otherImage"));
        chatRecord.setOtherId(cursor.getNullableStringByName("otherId"));
        chatRecord.setOtherName(cursor.getNullableStringByName("otherName"));
        chatRecord.setMsgType(cursor.getBoxedIntByNameOrDefault("msgType", null));
        chatRecord.setUnReadNum(cursor.getIntByName("unReadNum"));
        chatRecord.setTime(cursor.getLongByName("time"));
        chatRecord.setAttentionState(cursor.getIntByName("attentionState"));
        chatRecord.setSort(cursor.getIntByName("sort"));
        chatRecord.setAck(cursor.getBoxedIntByNameOrDefault("ack", null));
        chatRecord.setFromType(cursor.getIntByName("fromType"));
        return chatRecord;
    }

    @Override
    public final boolean exists(ChatRecord chatRecord, DatabaseWrapper databaseWrapper) {
        // A rowId of 0 or below means the record was never inserted, and the count query is
        // skipped.
        return chatRecord.getRowId() > 0 && SQLite.selectCountOf().from(ChatRecord.class).where(getPrimaryConditionClause(chatRecord)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ChatRecord chatRecord) {
        OperatorGroup clause = OperatorGroup.clause();
        // Matches the single row whose rowId equals the model's. exists uses this clause for its
        // count query.
        clause.and(rowId.eq(chatRecord.getRowId()));
        return clause;
    }
}
