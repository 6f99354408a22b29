/*
 * Tests request validation against the test control file. ControlFactory loads it together with
 * its include. ControlRequestDefaultImpl.execute checks a parameter map for a path and an input
 * uid, and ControlRequestUtil parses rule strings and sets the message locale. Each case starts
 * from a set of good values and changes only what it tests. One case clears the factory's private
 * cache through reflection. Another captures System.err and restores it in a finally block.
 */
package com.melvera.core.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melvera.core.bean.xml.Control;
import com.melvera.core.bean.xml.ValidateResult;
import com.melvera.core.bean.xml.ValidateType;
import com.melvera.core.util.ControlFactory;
import com.melvera.core.util.ControlRequestUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Before;
import org.junit.Test;

/**
 * 按test资源中的config/control.xml验证参数
 */
public class ControlRequestTest {

	private static final String PATH = "/order/save.action";

	/**
	 * Values that pass every rule of the save input. For example, "wang" has 4 characters, which
	 * is inside the 2 to 5 limits named in the failure messages.
	 */
	private static final String[] GOOD = { "name=wang", "code=ABCD", "amount=100", "rate=1",
			"idno=110105199001011234", "count=12.5", "mail=wang@example.com" };

	@Before
	public void setUp() {
		// Expected messages are English. One test switches to zh_CN, and resetting here stops that
		// locale from reaching the next test.
		ControlRequestUtil.setLocale(Locale.US);
	}

	/**
	 * 在正确参数上改写参数，key=value改写，只有key时去掉该参数
	 */
	private static Map<String, String[]> params(String... changes) {
		Map<String, String[]> params = new HashMap<String, String[]>();
		// GOOD is applied first and changes second, so a change overrides or removes a good value.
		// For example, params("name", "count=1x") drops name and sets count to 1x.
		for (String[] list : new String[][] { GOOD, changes }) {
			for (String change : list) {
				// The limit of 2 keeps any later '=' inside the value. A bare key yields one
				// element, which means remove it.
				String[] pair = change.split("=", 2);
				if (pair.length == 1) {
					params.remove(pair[0]);
				} else {
					params.put(pair[0], new String[] { pair[1] });
				}
			}
		}
		return params;
	}

	private static ValidateResult validate(IControlRequest request, String uid, String... changes) throws Exception {
		// Passes null as the servlet request. Every test uses the control returned by
		// getControl(null).
		return request.execute(null, ControlFactory.getControl(null), PATH, uid, params(changes));
	}

	@Test
	public void loadsControlWithIncludedActions() {
		Control control = ControlFactory.getControl(null);
		// One include is listed, and the second action is /user/login, the path the included file
		// defines.
		assertEquals("[config/control_user.xml]", control.getIncludes().toString());
		assertEquals(2, control.getActions().size());
		assertEquals("/user/login", control.getActions().get(1).getPath());
	}

	@Test
	public void brokenControlFileThrowsAndIsNotKept() throws Exception {
		// Opens the factory's private static cache so each file starts uncached. The test can then
		// check that a failure leaves nothing behind.
		Field cached = ControlFactory.class.getDeclaredField("control");
		cached.setAccessible(true);
		// One file does not exist and the other has a broken include. Both must raise
		// IllegalStateException.
		for (String file : new String[] { "config/none.xml", "config/control_badinclude.xml" }) {
			cached.set(null, null);
			try {
				ControlFactory.getControl(file);
				fail(file);
			} catch (IllegalStateException e) {
				assertNull(cached.get(null));
			}
		}
	}

	@Test
	public void goodValuesPass() throws Exception {
		ControlRequestDefaultImpl request = new ControlRequestDefaultImpl();
		ValidateResult result = validate(request, "save");
		assertEquals("0", result.getReturnCode());
		assertNull(result.getReturnMessage());
		// A 15-digit ID number also passes the idcard rule.
		assertEquals("0", validate(request, "save", "idno=110105900101123").getReturnCode());
		// Removing every field but name still passes, so none of those fields is required in the
		// save input.
		assertEquals("0", validate(request, "save", "code", "amount", "rate", "idno", "count", "mail").getReturnCode());
	}

