package com.syrovik.question.jiankangguanlishi.database.question.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.syrovik.question.jiankangguanlishi.database.question.room.entity.KeMu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeMuDao_Impl implements KeMuDao {
    private final RoomDatabase __db;

    public KeMuDao_Impl(RoomDatabase db) {
        this.__db = db;
    }

    @Override
    public List<KeMu> getFirstCategoryKeMuByAppCode(final String appCode) {
        final String _sql = "select * from kemu where appCode = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appCode);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
            final int _cursorIndexOfTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "typeDesc");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfAppCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appCode");
            final List<KeMu> _result = new ArrayList<KeMu>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final KeMu _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTypeCode;
                if (_cursor.isNull(_cursorIndexOfTypeCode)) {
                    _tmpTypeCode = null;
                } else {
                    _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
                }
                final String _tmpTypeDesc;
                if (_cursor.isNull(_cursorIndexOfTypeDesc)) {
                    _tmpTypeDesc = null;
                } else {
                    _tmpTypeDesc = _cursor.getString(_cursorIndexOfTypeDesc);
                }
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                final String _tmpAppCode;
                if (_cursor.isNull(_cursorIndexOfAppCode)) {
                    _tmpAppCode = null;
                } else {
                    _tmpAppCode = _cursor.getString(_cursorIndexOfAppCode);
                }
                _item = new KeMu(_tmpId, _tmpTypeCode, _tmpTypeDesc, _tmpParentId, _tmpAppCode);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
