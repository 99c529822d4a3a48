/*
 * Checks that InputValidator keeps a button's enabled state in step with a rule over two
 * EditTexts, re-evaluating it as their text changes.
 */
package app.core.common.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputValidatorTest {

    /** The register button is usable only while phone has 5+ and code 6+ trimmed characters. */
    @Test
    public void submitEnabledOnlyWhileRuleHolds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText phone = new EditText(activity);
        EditText code = new EditText(activity);
        Button register = new Button(activity);
        // The rule needs at least 5 trimmed phone characters and more than 5 trimmed code
        // characters, which means 6 or more.
        InputValidator.with(activity)
                .input(phone)
                .input(code)
                .button(register)
                .rule(v -> phone.getText().toString().trim().length() >= 5
                        && code.getText().toString().trim().length() > 5)
                .start();
        // start() applies the rule at once: both fields are empty, so the button begins disabled.
        assertFalse(register.isEnabled());

        phone.setText("13800138000");
        // The trailing space is trimmed, leaving 5 code characters, which fails the > 5 test.
        code.setText("12345 ");
        assertFalse(register.isEnabled());

        code.setText("123456");
        assertTrue(register.isEnabled());

        // Two spaces trim to length 0, so the button turns off again even though the code still
        // passes.
        phone.setText("  ");
        assertFalse(register.isEnabled());
    }
}
