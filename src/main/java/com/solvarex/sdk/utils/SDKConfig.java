/*
 * Holds SDK settings as mutable static fields that Helper reads when it sends. init first sets
 * game_id from manifest meta-data and, if game_channel_key exists, Base64-decodes it into a new
 * report host through ResetReportHost. It then loads sdk_config.cfg from assets, which overrides
 * the flags and URLs. Because the file step runs second, a present file replaces any host-derived
 * URLs, while a missing file leaves them in place.
 */
package com.solvarex.sdk.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SDKConfig 
{
	private static final String FILE_NAME   = "sdk_config.cfg";
	
	public static String game_id = "";

	public static boolean enable_debug_log    = true;
	public static boolean enable_crash_report = true;
	public static boolean enable_crash_report_only_wifi = false;
	
	public static boolean enable_report_register = true;
	public static boolean enable_report_login    = true;
	public static boolean enable_report_create_role    = true;
	
	public static boolean enable_pay_debug  = true;
	
	/**
	 * These defaults apply until init runs. The URLs are built once from report_host, so assigning
	 * report_host alone does not update them; ResetReportHost rebuilds them.
	 */
	public static String  report_host     = "http://report.example:9001";	
	public static String  crash_report_url = report_host + "/crash.xl";	
	public static String  pre_pay_order_url = report_host + "/apply.xl";
	/**
	 * Not derived from report_host, and ResetReportHost leaves it unchanged.
	 */
	public static String  pay_order_log_url = ""; 		
	public static String  report_app_info_url = report_host + "/sdk.xl";//app
	public static String  report_register_url = report_host + "/caccount.xl";//注册
	public static String  report_login_url    = report_host + "/acclogin.xl";//登陆
	public static String  report_create_role_url   = report_host + "/crole.xl";//创角
	
	public static void init(Activity activity){
		
		//加载配置
		  try 
		  {
		   ApplicationInfo info =activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);   
		   // getInt returns 0 for a missing key, giving game_id "0"; a null metaData throws here,
		   // and the catch then skips the host step as well.
		   int game_channel_id = info.metaData.getInt("game_channel_id");
		   game_id  = "" + game_channel_id;
		   
		   
		   Object tmp = info.metaData.get("game_channel_key");
    	    	
    	    	if (tmp != null) {
							
					 String host = tmp.toString();
					 // Invalid Base64 throws IllegalArgumentException, which the broad catch below
					 // absorbs, so the default host stays.
					 String reportHost = new String(Base64.decode(host.getBytes(), Base64.DEFAULT));
					Logger.d("reset host = " + reportHost);
					
					ResetReportHost(reportHost);
				}else{
					Logger.d("use default");
				}
			
		  } catch (Exception e) 
		  {
			  e.printStackTrace();
		  }		
		 		 
		  //加载配置文件
		  try (InputStream  input   = activity.getAssets().open(FILE_NAME))
		  {
			  Properties   properties = new Properties(); 
			  properties.load(input); 
			  
			  // A missing key makes a flag false, except enable_crash_report_only_wifi, which
			  // defaults to true. Only the exact text "true" enables a flag; "TRUE" or "yes" count
			  // as false.
			  enable_debug_log    = properties.getProperty("enable_debug_log", "false").equals("true"); 
			  enable_crash_report = properties.getProperty("enable_crash_report", "false").equals("true");
			  enable_crash_report_only_wifi = properties.getProperty("enable_crash_report_only_wifi", "true").equals("true");
			  
			  enable_report_register = properties.getProperty("enable_report_register", "false").equals("true");
			  enable_report_login    = properties.getProperty("enable_report_login", "false").equals("true");
			  enable_report_create_role  = properties.getProperty("enable_report_create_role", "false").equals("true");
			  
			  enable_pay_debug = properties.getProperty("enable_pay_debug", "false").equals("true");
			  
			  // A missing key yields "", which overwrites both the built-in URL and any URL
			  // derived from game_channel_key.
			  crash_report_url      = properties.getProperty("crash_report_url", "");
			  pre_pay_order_url     = properties.getProperty("pre_pay_order_url", "");
			  pay_order_log_url     = properties.getProperty("pay_order_log_url", "");
			  report_app_info_url   = properties.getProperty("report_app_info_url", "");
			  report_register_url   = properties.getProperty("report_register_url", "");
			  report_login_url      = properties.getProperty("report_login_url", "");
			  report_create_role_url     = properties.getProperty("report_create_role_url", "");
			  
			  //检查crash report 配置
			  if(crash_report_url.length() == 0){
				  enable_crash_report = false;
				  Logger.d("not found the crash report url, then disable it ");
			  }
			  
			//检查pre pay order配置
			  if(pre_pay_order_url.length() == 0){
				  Logger.d("not found the pre pay order url");
			  }
			  
			//检查pay order log配置
			  if(pay_order_log_url.length() == 0){
				  Logger.d("not found the pay order log url");
			  }
			  
			  //检查register配置
			  if(report_register_url.length() == 0){
				  enable_report_register = false ;
				  Logger.d("not found the report register url");
			  }
			  //检查login 配置
			  if(report_login_url.length() == 0){
				  enable_report_login = false ;
				  Logger.d("not found the report login");
			  }			  
			  //检查 create role 配置
			  if(report_create_role_url.length() == 0){
				  enable_report_create_role = false ;
				  Logger.d("not found the report create role url");
			  }
			  
		  } catch (IOException e)
		  {
			  // Flags and URLs keep their earlier values, from the field initializers or from
			  // ResetReportHost.
			  Logger.e(FILE_NAME + "  properties is not exist !, use the default properties");
		  }		  
	}
	
	/**
	 * Replaces the host and rebuilds six URLs from it; for host "H", report_login_url becomes
	 * "H/acclogin.xl". pay_order_log_url is left unchanged.
	 */
	public static void ResetReportHost(String host){
		report_host     = host;				  
		  crash_report_url      = report_host + "/crash.xl" ;
		  pre_pay_order_url     = report_host + "/apply.xl" ;
		  report_app_info_url   = report_host + "/sdk.xl" ;
		  report_register_url   = report_host + "/caccount.xl" ;
		  report_login_url      = report_host + "/acclogin.xl" ;
		  report_create_role_url     = report_host + "/crole.xl" ;
		
	}

}
