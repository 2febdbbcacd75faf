package com.gartaLia.healthy_plus.entity;

import h.i.b;
import h.i.c.c;
import app.data.cursor.j_2;
import app.data.cursor.l_2;
import app.data.cursor.m_2;
import h.i.k.f0;
import h.i.k.o0;

public final class BaseMsg_Table extends c<BaseMsg> {

    public static final h.i.k.g1.c<Long> msgId = new h.i.k.g1.c<>(BaseMsg.class, "msgId");
    public static final h.i.k.g1.c<String> msgBody = new h.i.k.g1.c<>(BaseMsg.class, "msgBody");
    public static final h.i.k.g1.c<String> id = new h.i.k.g1.c<>(BaseMsg.class, "id");
    public static final h.i.k.g1.c<Integer> cmd = new h.i.k.g1.c<>(BaseMsg.class, "cmd");
    public static final h.i.k.g1.c<String> fromId = new h.i.k.g1.c<>(BaseMsg.class, "fromId");
    public static final h.i.k.g1.c<String> toId = new h.i.k.g1.c<>(BaseMsg.class, "toId");
    public static final h.i.k.g1.c<String> token = new h.i.k.g1.c<>(BaseMsg.class, "token");
    public static final h.i.k.g1.c<String> size = new h.i.k.g1.c<>(BaseMsg.class, "size");
    public static final h.i.k.g1.c<Integer> msgType = new h.i.k.g1.c<>(BaseMsg.class, "msgType");
    public static final h.i.k.g1.c<String> groupId = new h.i.k.g1.c<>(BaseMsg.class, "groupId");
    public static final h.i.k.g1.c<Integer> objType = new h.i.k.g1.c<>(BaseMsg.class, "objType");
    public static final h.i.k.g1.c<String> objId = new h.i.k.g1.c<>(BaseMsg.class, "objId");
    public static final h.i.k.g1.c<Integer> ack = new h.i.k.g1.c<>(BaseMsg.class, "ack");
    public static final h.i.k.g1.c<String> createTime = new h.i.k.g1.c<>(BaseMsg.class, "createTime");
    public static final h.i.k.g1.c<Integer> read = new h.i.k.g1.c<>(BaseMsg.class, "read");

    public static final h.i.k.g1.a[] ALL_COLUMN_PROPERTIES = new h.i.k.g1.a[]{msgId, msgBody, id, cmd, fromId, toId, token, size, msgType, groupId, objType, objId, ack, createTime, read};

