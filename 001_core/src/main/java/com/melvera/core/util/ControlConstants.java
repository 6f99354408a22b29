/*
 * Holds the control module's shared string constants (locale codes, parameter scopes, return
 * codes, file keys and key names), grouped in nested interfaces so callers write qualified names
 * such as RETURN_CODE.IS_OK.
 */
package com.melvera.core.util;

/**
 * 
 * <pre><strong>Title: </strong>
 * 控制模块常量定义
 * </pre>
 * <pre><strong>Description: </strong>
 * 控制模块常量定义
 * </pre>
 */
public final class ControlConstants {
	
	/**
	 * Private constructor, with the final class, keeps this a constants holder that is never
	 * instantiated.
	 */
	private ControlConstants(){
	}
	
	public interface LOCAL_TYPE{
		String ZH_CN = "zh_CN";
		String EN_US = "en_US";
	} 
	
	public interface PARAM_SCOPE {
		String REQUEST = "request";
		String SESSION = "session";
		String CONSTANTS = "constants";
		String PROPERTIES = "properties";
		String FILE = "file";
	}
	
	public interface RETURN_CODE {
		/**
		 * Codes are strings, so compare them with equals rather than ==.
		 */
		String IS_OK = "0";
		String SYSTEM_ERROR = "-9999";
	}

	public interface FILE {
		String CONTENTTYPE = "ContentType";
		String FILENAME = "FileName";
	}
	
	public static final String UID = "uid";
	
	/**
	 * Built from UID, so it holds exactly one element whose value follows UID.
	 */
	public static final String[] PARAM_ARRAY = { UID };
	
	public static final String INPUTOBJECT = "inputObject";
	
	public static final String OUTPUT = "output";
	
	/**
	 * 输入参数范围
	 */
	public interface INPUT_SCOPE {
		/**
		 * Same value as PARAM_SCOPE.REQUEST.
		 */
		String REQUEST = "request";
		
		String CONTROL = "control";
	}

	/** 缓存key名称 */
	public static final String CACHE_KEY = "cacheKey";

	/** 指定页面缓存时间的返回值名称 */
	public static final String SECONDS = "seconds";
	
	/**
	 * CMS Service的key
	 */
	public static final String CMS_SERVICE = "cmsService";
	
	/**
	 * 操作流水号
	 */
	public static final String OP_REQST_NO = "OP_REQST_NO";
}
