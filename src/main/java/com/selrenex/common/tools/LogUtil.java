/*
 * Wraps the Logger library behind static methods. Each one logs only while DEBUG_ENABLE is true.
 * logInit sets that flag and configures Logger: a tag with full output in debug, and the NONE
 * level in release. Call logInit before logging so the flag and the Logger settings agree.
 */
package com.selrenex.common.tools;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * 
 * logger封装
 */
public class LogUtil {

	/**
	 * Starts true, so the wrappers pass messages to Logger even before logInit has been called.
	 */
	public static boolean DEBUG_ENABLE = true;

	public static void logInit(boolean debug){
		DEBUG_ENABLE = debug;
		if(debug){
			Logger
					.init("new1cloud")
					.methodCount(2)
					.logLevel(LogLevel.FULL)
					.methodOffset(0);
		}else{
			// The release branch also sets the NONE level, so messages are suppressed at both the
			// flag and Logger level.
			Logger
					.init()
					.methodCount(3)
					.hideThreadInfo()
					.logLevel(LogLevel.NONE)
					.methodOffset(2);
		}
	}

	public static void logd(String message){
		if(DEBUG_ENABLE){
			Logger.d(message);
		}
	}

	public static void loge(String message, Object... args){
		if(DEBUG_ENABLE){
			Logger.e(message,args);
		}
	}

	public static void loge(Throwable throwable, String message, Object... args){
		if(DEBUG_ENABLE){
			Logger.e(throwable,message,args);
		}
	}

	public static void logi(String message, Object... args){
		if(DEBUG_ENABLE){
			Logger.i(message,args);
		}
	}

	public static void logv(String message, Object... args){
		if(DEBUG_ENABLE){
			Logger.v(message, args);
		}
	}

	public static void logjson(String json){
		if(DEBUG_ENABLE){
			Logger.json(json);
		}
	}

	public static void logwtf(String message, Object... args){
		if(DEBUG_ENABLE){
			Logger.wtf(message,args);
		}
	}

	public static void logw(String message, Object... args){
		if(DEBUG_ENABLE){
			Logger.w(message,args);
		}
	}

	public static void logxml(String xml){
		if(DEBUG_ENABLE){
			Logger.xml(xml);
		}
	}

	/**
	 * Sends one message under its own tag instead of the default tag.
	 */
	public static void logd(String tag, String cont){
		if(DEBUG_ENABLE){
			Logger.t(tag).d(cont);
		}
	}
}
