/*
 * Runs SearchFriendActivity under Robolectric against a ContactsProvider subclass registered under
 * ContactsContract.AUTHORITY, so the screen's contact jobs reach an in-memory SQLite store. fill
 * writes the three input fields, create clicks the create button and uses await to pump the main
 * looper until the WhatsApp dialog appears, and column and names read rows back from the provider
 * in insert order. The tests check that numbering carries over between runs, that a failed insert
 * is reported and its number reused, that empty fields are refused, the dialog's two buttons, and
 * that delete runs only after confirmation and off the main thread.
 */
package evbevio.passportservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import android.widget.EditText;
import android.widget.TextView;

import com.android.providers.contacts.ContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The provider, with one raw contact insert that can be made to fail, counting deletes run on the main thread. */
    public static class Contacts extends ContactsProvider {
        /**
         * The 1-based count of the raw-contact insert that throws; the default 0 never matches,
         * because rawContacts is incremented before the comparison.
         */
        int failingRawContact;
        /**
         * Counts every raw-contact insert in the test, including ones the test makes itself.
         */
        int rawContacts;
        int mainThreadDeletes;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // With failingRawContact 2, the first insert raises rawContacts to 1 and passes, and
            // the second raises it to 2 and throws.
            if (uri.equals(RawContacts.CONTENT_URI) && ++rawContacts == failingRawContact) {
                throw new IllegalStateException("insert failed");
            }
            return super.insert(uri, values);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Only deletes on the main looper are counted; the delete test expects zero of them.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mainThreadDeletes++;
            }
            return super.delete(uri, selection, selectionArgs);
        }
    }

    private Contacts contacts;
    private Activity screen;

    @Before
    public void setUp() {
        // The provider is registered before the activity is set up, so the activity's resolver
        // finds this subclass.
        contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        screen = Robolectric.setupActivity(SearchFriendActivity.class);
    }

    private void fill(String countryCode, String phone, String count) {
        ((EditText) screen.findViewById(R.id.countrycode)).setText(countryCode);
        ((EditText) screen.findViewById(R.id.number)).setText(phone);
        ((EditText) screen.findViewById(R.id.numberofcontacts)).setText(count);
    }

    /** Lets the main looper run until the background task has handed on its result. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times at 25 ms, about 10 seconds, idling the main looper each time so
        // that results posted from the background run. It gives up silently, leaving the
        // assertions that follow to fail.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Creates contacts and returns the WhatsApp dialog shown after them. */
    private Dialog create(String count) throws InterruptedException {
        fill("91", "9876543210", count);
        screen.findViewById(R.id.create).performClick();
        // The txtYes1 view marks the WhatsApp dialog.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtYes1) != null);
        return ShadowDialog.getLatestDialog();
    }

    private List<String> column(Uri uri, String column, String selection, String... args) {
        List<String> values = new ArrayList<>();
        // Sorting by _id returns rows in insert order; try-with-resources closes the cursor.
        try (Cursor c = contacts.query(uri, new String[]{column}, selection, args, "_id")) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }

    private List<String> names() {
        return column(RawContacts.CONTENT_URI, "display_name", null);
    }

    @Test
    public void createNumbersContactsAndGoesOnNumberingInTheNextRun() throws Exception {
        create("3");
        // The first dialog shown after three contacts are requested reads "3 / 3".
        assertEquals("3 / 3", ((TextView) ShadowDialog.getShownDialogs().get(0).findViewById(R.id.text)).getText().toString());
        create("1");
        // The second run goes on at 4 instead of restarting at 1, and each number is the base
        // number plus the index: 9876543210 + 4 gives +919876543214.
        assertEquals(Arrays.asList("~MyFriend-1", "~MyFriend-2", "~MyFriend-3", "~MyFriend-4"), names());
        assertEquals(Arrays.asList("+919876543211", "+919876543212", "+919876543213", "+919876543214"),
                column(ContactsContract.Data.CONTENT_URI, Phone.NUMBER, "mimetype = ?", Phone.CONTENT_ITEM_TYPE));
    }

    @Test
    public void aContactThatFailsIsToldAndItsNameAndNumberGoToTheNextOne() throws Exception {
        // The second raw-contact insert of the first run throws.
        contacts.failingRawContact = 2;
        create("3");
        assertEquals("1 of 3 contacts could not be created", ShadowToast.getTextOfLatestToast());
        create("1");
        // Only three contacts exist: the contact made after the failed one takes name 2 and number
        // ...12, and the second run goes on at 3.
        assertEquals(Arrays.asList("~MyFriend-1", "~MyFriend-2", "~MyFriend-3"), names());
        assertEquals(Arrays.asList("+919876543211", "+919876543212", "+919876543213"),
                column(ContactsContract.Data.CONTENT_URI, Phone.NUMBER, "mimetype = ?", Phone.CONTENT_ITEM_TYPE));
    }

    @Test
    public void anEmptyFieldIsToldAndCreatesNothing() {
        // With every field empty, the country code's message is the one shown.
        screen.findViewById(R.id.create).performClick();
        assertEquals("Please Enter Country Code", ShadowToast.getTextOfLatestToast());
        // With country code and phone filled, the empty count field is reported instead.
        fill("91", "9876543210", "");
        screen.findViewById(R.id.create).performClick();
        assertEquals("Please Enter number of contacts to create", ShadowToast.getTextOfLatestToast());
        assertEquals(0, names().size());
    }

    @Test
    public void whatsAppDialogOpensTheMarketWhereWhatsAppIsMissingOrCloses() throws Exception {
        Dialog dialog = create("1");
        dialog.findViewById(R.id.txtYes1).performClick();
        // No WhatsApp is installed under Robolectric, so the yes button shows this toast and
        // starts the market intent checked below.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.whatsapp", market.getDataString());
        dialog.findViewById(R.id.txtExit1).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteRemovesTheCreatedContactsOnlyWhenConfirmed() throws Exception {
        create("2");
        ContentValues other = new ContentValues();
        other.put("display_name", "Anna");
        // A contact the screen did not create, inserted straight into the provider. It also raises
        // rawContacts, but failingRawContact is 0, so it cannot throw.
        contacts.insert(RawContacts.CONTENT_URI, other);

        screen.findViewById(R.id.delete).performClick();
        // txtExit dismisses the prompt, so all three rows remain.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtExit).performClick();
        assertEquals(3, names().size());

        screen.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        // The delete reports back from the background, so the test waits for its toast.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Contacts Deleted Successfully...", ShadowToast.getTextOfLatestToast());
        // Only the contacts the screen created are removed, and none of the deletes ran on the
        // main thread.
        assertEquals(Arrays.asList("Anna"), names());
        assertEquals(0, contacts.mainThreadDeletes);
    }
}
