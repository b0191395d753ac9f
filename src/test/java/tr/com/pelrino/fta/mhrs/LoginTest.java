package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class LoginTest extends AppTest {

    @Test
    public void loginOpensTheMainScreen() {
        Intent next = login(TC, PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ahmet", AuthUtils.getUserModel().ad);
        assertTrue(AuthUtils.getUserModel().token.length() > 0);
    }
}
