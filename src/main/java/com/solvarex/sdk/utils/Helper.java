/*
 * Static helpers for an Android SDK: six methods send form posts to URLs held in SDKConfig, and
 * the rest read device and app details or build IDs and hashes. Each sending method starts its own
 * thread, fills a parameter list from a report or info object plus its getSig() value, and posts
 * it URL-encoded as UTF-8 with a fresh DefaultHttpClient. Only prePayRequest hands a result back,
 * through its listener; the other senders just log the status and body. The URLs are read inside
 * each thread, so they reflect whatever SDKConfig.init or ResetReportHost set before the thread
 * ran. Device lookups get their system services from the context returned by
 * JALRIREN.getInstance().getContext().
 */
package com.solvarex.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.solvarex.sdk.ITQPrePayListener;
import com.solvarex.sdk.TQPrePayInfo;
import com.solvarex.sdk.TQReportAppInfo;
import com.solvarex.sdk.TQReportCreateRole;
import com.solvarex.sdk.TQReportLogin;
import com.solvarex.sdk.TQReportPay;
import com.solvarex.sdk.TQReportRegister;
import com.solvarex.sdk.JALRIREN;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class Helper 
{	
	
	/**
	 * Does nothing when listener is null, so no request is sent. Otherwise a new thread posts gid,
	 * sid, uid, pid, ts and sig from prePayInfo and calls the listener with the response body on
	 * status 200, else with the string "500". The callback runs on that worker thread, not the
	 * caller's.
	 */
	public static void prePayRequest(final String prePayUrl, final TQPrePayInfo prePayInfo, final ITQPrePayListener listener){
		
        if (listener != null) {
			
        	new Thread(new Runnable() {
				
				public void run() {
					HttpPost  httpRequest = new HttpPost(prePayUrl);
		            List <NameValuePair> params = new ArrayList<NameValuePair>(); 
		            // prePayInfo's fields are read here on the worker thread, not at the moment
		            // prePayRequest was called.
		            params.add(new BasicNameValuePair("gid", prePayInfo.gid));
		            params.add(new BasicNameValuePair("sid", prePayInfo.sid));
		            params.add(new BasicNameValuePair("uid", prePayInfo.uid));
		            params.add(new BasicNameValuePair("pid", prePayInfo.pid));
		            params.add(new BasicNameValuePair("ts",  "" + prePayInfo.ts));
		            params.add(new BasicNameValuePair("sig", prePayInfo.getSig()));
		            
		            try 
		            { 
		            	httpRequest.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8)); //根据默认参数创建新的参数实体。
		                // A new client per request shares no connections or cookies with other
		                // calls; this blocks only the worker thread until the server answers or
		                // the call fails.
		                HttpResponse   httpResponse =  new DefaultHttpClient().execute(httpRequest); 
		                Logger.d("prePayStatusCode = " + httpResponse.getStatusLine().getStatusCode());
		                if(httpResponse.getStatusLine().getStatusCode() == 200) {  
		                	String result = EntityUtils.toString(     httpResponse.getEntity());
		                	Logger.d("prePayRequest result = " + result);
		                    listener.onPrePayFinish(result);
		                }else {
		                	// Any other status, such as 404 or 503, reaches the listener as the
		                	// literal "500", the same value the catch branch sends.
		                	listener.onPrePayFinish("500");
		                }
		            }catch (Exception e) {  
		            	// Exceptions from encoding, connecting or reading the body end here, so
		            	// the listener is still called with "500".
		            	Logger.d("prePayRequest" , e.toString());	                
		            	listener.onPrePayFinish("500");
		            }
		            
				}
			}).start();
		}    
    }
    
	/**
	 * Returns at once without starting a thread when report_app_info_url is empty or status is
	 * negative, so 0 is the lowest status sent. The other fields come from a TQReportAppInfo
	 * created inside the thread.
	 */
	public static void reportAppInfo(final int status){
            	 
         // This emptiness test reads the URL on the caller's thread, while the post below reads it
         // again on the worker thread.
         if(SDKConfig.report_app_info_url.length() == 0) return;
         if(status < 0 ) return;
         Logger.i("report step " + status);
         new Thread(new Runnable() {
					
				public void run() {
					
					TQReportAppInfo   info = new TQReportAppInfo();
		            // Status is stored before the parameter list and getSig() are built, so both
		            // see the caller's value.
		            info.status = status;
					
					HttpPost  httpRequest = new HttpPost(SDKConfig.report_app_info_url);
		            List <NameValuePair> params = new ArrayList<NameValuePair>(); 
		            params.add(new BasicNameValuePair("gid",   info.gid));
		            params.add(new BasicNameValuePair("imei",  info.imei));
		            params.add(new BasicNameValuePair("mac",   info.mac));
		            params.add(new BasicNameValuePair("ver",   info.ver));
		            params.add(new BasicNameValuePair("wifi",  info.wifi));
		            params.add(new BasicNameValuePair("time",  "" + info.time));
		            params.add(new BasicNameValuePair("status",  "" + info.status));
		            params.add(new BasicNameValuePair("sig",  info.getSig()));
		            
		            try 
		            { 
		            	httpRequest.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8)); //根据默认参数创建新的参数实体。
		                HttpResponse   httpResponse =  new DefaultHttpClient().execute(httpRequest); 
		                Logger.d("reportAppInfo status = " + httpResponse.getStatusLine().getStatusCode());
		                // Only a 200 response has its body read, and only to log it; other
		                // statuses and failures are dropped without retry or callback.
		                if(httpResponse.getStatusLine().getStatusCode() == 200) {
		                	String result = EntityUtils.toString(     httpResponse.getEntity()); //取得返回的信息
		                	Logger.d("reportAppInfo result = " + result);
		                }
		            }catch (Exception e) {  
		            	Logger.d(e.toString());	                
		            }		            
				}
			}).start();
    }   
    
    /**
     * Unlike reportAppInfo, this neither checks report_register_url for emptiness nor consults
     * SDKConfig.enable_report_register; every call starts a thread and attempts the post.
     */
    public static void reportRegisterInfo(final String accountID, final int serverID){
         	
        Logger.d("report register : " + accountID);
         new Thread(new Runnable() {
					
				public void run() {
					
					// The TQReportRegister supplies gid and time itself; only uid and sid come
					// from the arguments, and both are set before getSig() runs.
					TQReportRegister   info = new TQReportRegister();
		            info.uid = accountID;
		            info.sid = serverID;
					
					HttpPost  httpRequest = new HttpPost(SDKConfig.report_register_url);
		            List <NameValuePair> params = new ArrayList<NameValuePair>(); 
		            params.add(new BasicNameValuePair("gid",  info.gid));
		            params.add(new BasicNameValuePair("sid",  ""+ info.sid));
		            params.add(new BasicNameValuePair("uid",  info.uid));
		            params.add(new BasicNameValuePair("time", ""+ info.time));
		            params.add(new BasicNameValuePair("sig",  info.getSig()));
		            
		            try 
		            { 
		            	httpRequest.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8)); //根据默认参数创建新的参数实体。
		                HttpResponse   httpResponse =  new DefaultHttpClient().execute(httpRequest); 
		                Logger.d("reportRegisterInfo status = " + httpResponse.getStatusLine().getStatusCode());
		                if(httpResponse.getStatusLine().getStatusCode() == 200) {
		                	String result = EntityUtils.toString(     httpResponse.getEntity()); //取得返回的信息
		                	Logger.d("reportRegisterInfo result = " + result);
		                }
		            }catch (Exception e) {  
		            	Logger.d(e.toString());	                
		            }		            
				}
			}).start();
    }
    