	@Test
	public void eachBrokenRuleFailsWithItsMessage() throws Exception {
		// Each case breaks one value. "name= " fails as required, so a blank value counts as
		// empty. amount=100 passes, while 0 and 100.5 fail, matching a (0~100] range, and text
		// fails range too. rate fails at 0.5 and at 5, so 5 is outside its range.
		String[][] cases = { { "name", "Name is required" }, { "name= ", "Name is required" },
				{ "name=a", "The length of Name must be at least 2" },
				{ "name=abcdef", "The length of Name must be at most 5" },
				{ "code=ABC", "The length of Code must be 4" }, { "code=AB1D", "Code has a wrong format" },
				{ "amount=0", "amount must be between 0 and 100" },
				{ "amount=100.5", "amount must be between 0 and 100" },
				{ "amount=abc", "amount must be between 0 and 100" },
				{ "rate=0.5", "rate must be between 1 and 5" }, { "rate=5", "rate must be between 1 and 5" },
				{ "idno=11010519900101123", "idno is not a valid ID card number" },
				{ "count=1x", "count must be a number" }, { "mail=wang", "mail must be an email address" } };
		for (String[] c : cases) {
			ValidateResult result = validate(new ControlRequestDefaultImpl(), "save", c[0]);
			// The changed value is the assertion message, so a failure names the case that broke.
			assertEquals(c[0], "-9999", result.getReturnCode());
			assertEquals(c[0], c[1], result.getReturnMessage());
		}
		// Under zh_CN, the same missing name gives the Chinese message.
		ControlRequestUtil.setLocale(new Locale("zh", "CN"));
		assertEquals("姓名不能为空", validate(new ControlRequestDefaultImpl(), "save", "name").getReturnMessage());
	}

	@Test
	public void rulesAreSortedAndUnknownOnesSkipped() {
		// The unknown rule is reported on System.err. Restoring it in finally keeps a failing
		// assertion from leaving it captured.
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setErr(new PrintStream(buffer));
		try {
			// The rule string lists maxlength before required. The result follows declaration
			// order instead, and nosuchrule is dropped.
			assertEquals(Arrays.asList(ValidateType.required, ValidateType.maxlength),
					ControlRequestUtil.getValidateTypes("name", "maxlength=3,nosuchrule,required"));
		} finally {
			System.setErr(err);
		}
		assertTrue(buffer.toString(), buffer.toString().contains("Unknown validate rule"));
		assertTrue(buffer.toString(), buffer.toString().contains("parameter: name"));
	}

	@Test
	public void ruleValuesAreNotSharedBetweenThreads() throws Exception {
		// This thread stores 3 for maxlength, then another thread stores 10. join waits for it,
		// and the value read here must still be 3 because each thread keeps its own.
		ControlRequestUtil.getValidateTypes("name", "maxlength=3");
		Thread other = new Thread(new Runnable() {
			@Override
			public void run() {
				ControlRequestUtil.getValidateTypes("code", "maxlength=10");
			}
		});
		other.start();
		other.join();
		assertEquals("3", ValidateType.maxlength.getRegVal());
	}

	@Test
	public void secInputNeedsLogin() throws Exception {
		// Refuses every login. Only the input marked as needing login should fail because of it.
		IControlRequest refusing = new ControlRequestDefaultImpl() {
			@Override
			public boolean loginValidate(HttpServletRequest request) {
				return false;
			}
		};
		assertEquals("-9999", validate(refusing, "secure").getReturnCode());
		assertEquals("0", validate(refusing, "save").getReturnCode());
		// With the default login check, the secure input passes even with a null servlet request.
		assertEquals("0", validate(new ControlRequestDefaultImpl(), "secure").getReturnCode());
	}

	/**
	 * Any exception is accepted, because no action is configured for this path.
	 */
	@Test(expected = Exception.class)
	public void unknownPathThrows() throws Exception {
		new ControlRequestDefaultImpl().execute(null, ControlFactory.getControl(null), "/none.action", "save",
				params());
	}
}
