/*
 * Drives Direct_msg under Robolectric. The button named open in the layout should start an
 * ACTION_VIEW intent for the WhatsApp send URL, with the country code and phone joined. An empty
 * phone should show a toast and start nothing. Typing a third country-code character should move
 * focus to the phone field.
 */
package evbevio.passportservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DirectMsgTest {

    private Activity screen;
    private EditText countryCode;
    private EditText phone;

    @Before
    public void setUp() {
        screen = Robolectric.setupActivity(Direct_msg.class);
        countryCode = screen.findViewById(R.id.countrycode);
        phone = screen.findViewById(R.id.number);
    }

    /** Clicks the layout's button, whose android:onClick names open. */
    private void clickOpen() {
        ((ViewGroup) phone.getParent()).getChildAt(2).performClick();
    }

    @Test
    public void openStartsAWhatsAppChatWithTheNumber() {
        countryCode.setText("91");
        phone.setText("9876543210");
        clickOpen();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // 91 and 9876543210 are joined with no plus sign or separator.
        assertEquals("https://api.whatsapp.com/send?phone=919876543210", chat.getDataString());
    }

    @Test
    public void anEmptyPhoneIsToldAndOpensNothing() {
        countryCode.setText("91");
        clickOpen();
        assertEquals("Please Enter Phone number", ShadowToast.getTextOfLatestToast());
        // Null means the click recorded no started activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void threeCharactersOfCountryCodeMoveTheFocusToThePhone() {
        countryCode.requestFocus();
        countryCode.setText("91");
        // Two characters leave the focus in the country-code field.
        assertTrue(countryCode.isFocused());
        // The append makes the field "911", three characters, which must move the focus.
        countryCode.append("1");
        assertTrue(phone.isFocused());
    }
}
