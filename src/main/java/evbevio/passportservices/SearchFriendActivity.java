/*
 * Creates batches of local phone contacts whose numbers count upward from a number the user
 * enters, and deletes them again in bulk. The create button validates and parses country code,
 * phone and count into the cc, ph and nc fields, then CreateContactsTask inserts one contact per
 * step on a pool thread, shows progress in a dialog and finally offers to launch WhatsApp. Counts
 * are stored in SharedPreferences so a later batch for the same number continues after the last
 * one. The delete button asks for confirmation, then DeleteContactsTask removes raw contacts whose
 * display name starts with namePrefix.
 */
package evbevio.passportservices;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SearchFriendActivity extends Activity {

    ImageView create;
    ImageView delete;
    EditText countryCode;
    EditText phone;
    EditText nmbrOfContacts;
    /**
     * cc, nc and ph are written by CreateClickListener just before a create task starts and read
     * by that task on its worker thread; they keep their values between batches.
     */
    int cc;
    int nc;
    long ph;
    /**
     * Every created name starts with this; DeleteContactsTask deletes by matching it as a LIKE
     * prefix, so a contact the user named the same way by hand is deleted too.
     */
    String namePrefix = "~MyFriend-";

    /**
     * Yes tries to start the WhatsApp launch intent; if getting or starting it throws, a toast
     * appears and the store page for the package opens instead. Not now only dismisses, and back
     * also closes the dialog since it is cancelable.
     */
    public void showWhatsAppDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.gotowhtasapp_dia);

        TextView notNow = dialog.findViewById(R.id.txtExit1);

        TextView yes = dialog.findViewById(R.id.txtYes1);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent launchIntent = getPackageManager()
                            .getLaunchIntentForPackage("com.whatsapp");
                    startActivity(launchIntent);
                } catch (Exception e) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
                    Toast.makeText(SearchFriendActivity.this,
                            "WhatsApp not Installed",
                            Toast.LENGTH_SHORT).show();

                    startActivity(intent);

                }


            }
        });
        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Writes val under name in the private SAVE preferences file; apply queues the write and
     * commit then writes to disk on the calling thread, which is the worker thread when
     * CreateContactsTask calls this.
     */
    public void saveInt(String name, int val) {
        // Create object of SharedPreferences.
        SharedPreferences sharedPref = getSharedPreferences("SAVE", MODE_PRIVATE);
        //now get Editor
        SharedPreferences.Editor editor = sharedPref.edit();
        //put your value
        editor.putInt(name, val);

        //commits your edits
        editor.apply();
        editor.commit();
    }

    /**
     * Returns defaultValue when nothing has been saved under name.
     */
    public int loadInt(String name, int defaultValue) {
        SharedPreferences sharedPref = getSharedPreferences("SAVE", MODE_PRIVATE);
        return sharedPref.getInt(name, defaultValue);
    }

    //open dialog asking whether to delete the created contacts
    public void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);


        /* pass the layout in dialog with resource id*/
        dialog.setContentView(R.layout.go_dialog_layout);

        //findview by id the the exit (no)
        TextView notNow = dialog.findViewById(R.id.txtExit);
        TextView yes = dialog.findViewById(R.id.txtYes);


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // executeOnExecutor with THREAD_POOL_EXECUTOR runs the task in parallel rather
                // than in the serial queue that plain execute uses, so it is not held behind
                // SplashDelayTask's four-second sleep. The confirmation dialog closes right away;
                // the task shows its own.
                new DeleteContactsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                dialog.dismiss();

            }
        });
        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_newfrn_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        countryCode = findViewById(R.id.countrycode);
        phone = findViewById(R.id.number);

        nmbrOfContacts = findViewById(R.id.numberofcontacts);
        create = findViewById(R.id.create);
        delete = findViewById(R.id.delete);

        create.setOnClickListener(new CreateClickListener());
        delete.setOnClickListener(new DeleteClickListener());
        new SplashDelayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //------------------- Create And Delete Contacts List Here-------------------------------

    /* Task for Create Contacts into the phone...*/
    private class CreateContactsTask extends AsyncTask<String, Integer, String> {

        /**
         * Counts only successful inserts; it sets the offset of the next phone number and is
         * compared with nc for the failure toast.
         */
        int counter = 0;
        String message = "";
        /**
         * Constructed together with the task, which happens on the UI thread inside the click
         * handler.
         */
        Dialog progressDialog = new Dialog(SearchFriendActivity.this);
        TextView status;
        ProgressBar progressBar;
        int error = 0;

        /* Update the progress bar value and the progress counter text */
        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the loop index i, so after the third of 10 attempts the text reads 3 /
            // 10, whether or not they succeeded.
            progressBar.setProgress(values[0]);
            status.setText(values[0] + " / " + nc);
        }

        /* Set up and show the progress dialog */
        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.newfrn_progress);
            progressDialog.setTitle("Creating Contacts");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            status = progressDialog.findViewById(R.id.text);
            status.setText("Creating... Please Wait");
            progressBar = progressDialog.findViewById(R.id.myprogress);
            // set maximum progress to n
            progressBar.setMax(nc);
            progressDialog.show();

        }

        /* The code inside doInBackground( ) method can't modify the interface as it is still on a different thread
          * than the UI.
          * */
        @SuppressLint("NewApi") /* This tag is to hints the compiler/AS(tools) that this part of the code should have a specific API to run on*/
        @Override
        protected String doInBackground(String... strings) {
            try {
                Context context = getApplicationContext();
                ContentResolver resolver = context.getContentResolver();

                // Suffix for the next name, shared by all base numbers: it starts at 1, so the
                // first contact ever is named ~MyFriend-1, and a batch for a different number
                // keeps counting on.
                int more_saved = loadInt("SAVED", 1);
                // How many contacts earlier batches created for this exact country code and base
                // number; the key is a plus sign, cc and ph joined, for example +919000000000.
                int prev_saved = loadInt("" + "+" + cc + ph, 0);
                for (int i = 1; i <= nc; i++) {
                    //Number in format +[country code][phone + offset]
                    String number = "+" + cc + (ph + prev_saved + counter + 1);
                    String name = namePrefix + more_saved;

                    ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>(); /*ArrayList Of Operation s*/

                    // Back reference index 0 fills RAW_CONTACT_ID in the name and phone rows with
                    // the id produced by this first insert, so this operation must stay first in
                    // ops. Null account type and name make it a device-only contact.
                    ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI) /* Insert an RawContacts*/
                            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null) /* local contact without account */
                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                            .build());

                    ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)/* Insert the name row*/
                            .withValueBackReference(
                                    ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                                    0) /* refers to the raw contact inserted first in ops*/
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                            .withValue(
                                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                                    name)
                            .build());

                    ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                            .build());
                    try {
                        // An exception skips both increments, so a failed step uses up neither a
                        // number nor a name suffix.
                        resolver.applyBatch(ContactsContract.AUTHORITY, ops); /* Insert into Database */
                        counter++;
                        more_saved++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Published on failure too, so the bar always reaches its maximum nc when the
                    // loop completes.
                    publishProgress(i); /* After creating update Progress Item with Label of Progress Bar*/
                }
                // Stored once after the loop: with more_saved 1 and 3 successes, SAVED becomes 4
                // and this number's key becomes prev_saved plus 3, so the next batch continues
                // from there.
                saveInt("SAVED", more_saved);
                saveInt("" + "+" + cc + ph, prev_saved + counter);

            } catch (Exception e) {
            }

            return null;
        }

        //After Finishing Task, dismiss the progress dialog and offer to open WhatsApp
        @Override
        protected void onPostExecute(String result) {

            // Failed steps are reported first: nc 10 with 8 successes gives 2 of 10 contacts could
            // not be created. The WhatsApp dialog is offered either way, including for a count of
            // 0.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    if (counter < nc) {
                        Toast.makeText(SearchFriendActivity.this, (nc - counter) + " of " + nc + " contacts could not be created", Toast.LENGTH_LONG).show();
                    }
                    showWhatsAppDialog();
                }

            }
        }
    }

    /* Task Of Delete Contacts*/
    private class DeleteContactsTask extends AsyncTask<String, Integer, String> {
        /**
         * Its bar has a fixed maximum of 100 and only three published values, 40, 50 and 100, so
         * it marks stages rather than counting contacts.
         */
        Dialog progressDialog = new Dialog(SearchFriendActivity.this);
        ProgressBar progressBar;

        protected void onProgressUpdate(Integer... values) {
            progressBar.setProgress(values[0]);
        }

        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.newfrn_progress);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Deleting Contacts... Please Wait");
            TextView progress_text = progressDialog.findViewById(R.id.text);
            progress_text.setText("Deleting... please wait");

            progressBar = progressDialog.findViewById(R.id.myprogress);
            progressBar.setMax(100);
            progressDialog.show();
        }

        @SuppressLint("NewApi")
        @Override
        protected String doInBackground(String... strings) {

            try {

                //delete all these contacts
                publishProgress(40);
                ContentResolver resolver = SearchFriendActivity.this.getContentResolver();
                publishProgress(50);
                /* Match every contact whose name starts with the prefix */
                String where = ContactsContract.Contacts.DISPLAY_NAME + " like ?";
                // namePrefix plus % matches any display name that begins with the prefix; the
                // prefix itself holds no LIKE wildcard character, so it matches literally.
                String[] params = new String[]{namePrefix + "%"};

                // A single delete call removes every match at once, so there is no per-contact
                // progress between 50 and 100.
                resolver.delete(ContactsContract.RawContacts.CONTENT_URI, where, params);
                publishProgress(100);
                //finish deleting

            } catch (Exception e) {
            }

            return null;
        }

        @SuppressLint("WrongConstant")
        protected void onPostExecute(String result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(SearchFriendActivity.this, "Contacts Deleted Successfully...", Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    /* Click Listener For Create*/
    class CreateClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            // Checks stop at the first empty field, so only one message shows per click and no
            // parsing is tried.
            if (countryCode.getText().length() <= 0) {
                Toast.makeText(SearchFriendActivity.this, "Please Enter Country Code", Toast.LENGTH_LONG).show();
            } else if (phone.getText().length() <= 0) {
                Toast.makeText(SearchFriendActivity.this, "Please Enter Phone number", Toast.LENGTH_LONG).show();
            } else if (nmbrOfContacts.getText().length() <= 0) {
                Toast.makeText(SearchFriendActivity.this, "Please Enter number of contacts to create", Toast.LENGTH_LONG).show();
            } else {

                try {

                    // Parsing drops leading zeros, so 09000000000 becomes 9000000000. Non-digits,
                    // or values too large for long or int, throw and show the valid-number toast
                    // instead of starting a task. A count of 0 or below parses fine and yields an
                    // empty batch.
                    ph = Long.parseLong(phone.getText() + "");
                    cc = Integer.parseInt(countryCode.getText() + "");
                    nc = Integer.parseInt(nmbrOfContacts.getText() + "");

                    /* Call CreateContactsTask And execute it */
                    new CreateContactsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    Log.d("DXDX", "" + e);
                    Toast.makeText(SearchFriendActivity.this, "Please Enter a valid number", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /* Click Listener For Delete*/
    class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Deleting always goes through the confirmation dialog first.
            showDeleteDialog();
        }

    }

    //------------------- Finish  Here-------------------------------

    /*Task that sleeps for 4 sec in the background */
    private class SplashDelayTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @SuppressLint("NewApi")
        @Override
        protected String doInBackground(String... strings) {
            // Sleeps 4000 ms on a pool thread and returns null; the callbacks are empty, so
            // nothing follows, and an interruption is swallowed.
            try {
                Thread.sleep(4000);//milli second=4000/4sec
            } catch (Exception e) {
            }
            return null;
        }

        protected void onPostExecute(String result) {
        }
    }
}
