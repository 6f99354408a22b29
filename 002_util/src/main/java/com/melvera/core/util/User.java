/*
 * A plain bean holding an id, login name and password, with a main that round-trips an instance
 * through BeanUtil's bean-to-map conversion.
 */
package com.melvera.core.util;

import java.util.Map;

public class User {
	
	/**
	 * As a primitive long, id is 0 after either constructor until setId is called.
	 */
	private long id;
	private String loginNm;
	private String loginPw;
	public User() {}
	public User(String loginNm, String loginPw) {
		this.loginNm = loginNm;
		this.loginPw = loginPw;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getLoginNm() {
		return loginNm;
	}
	public void setLoginNm(String loginNm) {
		this.loginNm = loginNm;
	}
	public String getLoginPw() {
		return loginPw;
	}
	public void setLoginPw(String loginPw) {
		this.loginPw = loginPw;
	}
	
	public static void main(String[] args) {
		User user = new User("sample_user", "PASSWORD_PLACEHOLDER");
		Map<String,Object> map = BeanUtil.convertBean2Map(user);
		User user2 = BeanUtil.convertMap2Bean(map, User.class);
		// User defines no toString, so this prints the default class-and-hash form, not the field
		// values.
		System.out.println(user2);
	}
}
