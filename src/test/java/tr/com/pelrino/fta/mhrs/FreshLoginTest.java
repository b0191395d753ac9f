package tr.com.pelrino.fta.mhrs;

import java.lang.reflect.Field;

import org.junit.Before;

import tr.com.pelrino.fta.mhrs.ui.fragment.AuthLoginFragment;

/**
 * AppTest, with the login form of an earlier test forgotten: AuthLoginFragment keeps the last one
 * in a static, which launch() would otherwise find and fill in a destroyed process.
 */
public abstract class FreshLoginTest extends AppTest {

    @Before
    public void forgetTheLoginForm() throws Exception {
        Field instance = AuthLoginFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
