/*
 * Holds shared string keys and codes, grouped into nested interfaces whose fields are implicitly
 * public static final, so callers reference them as ControlConstants.FILE.FILENAME and similar
 * without any instance.
 */
package com.melvera.core.util;

public final class ControlConstants {
    /**
     * A private constructor stops instantiation, so only the static members are ever used.
     */
    private ControlConstants() { }

    public interface PARAM_SCOPE {
        String REQUEST = "request";
        String SESSION = "session";
        String CONSTANTS = "constants";
        String PROPERTIES = "properties";
        String FILE = "file";
    }

    public interface FILE {
        String CONTENTTYPE = "ContentType";
        String FILENAME = "FileName";
    }
    
    /**
     * The codes are strings, so callers need equals rather than == to test them; "0" and "-9999"
     * are the two values defined.
     */
    public interface RETURN_CODE {
        String IS_OK="0";
        String SYSTEM_ERROR="-9999";
    }
    
    public interface INPUT_SCOPE {
        String REQUEST="request";
        String CONTROL="control";
    }
    
    public interface LOCAL_TYPE {
        String ZH_CN="zh_CN";
        String EN_US="en_US";
    }
    
    /**
     * This one-element array holds the same "uid" value as UID.
     */
    public static final String[] PARAM_ARRAY = {"uid"};
    public static final String UID = "uid";
    public static final String INPUTOBJECT = "inputObject";
    public static final String OUTPUT = "output";
    public static final String CACHE_KEY = "cacheKey";
    public static final String SECONDS = "seconds";
    
    //客户端标识
    public static final String CMS_SERVICE = "cmsService";
    
    
    public static final String OP_REQST_NO = "OP_REQST_NO";
    public static final String OP_USER_NO = "OP_USER_NO";
    
}
