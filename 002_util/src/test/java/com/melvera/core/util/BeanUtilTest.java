/*
 * Round-trips a User through BeanUtil. It checks that the map uses loginNm as a key and that the
 * id, login name and password all come back.
 */
package com.melvera.core.util;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class BeanUtilTest {

	@Test
	public void userSurvivesBeanToMapToBean() {
		User user = new User("wang", "secret");
		user.setId(7);
		Map<String, Object> map = BeanUtil.convertBean2Map(user);
		assertEquals("wang", map.get("loginNm"));
		User copy = BeanUtil.convertMap2Bean(map, User.class);
		assertEquals(7, copy.getId());
		assertEquals("wang", copy.getLoginNm());
		assertEquals("secret", copy.getLoginPw());
	}
}
