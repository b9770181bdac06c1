/*
 * Maps the public fields of model objects to rows of the app's SQLite database remote.db by
 * reflection. Each model class names its table through a public dbName field, read as table_ plus
 * its value, and rows are keyed by a public _id field, where -1 marks an item that update, delete
 * and lookup skip. Every static method opens the database through the Context stored by the
 * constructor, so a SqlHelper must be constructed first, and each method opens and closes its own
 * connection. Reads build one model instance per cursor row and copy each column into the public
 * field of the same name, with getValueType choosing the cursor getter. The database file is first
 * copied from a bundled asset by initDatabaseSystem and can then be amended from a SQL asset.
 */
package com.sysatix.hremote.data.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sysatix.hremote.data.sql.model.Base;
import com.sysatix.hremote.data.sql.model.Brand;
import com.sysatix.hremote.util.a_2;
import com.sysatix.hremote.util.e;
import com.sysatix.hremote.util.k;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SqlHelper {
	public static final String TAG = "kongtiao";
	/**
	 * Static and shared by all instances, so the last constructed SqlHelper decides which Context
	 * every static method uses; it stays null until a constructor runs.
	 */
	private static Context appContext = null;


	public SqlHelper(Context con){
		appContext = con;
	}

	/**
	 * Replaces the database file with the copy bundled as the remote.db asset, overwriting any
	 * data already stored. Does nothing when no Context has been set, and any IOException during
	 * the copy is swallowed.
	 */
	public void initDatabaseSystem(){
		if(appContext != null){
			// Opening and closing once makes the platform create the database file at the path
			// getDatabasePath returns, so the FileOutputStream below has a file to overwrite.
			SQLiteDatabase tempDb=appContext.openOrCreateDatabase("remote.db", Context.MODE_PRIVATE, null);
			tempDb.close();
			File destFile = appContext.getDatabasePath("remote.db");
			InputStream in = null;
			OutputStream out = null;
			try {
				in = appContext.getAssets().open("remote.db");
				out = new FileOutputStream(destFile);
				byte[] buf = new byte[4096];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}

				in.close();
				out.close();
			} catch (IOException ie) {
			}
		}
	}
	
	/**
	 * Runs each line of the asset named by the package name followed by /tmp/patch/sql.txt as one
	 * SQL statement, so each statement must fit on a single line. No transaction wraps the loop: a
	 * failing line stops it, earlier lines stay applied, and the error is only printed.
	 */
	public void patchDbWithFile(String f){
		SQLiteDatabase wtdDb=appContext.openOrCreateDatabase("remote.db", Context.MODE_PRIVATE, null);
		if(wtdDb!=null){
			try {
				InputStreamReader inputReader = new InputStreamReader(appContext.getAssets().open(appContext.getPackageName()+"/tmp/patch/sql.txt"));
				BufferedReader bufReader = new BufferedReader(inputReader);
				String line = "";
				while((line = bufReader.readLine()) != null){
					wtdDb.execSQL(line);
				}
				inputReader.close();
				if(wtdDb!=null){
					wtdDb.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				if(wtdDb!=null){
					wtdDb.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				if(wtdDb!=null){
					wtdDb.close();
				}
			} catch (Throwable t) {
				if(wtdDb!=null){
					wtdDb.close();
				}
			}
			if(wtdDb!=null){
				wtdDb.close();
			}
		}
		
	}

	/**
	 * Inserts each list item as a new row, taking the table and the column set from the first
	 * item's class, so all items must share that class. Returns false only for a null or empty
	 * list; reflection failures are thrown to the caller.
	 */
	public static boolean insertToDb(List<?> list) throws IllegalAccessException, NoSuchFieldException
	{

		SQLiteDatabase wtdDb=appContext.openOrCreateDatabase("remote.db", Context.MODE_PRIVATE, null);
		if(wtdDb!=null && list!=null && list.size()>0)
		{
			Class cls = list.get(0).getClass();
			Field[] fields = cls.getFields();

			// dbName is read from an instance, so its value can come from a field initializer; a
			// dbName of x gives the table table_x.
			String tableName = "table_" + cls.getField("dbName").get(list.get(0));

			int cnt = list.size();
			// every public field except dbName and _id is bound as an argument
			Object[] args = new Object[fields.length-2];

			// The single args array is reused for every item because each pass overwrites all of
			// its slots, which presumes the class declares dbName and _id as public fields.
			for(int j = 0; j <cnt; j++)
			{
				String insertPart = "INSERT INTO "+tableName+"(";
				String valuesPart = " VALUES(";
				int offset = 0;

				// Column names and argument slots are filled in the same pass, so they line up
				// whatever order getFields returns. For public fields dbName, _id, rid and name
				// the statement becomes INSERT INTO table_x(rid,name) VALUES(?,?) with args [rid,
				// name]; _id is not written.
				for(int i = 0; i < fields.length; i++)
				{
					if(!fields[i].getName().equals("dbName") && !fields[i].getName().equals("_id"))
					{
						insertPart += fields[i].getName() + ",";
						valuesPart += "?,";

						args[offset++] = fields[i].get(list.get(j));
					}
				}
				// Drops the trailing comma that the loop leaves after the last column and the last
				// placeholder.
				insertPart = insertPart.substring(0, insertPart.length()-1);
				valuesPart = valuesPart.substring(0, valuesPart.length()-1);

				String sql = insertPart + ")" + valuesPart + ")";
				Log.i("SQL",sql);
				wtdDb.execSQL(sql, args);
			}
			if(wtdDb!=null){
				wtdDb.close();
			}
			return true;
		}
		if(wtdDb!=null){
			wtdDb.close();
		}
		return false;
	}

	/**
	 * Writes every field except dbName back to the row whose _id matches, skipping items whose _id
	 * is -1. Returns true for any non-empty list, even when every item was skipped.
	 */
	public static boolean updateDb(List<?> list) throws IllegalAccessException, NoSuchFieldException
	{
		SQLiteDatabase wtdDb=appContext.openOrCreateDatabase("remote.db", Context.MODE_PRIVATE, null);
		if(wtdDb!=null && list!=null && list.size()>0)
		{
			Class cls = list.get(0).getClass();
			Field[] fields = cls.getFields();

			String tableName = "table_" + cls.getField("dbName").get(list.get(0));

			int cnt = list.size();
			// the last argument is the _id for the WHERE clause
			Object[] args = new Object[fields.length-1];

			for(int j = 0; j <cnt; j++)
			{
				String sql = "UPDATE "+tableName+" SET ";
				int offset = 0;
				// With fields dbName, _id, rid and name this builds UPDATE table_x SET
				// rid=?,name=? WHERE _id=? and args [rid, name, _id], so _id lands in the last
				// slot whatever its position in fields.
				if(list.get(j).getClass().getField("_id").getInt(list.get(j)) != -1){
					for(Field f : fields)
					{
						if(!f.getName().equals("dbName") )
						{
							if(f.getName().equals("_id"))
								args[args.length - 1] = f.get(list.get(j));
							else{
								sql += f.getName() + "=?,";
								args[offset++] = f.get(list.get(j));
							}
						}
					}

					sql = sql.substring(0, sql.length()-1);
					sql += " WHERE _id=?";

					wtdDb.execSQL(sql, args);
				}
			}
			if(wtdDb!=null){
				wtdDb.close();
			}
			return true;
		}
		if(wtdDb!=null){
			wtdDb.close();
		}
		return false;
	}

	/**
	 * Deletes the row with each item's _id, skipping items whose _id is -1, and returns true for
	 * any non-empty list; the table comes from the first item's dbName.
	 */
	public static boolean deleteFromDb(List<? extends Base> list) throws IllegalAccessException, NoSuchFieldException
	{
		SQLiteDatabase wtdDb=appContext.openOrCreateDatabase("remote.db", Context.MODE_PRIVATE, null);
		if(wtdDb!=null && list!=null && list.size()>0)
		{
			String tableName = "table_" + list.get(0).getClass().getField("dbName").get(list.get(0));

			int size = list.size();

			for(int i = 0; i < size; i++)
			{
				int id = list.get(i).getClass().getField("_id").getInt(list.get(i));//得到查询条件id
				if(id != -1)
					wtdDb.delete(tableName, "_id=?", new String[]{ String.valueOf(list.get(i)._id)} );
			}
			if(wtdDb!=null){
				wtdDb.close();
			}
			return true;
		}
		if(wtdDb!=null){
			wtdDb.close();
		}
		return false;
	}

	/**
	 * Loads the rows of cls's table that belong to the given items, building one cls instance per
	 * row. Returns null for a null or empty list, and the items built so far if a field cannot be
	 * set.
	 */
	public static List<Class<? extends Base>> findlistFromDb(Class<? extends Base> cls, List<? extends Base> list)
			throws IllegalAccessException, InstantiationException, NoSuchFieldException
	{
		List retList = new ArrayList();

		SQLiteDatabase wtdDb=appContext.openOrCreateDatabase("remote.db", Context.MODE_PRIVATE, null);
		if(wtdDb!=null && list!=null && list.size()>0)
		{
			// A throwaway instance supplies dbName, so cls needs a public no-argument constructor.
			String tableName = "table_" + cls.getField("dbName").get(cls.newInstance());

			// items with rtype 1 match on cgid, all others on rid
			String where = null;
			int size = list.size();
			for(int i = 0; i < size; i++)
			{
				Base src = list.get(i);
				if(src.getClass().getField("_id").getInt(src) != -1)
				{
					String column = src.getClass().getField("rtype").getInt(src) == 1 ? "cgid=" : "rid=";
					int rid = src.getClass().getField("rid").getInt(src);
					// Values are integers concatenated straight into the clause: items (rtype 1,
					// rid 5) and (rtype 0, rid 7) give cgid=5 or rid=7.
					if(i == 0)
						where = column + rid;
					else
						where += " or " + column + rid;
				}
			}

			// When no item qualified, where is still null and the query returns every row of the
			// table.
			Cursor cursor = wtdDb.query(tableName, null, where, null, null, null, null, null);
			while(null != cursor && cursor.moveToNext())
			{
				Base item = cls.newInstance();

				int columnCnt = cursor.getColumnCount();

				for(int j = 0; j < columnCnt; j++)
				{
					String col = cursor.getColumnName(j);
					try {
						// A column without a public field of the same name throws
						// NoSuchFieldException, which the outer catch drops, so extra columns are
						// ignored.
						Field f = cls.getField(col);
						try {
							// getValueType picks the getter: 1 reads an int, 2 a string, 3 a
							// float; fields of any other type keep their default value.
							switch(getValueType(f.getType()))
							{
							case 1:
								f.set(item, cursor.getInt(j));
								break;
							case 2:
								f.set(item, cursor.getString(j));
								break;
							case 3:
								f.set(item, cursor.getFloat(j));
								break;
							default:
								break;
							}

						} catch (Exception e) {
							e.printStackTrace();
							cursor.close();
							if(wtdDb!=null){
								wtdDb.close();
							}
							return retList;
						} catch (Throwable t) {
							if(wtdDb!=null){
								wtdDb.close();
							}
						}
					} catch (NoSuchFieldException e) {
					}
				}

				retList.add(item);
			}

			if(cursor != null)
				cursor.close();
			if(wtdDb!=null){
				wtdDb.close();
			}
			return retList;
		}
		if(wtdDb!=null){
			wtdDb.close();
		}
		return null;
	}

	/**
	 * Reads every row of cls's table with no filter, grouping or ordering.
	 */
	public static List<Base> readFromDb(Class<? extends Base> cls)
	{

		return readFromDb(cls, null, null, null, null);
	}

	/**
	 * Same as the five-argument overload without groupBy and orderBy. Returns null only when the
	 * database cannot be opened; if the table name cannot be resolved the cursor stays null and an
	 * empty list is returned.
	 */
	public static List<Base> readFromDb(Class<? extends Base> cls, String whereClause, String[] whereArgs)
	{

		List<Base> retList = new ArrayList<Base>();

		SQLiteDatabase wtdDb=appContext.openOrCreateDatabase("remote.db", Context.MODE_PRIVATE, null);
		if(wtdDb!=null){
		Cursor cursor = null;
		try {
			String tableName = "table_" + cls.getField("dbName").get(cls.newInstance());
			cursor = wtdDb.query(tableName, null, whereClause, whereArgs, null, null, null, null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		while(null != cursor && cursor.moveToNext())
		{
			Base item = null; 

			try {
				item = cls.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			int columnCnt = cursor.getColumnCount();
	
			for(int j = 0; j < columnCnt; j++)
			{
				String col = cursor.getColumnName(j);
				try {
					Field f = cls.getField(col);
					try {
					switch(getValueType(f.getType()))
					{
					case 1:
						f.set(item, cursor.getInt(j));
						break;
					case 2:
						f.set(item, cursor.getString(j));
						break;
					case 3:
						f.set(item, cursor.getFloat(j));
						break;
					default:
						break;
					}
					
					} catch (Exception e) {
						e.printStackTrace();
						cursor.close();
						if(wtdDb!=null){
							wtdDb.close();
						}
						return retList;
					} catch (Throwable t) {
						if(wtdDb!=null){
							wtdDb.close();
						}
					}
				} catch (NoSuchFieldException e) {
				}

				
			}

			// The item is added even when some of its fields matched no column.
			retList.add(item);

		}

		if(cursor != null)
			cursor.close();
		if(wtdDb!=null){
			wtdDb.close();
		}
		}else{
			retList = null;
		}
		return retList;
	}
	/**
	 * Queries cls's table with optional filter, grouping and ordering and maps each row to a new
	 * cls instance by column name. When a field cannot be set it closes the cursor and database
	 * and returns the items built so far.
	 */
	public static List<Base> readFromDb(Class<? extends Base> cls, String whereClause, String[] whereArgs, String groupBy, String orderBy)
	{

		List<Base> retList = new ArrayList<Base>();

		SQLiteDatabase wtdDb=appContext.openOrCreateDatabase("remote.db", Context.MODE_PRIVATE, null);
		if(wtdDb!=null){

			Cursor cursor = null;
		
			try {
				String tableName = "table_" + cls.getField("dbName").get(cls.newInstance());
				cursor = wtdDb.query(tableName, null, whereClause, whereArgs, groupBy, null, orderBy, null);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
			while(null != cursor && cursor.moveToNext())
			{
				Base item = null; 

				try {
					item = cls.newInstance();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

				int columnCnt = cursor.getColumnCount();
		
				for(int j = 0; j < columnCnt; j++)
				{
					String col = cursor.getColumnName(j);
					try {
						Field f = cls.getField(col);
						try {
							switch(getValueType(f.getType()))
							{
							case 1:
								f.set(item, cursor.getInt(j));
								break;
							case 2:
								f.set(item, cursor.getString(j));
								break;
							case 3:
								f.set(item, cursor.getFloat(j));
								break;
							default:
								break;
							}
							
						} catch (Exception e) {
							e.printStackTrace();
							cursor.close();
							if(wtdDb!=null){
								wtdDb.close();
							}
							return retList;
						} catch (Throwable t) {
							if(wtdDb!=null){
								wtdDb.close();
							}
						}

					} catch (NoSuchFieldException e) {
					}
					
				}

				retList.add(item);

			}

			if(cursor != null)
				cursor.close();
			if(wtdDb!=null){
				wtdDb.close();
			}
		}else{
			retList = null;
		}
		return retList;
	}
	/**
	 * Builds k.b items from the filtered query, reusing rows from the start when the table has
	 * fewer rows than that, and returns null when k.b is 0.
	 */
	public static List<Base> readFromOwnDB(Class<? extends Base> cls, String whereClause, String[] whereArgs, String groupBy, String orderBy,int airid, int panelid, final Context context)
	{

		final List<Base> retList = new ArrayList<Base>();
		Brand.getBrand(panelid);
		SQLiteDatabase wtdDb=appContext.openOrCreateDatabase("remote.db", Context.MODE_PRIVATE, null);
		if(wtdDb==null){
			return null;
		}else{

			Cursor cursor = null;


			try {
				String tableName = "table_" + cls.getField("dbName").get(cls.newInstance());
				cursor = wtdDb.query(tableName, null, whereClause, whereArgs, groupBy, null, orderBy, null);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}

			// With 3 rows and a limit of 5 the items come from rows 1, 2, 3, 1, 2; with 10 rows
			// only the first 5 rows are used.
			int limit = k.b;
			if(limit != 0){
				int msgcount = 0;
				// keeps reading, wrapping back to the first row, until limit items are built
				while((null != cursor && cursor.moveToNext()) || msgcount < limit)
				{
					// After moveToNext has passed the last row the loop still runs while fewer
					// than limit items exist, so the cursor is rewound to the first row before
					// reading.
					if(cursor.isAfterLast()){
						cursor.moveToFirst();
					}
					// Reached when moveToNext succeeds after limit items are built; this break is
					// what ends the loop in that case.
					if(msgcount >= limit){
						break;
					}
					msgcount++;
					Base item = null; 

					try {
						item = cls.newInstance();
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}

					int columnCnt = cursor.getColumnCount();

					for(int j = 0; j < columnCnt; j++)
					{
						String col = cursor.getColumnName(j);
						try {
							Field f = cls.getField(col);
							try {
								switch(getValueType(f.getType()))
								{
								case 1:
									f.set(item, cursor.getInt(j));
									break;
								case 2:
									f.set(item, cursor.getString(j));
									break;
								case 3:
									f.set(item, cursor.getFloat(j));
									break;
								default:
									break;
								}

							} catch (Exception e) {
								e.printStackTrace();
								cursor.close();
								if(wtdDb!=null){
									wtdDb.close();
								}
								return retList;
							} catch (Throwable t) {
								if(wtdDb!=null){
									wtdDb.close();
								}
							}

						} catch (NoSuchFieldException e) {
						}

					}
					retList.add(item);

				}

				if(null != cursor)
					cursor.close();
			}else {
				if(null != cursor)
					cursor.close();
				wtdDb.close();
				return null;
			}

			wtdDb.close();

		}
		return retList;
	}
	/**
	 * Same as the previous overload, but the item count comes from the limit argument instead of
	 * k.b; a limit of 0 returns null.
	 */
	public static List<Base> readFromOwnDB(Class<? extends Base> cls, String whereClause, String[] whereArgs, String groupBy, String orderBy,int airid, int panelid, final Context context,int limit)
	{

		final List<Base> retList = new ArrayList<Base>();
		Brand.getBrand(panelid);

		SQLiteDatabase wtdDb=appContext.openOrCreateDatabase("remote.db", Context.MODE_PRIVATE, null);
		if(wtdDb==null){
			return null;
		}else{

			Cursor cursor = null;


			try {
				String tableName = "table_" + cls.getField("dbName").get(cls.newInstance());
				cursor = wtdDb.query(tableName, null, whereClause, whereArgs, groupBy, null, orderBy, null);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}

			if(limit != 0){
				int msgcount = 0;
				// keeps reading, wrapping back to the first row, until limit items are built
				while((null != cursor && cursor.moveToNext()) || msgcount < limit)
				{
					if(cursor.isAfterLast()){
						cursor.moveToFirst();
					}
					if(msgcount >= limit){
						break;
					}
					msgcount++;
					Base item = null; 

					try {
						item = cls.newInstance();
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}

					int columnCnt = cursor.getColumnCount();

					for(int j = 0; j < columnCnt; j++)
					{
						String col = cursor.getColumnName(j);
						try {
							Field f = cls.getField(col);
							try {
								switch(getValueType(f.getType()))
								{
								case 1:
									f.set(item, cursor.getInt(j));
									break;
								case 2:
									f.set(item, cursor.getString(j));
									break;
								case 3:
									f.set(item, cursor.getFloat(j));
									break;
								default:
									break;
								}

							} catch (Exception e) {
								e.printStackTrace();
								cursor.close();
								if(wtdDb!=null){
									wtdDb.close();
								}
								return retList;
							} catch (Throwable t) {
								if(wtdDb!=null){
									wtdDb.close();
								}
							}

						} catch (NoSuchFieldException e) {
						}

					}
					retList.add(item);

				}

				if(null != cursor)
					cursor.close();
			}else {
				if(null != cursor)
					cursor.close();
				wtdDb.close();
				return null;
			}

			wtdDb.close();

		}
		return retList;
	}
	public static void testNext(final Class<? extends Base> cls, final String whereClause, final String[] whereArgs, final String groupBy, final String orderBy, final int airid,
								final int panelid, final Context context, final Handler.Callback activity) {
		// The brand's name is handed to e.a along with onAnswer; the query runs only when onAnswer
		// is called, not in this method.
		final Brand brand = Brand.getBrand(panelid);

		// onAnswer is handed to e.a. When it receives a message, the rows are read on the calling
		// thread and passed to activity in msg.obj. A null message is forwarded as null.
		Handler.Callback onAnswer = new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if(msg != null){
					msg.obj = readFromOwnDB(cls, whereClause, whereArgs, groupBy, orderBy, airid, panelid, context);
					activity.handleMessage(msg);
				}else{
					activity.handleMessage(null);
				}
				// Returning false reports the message as not consumed by this callback.
				return false;
			}
		};
		e.a(context, brand.name, -1, onAnswer);
	}
	/**
	 * Shows the dialog returned by e.a, then on a new thread sends mHandler empty messages with
	 * what 0 to 4, each after a one-second sleep. This method does not close the dialog.
	 */
	public static void showWaitDialog2(Context context, a_2 activity, final Handler mHandler){
		e.a(context, "正在加载码库1/5").show();
		new Thread(new Runnable(){
			public void run() {
				for(int i=0; i < 5; i++){
					try {
						Thread.sleep(1000);
						// An interrupt skips only the current message; the loop goes on with the
						// next index.
						mHandler.sendEmptyMessage(i);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();

	}
	/**
	 * Maps a field type to the getter used by the read loops through a substring search of the
	 * pattern strings: int or java.lang.Long is found in patternInt and gives 1, java.lang.String
	 * gives 2, double gives 3, and char or any other type gives -1.
	 */
	private static int getValueType(Class cls)
	{
		final String patternInt = "int|java.lang.Integer|short|java.lang.Short|java.lang.Long|long|byte|java.lang.Byte|boolean|java.lang.Boolean";
		final String patternStr = "java.lang.String";
		final String patternFlo = "float|java.lang.Float|double|java.lang.Double";

		if(patternInt.contains(cls.getName()))
			return 1;
		else if(cls.getName().equals(patternStr))
			return 2;
		else if(patternFlo.contains(cls.getName()))
			return 3;
		else
			return -1;
	}

	/**
	 * Removes every row of cls's table, since the where clause 1 matches all rows. A failure to
	 * resolve the table or to delete is swallowed, and finally closes the database on both paths.
	 */
	public static void clearDb(Class<?> cls)
	{
		SQLiteDatabase wtdDb=appContext.openOrCreateDatabase("remote.db", Context.MODE_PRIVATE, null);
		if(wtdDb!=null){
			try {
				String tableName = "table_" + cls.getField("dbName").get(cls.newInstance());
				wtdDb.delete(tableName, "1", null);
			} catch (Exception e) {
				return;
			}finally{
				wtdDb.close();
			}
		}
	}

	/**
	 * Copies an asset to the given file path in 4 KiB chunks; any IOException from opening,
	 * reading or writing is thrown to the caller.
	 */
	public static void copyFile(String filename, String newPath) throws IOException {
		InputStream myInput = appContext.getAssets().open(filename);
		OutputStream myOutput = new FileOutputStream(newPath);
		byte[] buffer = new byte[1024 * 4];
		int length;
		while ((length = myInput.read(buffer)) != -1) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myInput.close();
		myOutput.close();
	}
}