/**
 * Same flow as reportRegisterInfo, but posting to report_login_url and adding the imei field of
 * the TQReportLogin object to the form.
 */
public static void reportLogin(final String accountID, final int serverID){
    	
        Logger.d("report login : " + accountID);
         new Thread(new Runnable() {
					
				public void run() {
					
					TQReportLogin   info = new TQReportLogin();
		            info.uid = accountID;
		            info.sid = serverID;
					
					HttpPost  httpRequest = new HttpPost(SDKConfig.report_login_url);
		            List <NameValuePair> params = new ArrayList<NameValuePair>(); 
		            params.add(new BasicNameValuePair("gid",   info.gid));
		            params.add(new BasicNameValuePair("imei",  info.imei));
		            params.add(new BasicNameValuePair("sid",   ""+info.sid));
		            params.add(new BasicNameValuePair("uid",   info.uid));
		            params.add(new BasicNameValuePair("time",  ""+info.time));
		            params.add(new BasicNameValuePair("sig",  info.getSig()));
		            
		            try 
		            { 
		            	httpRequest.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8)); //根据默认参数创建新的参数实体。
		                HttpResponse   httpResponse =  new DefaultHttpClient().execute(httpRequest); 
		                Logger.d("reportloginInfo status = " + httpResponse.getStatusLine().getStatusCode());
		                if(httpResponse.getStatusLine().getStatusCode() == 200) {
		                	String result = EntityUtils.toString(     httpResponse.getEntity()); //取得返回的信息
		                	Logger.d("reportloginInfo result = " + result);
		                }
		            }catch (Exception e) {  
		            	Logger.d(e.toString());	                
		            }		            
				}
			}).start();
    }
    
    /**
     * Here the caller builds the TQReportPay, and its fields are read only when the worker thread
     * runs, so changes made to info after this call returns can still reach the post.
     * pay_order_log_url starts empty, and within SDKConfig only the properties file step of init
     * assigns it.
     */
    public static void reportPayLog(final TQReportPay info){

        new Thread(new Runnable() {
                    
                public void run() {
                    
                    HttpPost  httpRequest = new HttpPost(SDKConfig.pay_order_log_url);
                    List <NameValuePair> params = new ArrayList<NameValuePair>(); 
                    params.add(new BasicNameValuePair("gid",   info.gid));
                    params.add(new BasicNameValuePair("sid",   ""+info.sid));
                    params.add(new BasicNameValuePair("uid",   info.uid));
                    params.add(new BasicNameValuePair("pid",   ""+info.pid));
                    params.add(new BasicNameValuePair("oid",   info.oid));
                    params.add(new BasicNameValuePair("ooid",   info.ooid));
                    params.add(new BasicNameValuePair("cash",  ""+info.cash));
                    params.add(new BasicNameValuePair("time",  ""+info.time));
                    params.add(new BasicNameValuePair("sig",  info.getSig()));
                    
                    try 
                    { 
                        httpRequest.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8)); //根据默认参数创建新的参数实体。
                        HttpResponse   httpResponse =  new DefaultHttpClient().execute(httpRequest); 
                        Logger.d("reportPayInfo status = " + httpResponse.getStatusLine().getStatusCode());
                        if(httpResponse.getStatusLine().getStatusCode() == 200) {
                            String result = EntityUtils.toString(     httpResponse.getEntity()); //取得返回的信息
                            Logger.d("reportPayInfo result = " + result);
                        }
                    }catch (Exception e) {  
                        Logger.d(e.toString());                 
                    }                   
                }
            }).start();
    }
    
    /**
     * Copies all four arguments into a new TQReportCreateRole, whose own gid, imei and time also
     * go into the form.
     */
    public static void reportCreateRole(final int sid , final String uid, final int pid, final String name){

         new Thread(new Runnable() {
					
				public void run() {
					
					TQReportCreateRole   info = new TQReportCreateRole();
		            info.sid = sid;
		            info.uid = uid;
		            info.pid = pid;
		            info.name = name;
					
					HttpPost  httpRequest = new HttpPost(SDKConfig.report_create_role_url);
		            List <NameValuePair> params = new ArrayList<NameValuePair>(); 
		            params.add(new BasicNameValuePair("gid",   info.gid));
		            params.add(new BasicNameValuePair("sid",   ""+info.sid));
		            params.add(new BasicNameValuePair("uid",   info.uid));
		            params.add(new BasicNameValuePair("pid",   ""+info.pid));
		            // The UTF-8 form encoding below escapes any characters in the role name; a
		            // space, for example, is sent as "+".
		            params.add(new BasicNameValuePair("name",  info.name));
		            params.add(new BasicNameValuePair("imei",  info.imei));
		            params.add(new BasicNameValuePair("time",  ""+info.time));
		            params.add(new BasicNameValuePair("sig",  info.getSig()));
		            
		            try 
		            { 
		            	httpRequest.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8)); //根据默认参数创建新的参数实体。
		                HttpResponse   httpResponse =  new DefaultHttpClient().execute(httpRequest); 
		                Logger.d("reportCreateRole status = " + httpResponse.getStatusLine().getStatusCode());
		                if(httpResponse.getStatusLine().getStatusCode() == 200) {
		                	String result = EntityUtils.toString(     httpResponse.getEntity()); //取得返回的信息
		                	Logger.d("reportCreateRole result = " + result);
		                }
		            }catch (Exception e) {  
		            	Logger.d(e.toString());	                
		            }		            
				}
			}).start();
    }
   
    public static String getLocalHostIp() {
	  String ipaddress = "127.0.0.1";
	  try {
	   Enumeration<NetworkInterface> en = NetworkInterface
	     .getNetworkInterfaces();
	   while (en.hasMoreElements()) {
	    NetworkInterface nif = en.nextElement();
	    Enumeration<InetAddress> inet = nif.getInetAddresses();
	    while (inet.hasMoreElements()) {
	     InetAddress ip = inet.nextElement();
	     if (!ip.isLoopbackAddress()
	       && InetAddressUtils.isIPv4Address(ip
	         .getHostAddress())) {
	      return ip.getHostAddress();
	     }
	    }
	   }
	  } catch (SocketException e) {
	   e.printStackTrace();
	  }
	  return ipaddress;
	 }

    /**
     * True as soon as any network from ConnectivityManager is in state CONNECTED; a null service
     * or a null or empty list gives false, and a network that is still connecting counts as
     * unavailable.
     */
    public static boolean isNetworkAvailable(Context context)  
    {  
        ConnectivityManager connectivity = (ConnectivityManager) context  
                .getSystemService(Context.CONNECTIVITY_SERVICE);
          
        if (connectivity != null)  
        {  
            NetworkInfo[] info = connectivity.getAllNetworkInfo();  
            if (info != null)  
            {  
                for (int i = 0; i < info.length; i++)  
                {  
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)  
                    {  
                        return true;  
                    }  
                }  
            }  
        }  
        return false;  
    }  
    
    
    /**
     * Builds a numeric ID from 14 timestamp digits (yyyyMMddHHmmss) followed by a 4-digit random
     * number, 18 characters in all. The loop repeats only while the result is shorter than 18,
     * which 14 plus 4 characters never is, so one pass is the norm. Two calls in the same second
     * differ only in the random part, which has 9000 possible values.
     */
    public static String getOrderId() { 
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault()); 
    	String orderID = "";
    	do
    	{
	        String time  = sdf.format(System.currentTimeMillis()); 
	        // Math.random() lies in [0, 1), so num runs from 0*9000+1000 = 1000 up to 9999
	        // (0.9999*9000+1000 truncates to 9999), always four digits.
	        int    num   = (int) (Math.random()*9000+1000);
	        orderID  = new StringBuilder().append(time).append(num).toString();
    	}
    	while(orderID.length() < 18);
        
        return orderID; 
     } 
    
    /**
     * Reads a manifest meta-data value as a string through toString(), so an integer 42 becomes
     * "42". Returns "" when the bundle is absent, the key is missing or the package lookup fails.
     * Only a leading "<a>" is removed, once: "<a>123" gives "123".
     */
    public static String getMetaDataByKey(Context mContext, String key) {
		try {
			PackageManager pm = mContext.getApplicationContext().getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			

			if (info.metaData != null) {
				Object tmp = info.metaData.get(key);				
				if(tmp == null) return "";				
				String s =  tmp.toString();				
				if(s.startsWith("<a>"))
					s = s.substring(3);				
				return s;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
    
    
    /**
     * MD5 digests as lowercase hexadecimal; getMD5 and getHash return the same result.
     */
    public static class MD5 {
		private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

		public static final String getMD5(String s) {
			return getHash(s);
		}

		/**
		 * Hashes the bytes of uri in the platform default charset and returns 32 lowercase hex
		 * digits. If MD5 is unavailable, the input string comes back unchanged.
		 */
		public static String getHash(String uri) {
			try {
				MessageDigest mDigest = MessageDigest.getInstance("MD5");
				mDigest.update(uri.getBytes());

				byte[] d = mDigest.digest();
				uri = toHexString(d);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			return uri;
		}

		/**
		 * Writes two hex digits per byte, high nibble first. Masking with 0xf0 before the unsigned
		 * shift keeps negative bytes in range: byte -1 is 0xFF, giving index 15 twice and "ff";
		 * byte 10 gives "0a".
		 */
		public static String toHexString(byte[] b) {
			StringBuilder sb = new StringBuilder(b.length * 2);
			for (int i = 0; i < b.length; i++) {
				sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
				sb.append(HEX_DIGITS[b[i] & 0x0f]);
			}
			return sb.toString();
		}
	}
    
    /**
     * Returns the MAC string from the current Wi-Fi connection info. If any exception occurs, for
     * example a missing context or service, it returns a single space and logs nothing.
     */
    public static String GetMacAddress(){
    	
    	String  macAddress = " ";
    	try{
			 WifiManager wifi = (WifiManager) JALRIREN.getInstance().getContext().getSystemService(
			                    Context.WIFI_SERVICE);
			        WifiInfo info = wifi.getConnectionInfo();
			         macAddress = info.getMacAddress();
    	}catch(Exception e){
    		
    	}       
        return macAddress;
    }  
    
    /**
     * Build.MODEL with every space turned into an underscore, so "Model X 2" becomes "Model_X_2".
     */
    public static String getModelVersion() {
      String model = Build.MODEL;
      return model.replace(" ", "_");
    }
    
    /**
     * Unlike GetMacAddress, this has no exception handling, so a failure getting the context or
     * service, or an exception from getDeviceId, reaches the caller.
     */
    public static String getImei(){
    	
    	TelephonyManager tm = (TelephonyManager) JALRIREN.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
    	return tm.getDeviceId();
    }
    
    /**
     * Returns "wifi", or "2g", "3g" or "4g" for mobile by subtype. With no active network it
     * returns the four-letter string "null", not a null reference. Other network types, and mobile
     * subtypes not listed below, give "".
     */
    public static String getCurrentNetType()
    {

        String netType = "";
        ConnectivityManager cm = (ConnectivityManager)JALRIREN.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null)
        {
            netType = "null";
        }
        else if(info.getType() == ConnectivityManager.TYPE_WIFI)
        {
            netType = "wifi";
        }
        else if(info.getType() == ConnectivityManager.TYPE_MOBILE)
        {
            // Subtypes are matched against fixed lists; NETWORK_TYPE_HSPAP, for example, maps to
            // "3g" and NETWORK_TYPE_LTE to "4g".
            int subType = info.getSubtype();
            if (subType == TelephonyManager.NETWORK_TYPE_CDMA
                    || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                    || subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE)
            {
                netType = "2g";
            }
            else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || subType == TelephonyManager.NETWORK_TYPE_EHRPD
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_B)
            {
                netType = "3g";
            }
            else if (subType == TelephonyManager.NETWORK_TYPE_LTE)
            {
                netType = "4g";
            }
        }
        return netType;

    }

}
