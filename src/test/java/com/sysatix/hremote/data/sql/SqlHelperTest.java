/*
 * Runs SqlHelper against the app database under Robolectric: startup install, patching, insert,
 * update and delete by _id, matching lookups, clause-driven reads, counted reads, the confirm and
 * wait dialogs, clearing and asset copying. Each test first builds the launcher activity so the
 * shipped rows are in place, and the static count k.b is restored after each test because
 * readFromOwnDB depends on it. Models come from small helpers that fill only the fields the call
 * under test looks at.
 */
package com.sysatix.hremote.data.sql;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sysatix.hremote.data.sql.model.Base;
import com.sysatix.hremote.data.sql.model.Brand;
import com.sysatix.hremote.util.a_2;
import com.sysatix.hremote.util.k;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Each test starts the app as its launcher does, so remote.db holds the shipped brands
// Gree (_id 1, rid 101, rtype 0, cgid 1), Midea (2, 102, 1, 2) and Haier (3, 103, 0, 3).
@RunWith(RobolectricTestRunner.class)
public class SqlHelperTest {
	private a_2 app;

	@Before
	public void start() {
		// setup() drives the activity through onCreate, which runs initDatabaseSystem; the
		// activity also serves as the Context later tests pass on.
		app = Robolectric.buildActivity(a_2.class).setup().get();
	}

	@After
	public void resetCount() {
		// Without this reset a test that changes the static count would leak its value into every
		// later test.
		k.b = 1;
	}

	/**
	 * Keeps list order, so assertions on names also check row order; any non-Brand model would
	 * throw ClassCastException.
	 */
	private static List<String> names(List<Base> list) {
		List<String> names = new ArrayList<String>();
		for (Base b : list)
			names.add(((Brand) b).name);
		return names;
	}

	/**
	 * name stays null and cgid 0, which is enough for calls that look only at _id, rid and rtype.
	 */
	private static Brand brand(int id, int rid, int rtype) {
		Brand b = new Brand();
		b._id = id;
		b.rid = rid;
		b.rtype = rtype;
		return b;
	}

	@Test
	public void startInstallsTheShippedLibraryOverTheOldOne() {
		assertEquals(Arrays.asList("Gree", "Midea", "Haier"), names(SqlHelper.readFromDb(Brand.class)));
		SqlHelper.clearDb(Brand.class);
		// Building a second activity after clearing brings the three rows back, showing startup
		// refills the table.
		Robolectric.buildActivity(a_2.class).setup();
		assertEquals(3, SqlHelper.readFromDb(Brand.class).size());
	}

	@Test
	public void patchRunsEachLineOfThePatchAsset() {
		// The expected list shows the patch renamed row 1 and appended a fourth brand.
		new SqlHelper(app).patchDbWithFile(null);
		assertEquals(Arrays.asList("Gree Electric", "Midea", "Haier", "Changhong"), names(SqlHelper.readFromDb(Brand.class)));
	}

	@Test
	public void insertWritesOneRowAModel() throws Exception {
		Brand b = brand(-1, 104, 1);
		b.name = "Aux";
		b.cgid = 4;
		// The same object twice yields two rows; the first gets _id 4, one past Haier's 3.
		assertTrue(SqlHelper.insertToDb(Arrays.asList(b, b)));
		List<Base> rows = SqlHelper.readFromDb(Brand.class, "name=?", new String[]{"Aux"});
		assertEquals(2, rows.size());
		Brand row = (Brand) rows.get(0);
		assertEquals(4, row._id);
		assertEquals(Arrays.asList(104, 1, 4), Arrays.asList(row.rid, row.rtype, row.cgid));
	}

	@Test
	public void updateRewritesRowsById() throws Exception {
		Brand b = Brand.getBrand(2);
		b.name = "Midea Group";
		b.cgid = 9;
		// Only the row with _id 2 changes and the read order stays by row, so Midea keeps its
		// place.
		assertTrue(SqlHelper.updateDb(Arrays.asList(b)));
		assertEquals(Arrays.asList("Gree", "Midea Group", "Haier"), names(SqlHelper.readFromDb(Brand.class)));
		assertEquals(9, Brand.getBrand(2).cgid);
	}

	@Test
	public void deleteRemovesRowsById() throws Exception {
		// Only _id 3 matters here; rid and rtype of 0 play no part in the delete.
		assertTrue(SqlHelper.deleteFromDb(Arrays.asList(brand(3, 0, 0))));
		assertEquals(Arrays.asList("Gree", "Midea"), names(SqlHelper.readFromDb(Brand.class)));
		assertNull(Brand.getBrand(3));
	}

	@Test
	public void updateAndDeleteSkipItemsNotStored() throws Exception {
		// a row stored under _id -1 shows whether an item with _id -1 reaches the table
		SQLiteDatabase db = app.openOrCreateDatabase("remote.db", Context.MODE_PRIVATE, null);
		// Written with raw SQL because SqlHelper itself is what is being tested for skipping _id
		// -1.
		db.execSQL("INSERT INTO table_brand(_id, name) VALUES(?, ?)", new Object[]{-1, "Kept"});
		db.close();
		Brand b = brand(-1, 0, 0);
		b.name = "Changed";
		SqlHelper.updateDb(Arrays.asList(b));
		SqlHelper.deleteFromDb(Arrays.asList(b));
		// Had update or delete touched _id -1, this row would be renamed or missing.
		assertEquals(Arrays.asList("Kept"), names(SqlHelper.readFromDb(Brand.class, "_id=?", new String[]{"-1"})));
	}