    public BaseMsg_Table(h.i.e.a databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<BaseMsg> getTable() {
        return BaseMsg.class;
    }

    @Override
    public final String getTableName() {
        return "`BaseMsg`";
    }

    @Override
    public final h.i.k.g1.c getProperty(String columnName) {
        switch (b.k(columnName)) {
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
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }


    @Override
    public final void updateAutoIncrement(BaseMsg baseMsg, Number number) {
        baseMsg.setMsgId(number.longValue());
    }


    @Override
    public final h.i.k.g1.a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(j_2 databaseStatement, BaseMsg baseMsg) {
        databaseStatement.Q(1, baseMsg.getMsgId());
        databaseStatement.l0(2, baseMsg.getMsgBody());

        if (baseMsg.getId() != null) {
            databaseStatement.o(3, baseMsg.getId());
        } else {
            databaseStatement.o(3, "");
        }
        databaseStatement.Q(4, baseMsg.getCmd());
        databaseStatement.l0(5, baseMsg.getFromId());
        databaseStatement.l0(6, baseMsg.getToId());
        databaseStatement.l0(7, baseMsg.getToken());
        databaseStatement.l0(8, baseMsg.getSize());
        databaseStatement.m0(9, baseMsg.getMsgType());
        databaseStatement.l0(10, baseMsg.getGroupId());
        databaseStatement.m0(11, baseMsg.getObjType());
        databaseStatement.l0(12, baseMsg.getObjId());
        databaseStatement.m0(13, baseMsg.getAck());
        databaseStatement.l0(14, baseMsg.getCreateTime());
        databaseStatement.m0(15, baseMsg.getRead());
    }

    @Override
    public final void bindToUpdateStatement(j_2 databaseStatement, BaseMsg baseMsg) {
        databaseStatement.Q(1, baseMsg.getMsgId());
        databaseStatement.l0(2, baseMsg.getMsgBody());
        if (baseMsg.getId() != null) {
            databaseStatement.o(3, baseMsg.getId());
        } else {
            databaseStatement.o(3, "");
        }
        databaseStatement.Q(4, baseMsg.getCmd());

        databaseStatement.l0(5, baseMsg.getFromId());
        databaseStatement.l0(6, baseMsg.getToId());
        databaseStatement.l0(7, baseMsg.getToken());
        databaseStatement.l0(8, baseMsg.getSize());
        databaseStatement.m0(9, baseMsg.getMsgType());
        databaseStatement.l0(10, baseMsg.getGroupId());
        databaseStatement.m0(11, baseMsg.getObjType());
        databaseStatement.l0(12, baseMsg.getObjId());
        databaseStatement.m0(13, baseMsg.getAck());
        databaseStatement.l0(14, baseMsg.getCreateTime());
        databaseStatement.m0(15, baseMsg.getRead());

        databaseStatement.Q(16, baseMsg.getMsgId());
    }

    @Override
    public final void bindToDeleteStatement(j_2 databaseStatement, BaseMsg baseMsg) {
        databaseStatement.Q(1, baseMsg.getMsgId());
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `BaseMsg`(`msgId`,`msgBody`,`id`,`cmd`,`fromId`,`toId`,`token`,`size`,`msgType`,`groupId`,`objType`,`objId`,`ack`,`createTime`,`read`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getSaveStatementQuery() {
        return "INSERT OR REPLACE INTO `BaseMsg`(`msgId`,`msgBody`,`id`,`cmd`,`fromId`,`toId`,`token`,`size`,`msgType`,`groupId`,`objType`,`objId`,`ack`,`createTime`,`read`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `BaseMsg` SET `msgId`=?,`msgBody`=?,`id`=?,`cmd`=?,`fromId`=?,`toId`=?,`token`=?,`size`=?,`msgType`=?,`groupId`=?,`objType`=?,`objId`=?,`ack`=?,`createTime`=?,`read`=? WHERE `msgId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BaseMsg` WHERE `msgId`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `BaseMsg`(`msgId` INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ON CONFLICT FAIL, `msgBody` TEXT, `id` TEXT, `cmd` INTEGER, `fromId` TEXT, `toId` TEXT, `token` TEXT, `size` TEXT, `msgType` INTEGER, `groupId` TEXT, `objType` INTEGER, `objId` TEXT, `ack` INTEGER, `createTime` TEXT, `read` INTEGER)";
    }

    @Override
    public final BaseMsg loadFromCursor(m_2 cursor, l_2 databaseWrapper) {
        BaseMsg baseMsg = new BaseMsg();
        baseMsg.setMsgId(cursor.X0("msgId"));
        baseMsg.setMsgBody(cursor.j1("msgBody"));
        baseMsg.setId(cursor.k1("id", ""));
        baseMsg.setCmd(cursor.w0("cmd"));
        baseMsg.setFromId(cursor.j1("fromId"));
        baseMsg.setToId(cursor.j1("toId"));
        baseMsg.setToken(cursor.j1("token"));
        baseMsg.setSize(cursor.j1("size"));
        baseMsg.setMsgType(cursor.Q0("msgType", null));
        baseMsg.setGroupId(cursor.j1("groupId"));
        baseMsg.setObjType(cursor.Q0("objType", null));
        baseMsg.setObjId(cursor.j1("objId"));
        baseMsg.setAck(cursor.Q0("ack", null));
        baseMsg.setCreateTime(cursor.j1("createTime"));
        baseMsg.setRead(cursor.Q0("read", null));
        return baseMsg;
    }

    @Override
    public final boolean exists(BaseMsg baseMsg, l_2 databaseWrapper) {
        return baseMsg.getMsgId() > 0 && o0.r().O(BaseMsg.class).f1(getPrimaryConditionClause(baseMsg)).w(databaseWrapper);
    }

    @Override
    public final f0 getPrimaryConditionClause(BaseMsg baseMsg) {
        f0 clause = f0.u1();
        clause.r1(msgId.e0(baseMsg.getMsgId()));
        return clause;
    }
}
