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
		TestApp.newProcess(null);
	}

	@Test
	public void startsWithSplashAndAsksForThePhoneNumber() throws Exception {
		main m = TestApp.launch(main.class);
		assertFalse(TestApp.texts(m.getWindow().getDecorView(), "Musical").isEmpty());
		assertEquals(1, TestApp.texts(m.getWindow().getDecorView(), "请输入手机号码").size());
	}
}