	@Test
	public void findMatchesRtypeOneOnCgidAndOthersOnRid() throws Exception {
		// rtype 1 with rid 2 finds Midea by its cgid; rtype 0 with rid 101 finds Gree by its rid
		List found = SqlHelper.findlistFromDb(Brand.class, Arrays.asList(brand(1, 2, 1), brand(3, 101, 0)));
		// The result follows table order, not request order: Gree comes first though Midea was
		// asked for first.
		assertEquals(Arrays.asList("Gree", "Midea"), names(found));
	}

	@Test
	public void findSkipsUnstoredItemsAndGivesNullForAnEmptyList() throws Exception {
		// The first item is skipped despite rid 101 matching Gree; the second has rtype 1, so cgid
		// 3 finds Haier.
		List found = SqlHelper.findlistFromDb(Brand.class, Arrays.asList(brand(-1, 101, 0), brand(2, 3, 1)));
		assertEquals(Arrays.asList("Haier"), names(found));
		// An empty request gives null, not an empty list.
		assertNull(SqlHelper.findlistFromDb(Brand.class, new ArrayList<Brand>()));
	}

	@Test
	public void readBuildsModelsWithWhereGroupAndOrder() {
		assertEquals(Arrays.asList("Gree", "Haier"), names(SqlHelper.readFromDb(Brand.class, "rtype=?", new String[]{"0"})));
		// Grouping on rtype folds three rows into groups 0 and 1, and DESC puts group 1 first.
		List<Base> grouped = SqlHelper.readFromDb(Brand.class, null, null, "rtype", "rtype DESC");
		assertEquals(2, grouped.size());
		assertEquals(1, ((Brand) grouped.get(0)).rtype);
	}

	@Test
	public void readFromOwnDbHandsOutTheCountWrappingToTheFirstRow() {
		k.b = 3;
		assertEquals(Arrays.asList("Gree", "Midea", "Haier"), names(SqlHelper.readFromOwnDB(Brand.class, null, null, null, "_id", 0, 1, app)));
		// Asking for four against three rows wraps the fourth back to Gree.
		assertEquals(Arrays.asList("Gree", "Midea", "Haier", "Gree"), names(SqlHelper.readFromOwnDB(Brand.class, null, null, null, "_id", 0, 1, app, 4)));
		k.b = 0;
		// With the count at 0 and no limit given, the read gives null.
		assertNull(SqlHelper.readFromOwnDB(Brand.class, null, null, null, null, 0, 1, app));
	}

	@Test
	public void testNextAsksWithTheBrandNameAndHandsOnTheModelsOrNull() {
		final List<Message> got = new ArrayList<Message>();
		Handler.Callback callback = new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				// Copies the message so its what and obj stay readable after the callback returns.
				got.add(msg == null ? null : Message.obtain(msg));
				return true;
			}
		};
		SqlHelper.testNext(Brand.class, "_id=?", new String[]{"2"}, null, null, 0, 2, app, callback);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Midea", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Drains the main looper so anything posted by the click has run before the asserts.
		ShadowLooper.idleMainLooper();
		// OK reports what -1 and carries the read models in obj.
		assertEquals(-1, got.get(0).what);
		assertEquals(Arrays.asList("Midea"), names((List<Base>) got.get(0).obj));

		SqlHelper.testNext(Brand.class, null, null, null, null, 0, 2, app, callback);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, got.size());
		assertNull(got.get(1));
	}

	@Test
	public void waitDialogShowsAndSendsZeroToFourOneASecond() throws Exception {
		final List<Integer> got = new ArrayList<Integer>();
		// Messages land only when the main looper is idled, hence the polling loop below.
		Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				got.add(msg.what);
			}
		};
		long begin = System.currentTimeMillis();
		SqlHelper.showWaitDialog2(app, app, handler);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("正在加载码库1/5", shadowOf(dialog).getMessage().toString());
		// Polls for up to 15 seconds, sleeping and draining the main looper, until five messages
		// arrive.
		while (got.size() < 5 && System.currentTimeMillis() - begin < 15000) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(Arrays.asList(0, 1, 2, 3, 4), got);
		// Five steps paced one a second take at least 5000 ms in total.
		assertTrue(System.currentTimeMillis() - begin >= 5000);
	}

	@Test
	public void clearEmptiesTheTable() {
		SqlHelper.clearDb(Brand.class);
		// An emptied table reads as an empty list, not null.
		assertTrue(SqlHelper.readFromDb(Brand.class).isEmpty());
	}

	@Test
	public void copyFileCopiesAnAsset() throws Exception {
		File dest = new File(app.getFilesDir(), "sql.txt");
		// The asset path is relative; the copy lands in the app's files directory and starts with
		// the patch's first insert.
		SqlHelper.copyFile("com.sysatix.hremote/tmp/patch/sql.txt", dest.getPath());
		assertTrue(new String(Files.readAllBytes(dest.toPath()), "UTF-8").startsWith("INSERT INTO table_brand"));
	}
}
