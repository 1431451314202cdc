/*
 * Drives the first-run start screen under Robolectric. With no stored user, it asks for a phone
 * number and then a password, saves both into common, opens register3 and finishes itself.
 */
package b4a.Musical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void setUp() throws Exception {
		// The null argument gives a fresh app state with no backend, so main finds no saved
		// member.
		TestApp.newProcess(null);
	}

	@Test
	public void splashAsksPhoneAndPasswordAgainUntilGivenThenRegistrationOpens() throws Exception {
		main m = TestApp.launch(main.class);
		android.view.View root = m.getWindow().getDecorView();
		assertFalse(TestApp.texts(root, "Musical").isEmpty());
		assertEquals(1, TestApp.texts(root, "请输入手机号码").size());
		// Confirming with an empty phone field must leave the single phone prompt showing and must
		// not open a second one.
		TestApp.tap(root, "确定");
		assertEquals(1, TestApp.texts(root, "请输入手机号码").size());
		TestApp.type(root, "0123456789");
		TestApp.tap(root, "确定");
		assertEquals(1, TestApp.texts(root, "请输入密码").size());
		TestApp.type(root, "secret");
		TestApp.tap(root, "确定");
		assertEquals("0123456789", common._gsusername);
		assertEquals("secret", common._gspassword);
		assertEquals(register3.class.getName(), TestApp.nextIntent().getComponent().getClassName());
		org.junit.Assert.assertTrue(m.isFinishing());
	}
}
