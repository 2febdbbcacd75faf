package com.gartaLia.healthy_plus.entity;

import h.i.b;
import h.i.c.c;
import app.data.cursor.j_2;
import app.data.cursor.l_2;
import app.data.cursor.m_2;
import h.i.k.f0;
import h.i.k.o0;

public final class ChatRecord_Table extends c<ChatRecord> {

    public static final h.i.k.g1.c<Integer> rowId = new h.i.k.g1.c<>(ChatRecord.class, "rowId");
    public static final h.i.k.g1.c<String> msgBody = new h.i.k.g1.c<>(ChatRecord.class, "msgBody");
    public static final h.i.k.g1.c<String> id = new h.i.k.g1.c<>(ChatRecord.class, "id");
    public static final h.i.k.g1.c<String> fromId = new h.i.k.g1.c<>(ChatRecord.class, "fromId");
    public static final h.i.k.g1.c<String> toId = new h.i.k.g1.c<>(ChatRecord.class, "toId");
    public static final h.i.k.g1.c<String> otherImage = new h.i.k.g1.c<>(ChatRecord.class, "otherImage");
    public static final h.i.k.g1.c<String> otherId = new h.i.k.g1.c<>(ChatRecord.class, "otherId");
    public static final h.i.k.g1.c<String> otherName = new h.i.k.g1.c<>(ChatRecord.class, "otherName");
    public static final h.i.k.g1.c<Integer> msgType = new h.i.k.g1.c<>(ChatRecord.class, "msgType");
    public static final h.i.k.g1.c<Integer> unReadNum = new h.i.k.g1.c<>(ChatRecord.class, "unReadNum");
    public static final h.i.k.g1.c<Long> time = new h.i.k.g1.c<>(ChatRecord.class, "time");
    public static final h.i.k.g1.c<Integer> attentionState = new h.i.k.g1.c<>(ChatRecord.class, "attentionState");
    public static final h.i.k.g1.c<Integer> sort = new h.i.k.g1.c<>(ChatRecord.class, "sort");
    public static final h.i.k.g1.c<Integer> ack = new h.i.k.g1.c<>(ChatRecord.class, "ack");
    public static final h.i.k.g1.c<Integer> fromType = new h.i.k.g1.c<>(ChatRecord.class, "fromType");

    public static final h.i.k.g1.a[] ALL_COLUMN_PROPERTIES = new h.i.k.g1.a[]{rowId, msgBody, id, fromId, toId,
            otherImage, otherId, otherName, msgType, unReadNum, time, attentionState, sort, ack, fromType};

