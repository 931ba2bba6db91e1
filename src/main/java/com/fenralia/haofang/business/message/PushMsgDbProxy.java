/*
 * Stores push messages in a local SQLite table through the App's DbUtils and reads them back for
 * display. Every method first creates the table for PushMsgBean if it is missing, then runs its
 * SQL, and turns any exception into a logged false, zero or null result instead of throwing it.
 * Inserting a message and marking one read both send the MESSAGE refresh broadcast so screens can
 * reload. The shared lock serializes only the insert and the two list reads; the other methods run
 * without it.
 */
package com.fenralia.haofang.business.message;

import android.content.Intent;
import android.database.Cursor;

import com.android.xutils.DbUtils;
import com.android.xutils.db.sqlite.SqlInfo;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;

import java.util.ArrayList;

public class PushMsgDbProxy {
	
	/**
	 * Held by insertPushMsg, getAllPushMsg and getPushMsg so that a save and its id lookup cannot
	 * interleave with a list read.
	 */
	private static Object mRwLock = new Object();

	private PushMsgDbProxy() {
	}
	
	/**
	 * A null msg leaves result false and nothing is written. After saving, the highest id in the
	 * table is read back and stored into msg, so the caller's bean carries the new row's id as
	 * long as the new row got the highest id.
	 */
	public static boolean insertPushMsg(App mContext, PushMsgBean msg) {
		boolean result = false;
		synchronized (mRwLock) {
			Cursor cursor = null;
			try {
				DbUtils db = mContext.getDbUtils();
				db.createTableIfNotExist(PushMsgBean.class);
				if (msg != null) {
					db.save(msg);
					cursor = db.execQuery("select id from t_push_data order by id desc limit 1");
					if(cursor != null) {
						if(cursor.moveToNext()) {
							msg.setId(cursor.getInt(0));
						}
					}
					// Sent only after a successful save; an exception skips it and the method
					// returns false.
					mContext.sendBroadcast(new Intent("com.fenralia.haofang.action.refresh.MESSAGE"));
					result = true;
				}
			} catch (Exception ex) {
				result = false;
				DevUtil.e("zj-push_db_proxy", ex.getMessage());
			} finally {
				if(cursor != null) {
					cursor.close();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns true even when no row has this id, because the update's affected-row count is never
	 * checked.
	 */
	public static boolean markPushMsgReaded(App mContext, int id) {
		boolean result = true;
		try {
			DbUtils db = mContext.getDbUtils();
			db.createTableIfNotExist(PushMsgBean.class);
			SqlInfo info = new SqlInfo("update t_push_data set isReaded = 1 where id = ?", new Object[]{id});
			db.execNonQuery(info);
			mContext.sendBroadcast(new Intent("com.fenralia.haofang.action.refresh.MESSAGE"));
		} catch (Exception ex) {
			result = false;
			DevUtil.e("zj-push_db_proxy", ex.getMessage());
		}
		
		return result;
	}
	
	/**
	 * Returns 0 when the query throws, so callers cannot tell a failure from having no unread
	 * messages.
	 */
	public static int countUnreadPushMsg(App mContext) {
		int result = 0;
		Cursor cursor = null;
		try {
			DbUtils db = mContext.getDbUtils();
			db.createTableIfNotExist(PushMsgBean.class);
			SqlInfo info = new SqlInfo("select count(id) from t_push_data where isReaded = 0");
			cursor = db.execQuery(info);
			if (cursor != null) {
				cursor.moveToNext();
				result = cursor.getInt(0);
			}
		} catch (Exception ex) {
			DevUtil.e("zj-push_db_proxy", ex.getMessage());
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return result;
	}
	
	/**
	 * Returns null when the query throws or yields no cursor, an empty list when the table is
	 * empty, and otherwise every row, newest id first.
	 */
	public static ArrayList<PushMsgBean> getAllPushMsg(App mContext) {
		ArrayList<PushMsgBean> result = null;
		Cursor cursor = null;
		synchronized (mRwLock) {
			try {
				DbUtils db = mContext.getDbUtils();
				db.createTableIfNotExist(PushMsgBean.class);
				String sql = "select id,isReaded,publishtime,title,description,image,url,category from t_push_data order by id desc";
				SqlInfo info = new SqlInfo(sql);
				cursor = db.execQuery(info);
				
				if(cursor != null) {
					result = new ArrayList<PushMsgBean>();
					while(cursor.moveToNext()) {
						PushMsgBean bean = new PushMsgBean();
						// The cursor indexes follow the column order of the select string, so the
						// two must change together.
						bean.setId(cursor.getInt(0));
						bean.setIsReaded(cursor.getInt(1));
						bean.setPublishtime(cursor.getLong(2));
						bean.setTitle(cursor.getString(3));
						bean.setDescription(cursor.getString(4));
						bean.setImage(cursor.getString(5));
						bean.setUrl(cursor.getString(6));
						bean.setCategory(cursor.getInt(7));
						result.add(bean);
					}
				}
			}  catch (Exception ex) {
				DevUtil.e("zj-push_db_proxy", ex.getMessage());
			} finally {
				if(cursor != null) {
					cursor.close();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Same row mapping as getAllPushMsg, but limited to one page; null and empty-list results mean
	 * the same as there.
	 */
	public static ArrayList<PushMsgBean> getPushMsg(App mContext, int pageSize, int pageno) {
		ArrayList<PushMsgBean> result = null;
		Cursor cursor = null;
		synchronized (mRwLock) {
			try {
				DbUtils db = mContext.getDbUtils();
				db.createTableIfNotExist(PushMsgBean.class);
				String sql = "select id,isReaded,publishtime,title,description,image,url,category from t_push_data order by id desc limit ?, ? ";
				// Out-of-range arguments are replaced rather than rejected: pageSize 0 becomes 15,
				// and pageno 0 or -2 becomes 1, giving offset 0.
				pageSize = pageSize > 0 ? pageSize : 15;
				pageno = pageno > 0 ? pageno : 1;
				// pages are numbered from 1
				int offset = (pageno - 1) * pageSize;
				// Binds offset first, then row count, as SQLite's "limit offset, count" expects;
				// pageno 3 with pageSize 15 gives offset 30, returning the 31st to 45th newest
				// rows.
				SqlInfo info = new SqlInfo(sql, new Object[] {offset, pageSize});
				cursor = db.execQuery(info);
				
				if(cursor != null) {
					result = new ArrayList<PushMsgBean>();
					while(cursor.moveToNext()) {
						PushMsgBean bean = new PushMsgBean();
						bean.setId(cursor.getInt(0));
						bean.setIsReaded(cursor.getInt(1));
						bean.setPublishtime(cursor.getLong(2));
						bean.setTitle(cursor.getString(3));
						bean.setDescription(cursor.getString(4));
						bean.setImage(cursor.getString(5));
						bean.setUrl(cursor.getString(6));
						bean.setCategory(cursor.getInt(7));
						result.add(bean);
					}
				}
			}  catch (Exception ex) {
				DevUtil.e("zj-push_db_proxy", ex.getMessage());
			} finally {
				if(cursor != null) {
					cursor.close();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns true even if no row matched msgId; unlike marking read, it sends no refresh
	 * broadcast.
	 */
	public static boolean delPushMsg(App mContext, int msgId) {
		boolean result = true;
		try {
			DbUtils db = mContext.getDbUtils();
			db.createTableIfNotExist(PushMsgBean.class);
			SqlInfo info = new SqlInfo("delete from t_push_data where id = ?", new Object[] {msgId});
			db.execNonQuery(info);
		} catch(Exception ex) {
			DevUtil.e("zj-push_db_proxy", ex.getMessage());
			result = false;
		}
		
		return result;
	}

	/**
	 * Empties the table but keeps it, and sends no refresh broadcast.
	 */
	public static boolean truncatePushMsg(App mContext) {
		boolean result = true;
		try {
			DbUtils db = mContext.getDbUtils();
			db.createTableIfNotExist(PushMsgBean.class);
			SqlInfo info = new SqlInfo("delete from t_push_data");
			db.execNonQuery(info);
		} catch(Exception ex) {
			DevUtil.e("zj-push_db_proxy", ex.getMessage());
			result = false;
		}
		
		return result;
	}
}