    public ChatRecord_Table(h.i.e.a databaseDefinition) {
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
    public final h.i.k.g1.c getProperty(String columnName) {
        switch (b.k(columnName)) {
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
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }


    @Override
    public final void updateAutoIncrement(ChatRecord chatRecord, Number number) {
        chatRecord.setRowId(number.intValue());
    }


    @Override
    public final h.i.k.g1.a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(j_2 databaseStatement, ChatRecord chatRecord) {
        databaseStatement.Q(1, chatRecord.getRowId());
        databaseStatement.l0(2, chatRecord.getMsgBody());

        if (chatRecord.getId() != null) {
            databaseStatement.o(3, chatRecord.getId());
        } else {
            databaseStatement.o(3, "");
        }
        databaseStatement.l0(4, chatRecord.getFromId());
        databaseStatement.l0(5, chatRecord.getToId());
        databaseStatement.l0(6, chatRecord.getOtherImage());
        databaseStatement.l0(7, chatRecord.getOtherId());
        databaseStatement.l0(8, chatRecord.getOtherName());
        databaseStatement.m0(9, chatRecord.getMsgType());
        databaseStatement.Q(10, chatRecord.getUnReadNum());
        databaseStatement.Q(11, chatRecord.getTime());
        databaseStatement.Q(12, chatRecord.getAttentionState());
        databaseStatement.Q(13, chatRecord.getSort());
        databaseStatement.m0(14, chatRecord.getAck());
        databaseStatement.Q(15, chatRecord.getFromType());
    }

    @Override
    public final void bindToUpdateStatement(j_2 databaseStatement, ChatRecord chatRecord) {
        databaseStatement.Q(1, chatRecord.getRowId());
        databaseStatement.l0(2, chatRecord.getMsgBody());
        if (chatRecord.getId() != null) {
            databaseStatement.o(3, chatRecord.getId());
        } else {
            databaseStatement.o(3, "");
        }

        databaseStatement.l0(4, chatRecord.getFromId());
        databaseStatement.l0(5, chatRecord.getToId());
        databaseStatement.l0(6, chatRecord.getOtherImage());
        databaseStatement.l0(7, chatRecord.getOtherId());
        databaseStatement.l0(8, chatRecord.getOtherName());
        databaseStatement.m0(9, chatRecord.getMsgType());
        databaseStatement.Q(10, chatRecord.getUnReadNum());
        databaseStatement.Q(11, chatRecord.getTime());
        databaseStatement.Q(12, chatRecord.getAttentionState());
        databaseStatement.Q(13, chatRecord.getSort());
        databaseStatement.m0(14, chatRecord.getAck());
        databaseStatement.Q(15, chatRecord.getFromType());

        databaseStatement.Q(16, chatRecord.getRowId());
    }

    @Override
    public final void bindToDeleteStatement(j_2 databaseStatement, ChatRecord chatRecord) {
        databaseStatement.Q(1, chatRecord.getRowId());
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ChatRecord`(`rowId`,`msgBody`,`id`,`fromId`,`toId`,`otherImage`,`otherId`,`otherName`,`msgType`,`unReadNum`,`time`,`attentionState`,`sort`,`ack`,`fromType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getSaveStatementQuery() {
        return "INSERT OR REPLACE INTO `ChatRecord`(`rowId`,`msgBody`,`id`,`fromId`,`toId`,`otherImage`,`otherId`,`otherName`,`msgType`,`unReadNum`,`time`,`attentionState`,`sort`,`ack`,`fromType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ChatRecord` SET `rowId`=?,`msgBody`=?,`id`=?,`fromId`=?,`toId`=?,`otherImage`=?,`otherId`=?,`otherName`=?,`msgType`=?,`unReadNum`=?,`time`=?,`attentionState`=?,`sort`=?,`ack`=?,`fromType`=? WHERE `rowId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ChatRecord` WHERE `rowId`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ChatRecord`(`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `msgBody` TEXT, `id` TEXT, `fromId` TEXT, `toId` TEXT, `otherImage` TEXT, `otherId` TEXT, `otherName` TEXT, `msgType` INTEGER, `unReadNum` INTEGER, `time` INTEGER, `attentionState` INTEGER, `sort` INTEGER, `ack` INTEGER, `fromType` INTEGER)";
    }

    @Override
    public final ChatRecord loadFromCursor(m_2 cursor, l_2 databaseWrapper) {
        ChatRecord chatRecord = new ChatRecord();
        chatRecord.setRowId(cursor.w0("rowId"));
        chatRecord.setMsgBody(cursor.j1("msgBody"));
        chatRecord.setId(cursor.k1("id", ""));
        chatRecord.setFromId(cursor.j1("fromId"));
        chatRecord.setToId(cursor.j1("toId"));
        chatRecord.setOtherImage(cursor.j1("otherImage"));
        chatRecord.setOtherId(cursor.j1("otherId"));
        chatRecord.setOtherName(cursor.j1("otherName"));
        chatRecord.setMsgType(cursor.Q0("msgType", null));
        chatRecord.setUnReadNum(cursor.w0("unReadNum"));
        chatRecord.setTime(cursor.X0("time"));
        chatRecord.setAttentionState(cursor.w0("attentionState"));
        chatRecord.setSort(cursor.w0("sort"));
        chatRecord.setAck(cursor.Q0("ack", null));
        chatRecord.setFromType(cursor.w0("fromType"));
        return chatRecord;
    }

    @Override
    public final boolean exists(ChatRecord chatRecord, l_2 databaseWrapper) {
        return chatRecord.getRowId() > 0 && o0.r().O(ChatRecord.class).f1(getPrimaryConditionClause(chatRecord)).w(databaseWrapper);
    }

    @Override
    public final f0 getPrimaryConditionClause(ChatRecord chatRecord) {
        f0 clause = f0.u1();
        clause.r1(rowId.e0(chatRecord.getRowId()));
        return clause;
    }
}
