/*
 * Bridges the Cocos2d-x game's native code to Android and to the FDSDK login, payment and
 * user-data plugins. initSDK must run first. It stores the activity in cpGame, which nearly every
 * other method uses. It also pushes device and channel data to native code, registers the SDK
 * listener and probes microphone access. Native code then calls in through the static methods for
 * login, payment, voice recording and playback, zip extraction and numbered operations, while the
 * native methods declared here carry results and game state back. Voice capture and playback share
 * mRecorder, thread and the tmpVoice folder, and bracket their work with pfsetsound(true) and
 * pfsetsound(false).
 */
package com.welnoria.fire;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.welnoria.fire.utils.PhoneHelper;
import com.bridevan.sdk.FDSDK;
import com.bridevan.sdk.IFDSDKListener;
import com.bridevan.sdk.InitResult;
import com.bridevan.sdk.PayParams;
import com.bridevan.sdk.PayResult;
import com.bridevan.sdk.UserExtraData;
import com.bridevan.sdk.plugin.FDPay;
import com.bridevan.sdk.plugin.FDUser;
import com.bridevan.sdk.verify.UToken;
import com.hg.cylc.Fire;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cocos2dx.lib.Cocos2dxHelper;

public class MyPlatform {
	private static final String TAG = "welnoria";

	/**
	 * Activity given to initSDK; several methods cast it to Fire, so it must be that class, and it
	 * stays null until initSDK runs.
	 */
	private static Activity cpGame = null;
	private static boolean doingLogin = false;
	private static boolean loggedIn = false;

	private static int amount = 0;
	private static String sname = null;

	private MyPlatform() {}

	// 打开下载页
	private static final void openDownload(boolean exit) {
		// dowUrl starts empty, so the address always comes from pfGetUrl.
		String dowUrl="";
		if(dowUrl.length()==0)dowUrl=pfGetUrl();
		Uri uri = Uri.parse(dowUrl);
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(uri);

		// 指定浏览器打开
		intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");

		try {
			cpGame.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Without the stock browser, any browser opens the page.
			cpGame.startActivity(intent.setComponent(null));
		}
		// With exit true, as for operation 1, the activity is finished right after the browser is
		// started, so the game closes behind the page.
		if(exit)cpGame.finish();
	}


	public final static String pfConvert(String val){ // 去除所有空白分隔符，包括空格和全角空格
		if(val==null)val="";
		val=val.replaceAll("\\p{Z}+", "");	
		return val;
	}
	

	/**
	 * Playback thread started by the latest pfPlaysound; a newer call interrupts it while it is
	 * still alive.
	 */
	private static Thread thread = null;

	public static float getBatteryInfo(){
		// Returns the battery level held in Fire's static blevel field; nothing in this class
		// updates it.
		return Fire.blevel;
	}

	/**
	 * Opens the system image picker; the chosen image comes back to the activity's
	 * onActivityResult under request code 99.
	 */
	public static void getSendPicPath() {
		Intent intent = new Intent("android.intent.action.PICK");
		intent.setType("image/*");
		((Fire) cpGame).startActivityForResult(intent, 99);

	}


	/**
	 * One folder under the writable path holds both the recordings made here and the files
	 * pfPlaysound reads; the path is built once, when the class loads.
	 */
	private static String rootName = Cocos2dxHelper.getCocos2dxWritablePath() + "/tmpVoice/";
	/**
	 * Full path of the latest recording, set by pfRecordsound and posted by pfsendVoice.
	 */
	private static String NewAudioName = "";
	
	/**
	 * Keeps the first 10 digits of the millisecond clock, which are the whole seconds while that
	 * count has 13 digits; used as a stamp in file names and pay extensions.
	 */
	private static String getTimeMap(){
		return ( new Date().getTime()+"" ).substring(0, 10);
	}
	
	
	/**
	 * Recorder shared by testRecord, pfRecordsound, pfsendVoice and pfStopRecord; each of them
	 * sets it back to null once the recorder is released.
	 */
	private static MediaRecorder mRecorder = null;
	/**
	 * Starts true and is cleared by testRecord when prepare or start fails; isPermissionRecord
	 * reports it.
	 */
	private static boolean bPermissionRecord = true;

	// 试录一次，用于检测录音权限
	public static final void testRecord() {
		// Records to a throwaway file in the writable folder and stops at once; success leaves
		// bPermissionRecord unchanged, while any failure clears it and releases the recorder.
		String filename = Cocos2dxHelper.getCocos2dxWritablePath() + "/" + getTimeMap()
				+ ".amr";
		try
		{
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setOutputFile(filename);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			try {
				mRecorder.prepare();
			} catch (IOException e) {
				bPermissionRecord = false;
				Log.i(TAG, "prepare() failed");
				mRecorder.release();
				mRecorder = null;
				return;
			}

			mRecorder.start();
			Log.i(TAG, "prepare() failed12");
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}
		catch(Exception e)
		{
			// start() 失败时抛出 RuntimeException
			mRecorder.release();
			mRecorder = null;
			bPermissionRecord = false;
			Log.i(TAG, "prepare() failed1234");
		}

	}

	
	
	private static String soundfilename = "";
	/**
	 * Starts recording into tmpVoice as pid-stamp.amr; pid 100045, for example, gives "100045-"
	 * followed by the 10-digit stamp. sname keeps the bare name and NewAudioName the full path for
	 * pfsendVoice. Sound is switched on first and must be switched off again by pfsendVoice or
	 * pfStopRecord.
	 */
	public static final void pfRecordsound() {
		Log.i("fire", "pfEnterstartTalk::"  );
		pfsetsound(true);		
		sname =pfGetPid()+"-" + getTimeMap() + ".amr";
		NewAudioName = rootName + sname;
			 
	
			try
			{
				mRecorder = new MediaRecorder();
				mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				mRecorder.setOutputFile(NewAudioName);
				mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

				try {
					mRecorder.prepare();
				} catch (IOException e) {
					// A failed prepare is only logged; start() then throws, and the outer catch
					// releases the recorder and leaves mRecorder null.
					Log.i(TAG, "prepare() failed");
				}

				mRecorder.start();
			}
			catch(Exception e)
			{
				// start() 失败时抛出 RuntimeException
				mRecorder.release();
				mRecorder = null;
				Log.i(TAG, "prepare() failed1234");
			}
		
			
			Log.i("fire", "pfEnterstartTalk::12" );
	}

	
	/**
	 * Ends the recording started by pfRecordsound and posts sname with its full path to native
	 * code. If mRecorder is already null, stop is skipped and the post still goes out with the
	 * last names set.
	 */
	public static final void pfsendVoice() {
		Log.i("fire", "pfStoptalk::" );
		pfsetsound(false);
		if (mRecorder != null) {
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				// stop() throws when no data was recorded, as when the button is let go right after
				// start: the recorder is still released, and there is no recording to post.
				return;
			} finally {
				mRecorder.release();
				mRecorder = null;
			}
		}
			
		 
		pfPostSound(sname,NewAudioName); 
		Log.i("fire", "pfStoptalk13::" );
	}

	/**
	 * Ends a recording like pfsendVoice but posts nothing, so native code never hears of the file
	 * left in tmpVoice.
	 */
	public static final void pfStopRecord() { 

		Log.i("fire", "pfStoptalk::" );
		pfsetsound(false);
		if (mRecorder != null) {
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				// No data was recorded; the recorder is still released.
			} finally {
				mRecorder.release();
				mRecorder = null;
			}
		}			
		Log.i("fire", "pfStoptalk13::" );
	}

	/**
	 * Plays a voice file from tmpVoice on a new thread and returns an empty string at once. While
	 * an earlier voice is still playing, a new call interrupts that thread and reports the earlier
	 * file over before starting.
	 */
	public static String pfPlaysound( String filename) {
			pfsetsound(true);
			Log.i("fire", "pfPlaysound::" + filename);
			if (thread != null && thread.isAlive()) {
				thread.interrupt();
				if (!soundfilename.isEmpty()) {
					pfNoticeVoicePlayOver(soundfilename);
				}
			}
	
			// Kept as the file now playing, which the next call reports over if it interrupts this one.
			soundfilename = filename;

			thread = new Thread(new Runnable() {

				public void run() {
				
					// filename is relative to rootName; when that file does not exist, a toast is
					// shown instead of playing.
					String path = rootName + filename;
					File file = new File(path);
					// Every branch below ends with pfNoticeVoicePlayOver and pfsetsound(false),
					// balancing the pfsetsound(true) at the start of pfPlaysound, except an
					// interruption: the interrupting call has then told this file over, and sound
					// stays on for its own voice.
					if (filename != null && file.exists()) {

						MediaPlayer mPlayer = new MediaPlayer();
						try {
							// Waits 500 ms before loading and again after start, then polls
							// isPlaying every 100 ms until playback ends; an interrupt from the
							// next call lands in one of these sleeps.
							Thread.sleep(500);
							mPlayer.setDataSource(path);

							mPlayer.prepare();
							mPlayer.start();
							Thread.sleep(500);

							while (mPlayer.isPlaying()) {
								Thread.sleep(100);
							}

							pfNoticeVoicePlayOver(filename);		
							pfsetsound(false);						
						} catch (InterruptedException e) {
							// Interrupted by the next pfPlaysound; the release below stops this voice.
						} catch (Exception e) {
							e.printStackTrace();
							pfNoticeVoicePlayOver(filename);
							pfsetsound(false);
						} finally {
							mPlayer.release();
						}

					} else {
						// The toast is posted to the UI thread because this code runs on the
						// playback thread.
						cpGame.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(cpGame, "尚未下载到语音文件",Toast.LENGTH_LONG).show();
							}
						});
						pfNoticeVoicePlayOver(filename);
						pfsetsound(false);
					}

				}
			});
				
			thread.start();

		return "";
	}
	public static boolean isWifiConnected(){
		// Only Wi-Fi is checked, so a device on mobile data counts as not connected.
		ConnectivityManager connManager = (ConnectivityManager) cpGame.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return mWifi.isConnected();
	}
	public static boolean isPermissionRecord(){
		return bPermissionRecord;
	}
	public static String installapkname = null;

	/**
	 * Only records apkname in installapkname and returns an empty string; it starts nothing.
	 */
	public static String pfnoticeinstallapk(String apkname) { 
		installapkname = apkname;
		return "";
	}

	/**
	 * Empty body: the server id is not stored here, and pay and role data read it from native
	 * pfGetServerID instead.
	 */
	public static final void pfSetServerId(int serverId) { 
	 	
	}

	/**
	 * Must be called with the game's Fire activity before any other method here. Order matters:
	 * cpGame is set before the phone and package queries that use it. The listener is registered
	 * before FDSDK init, so callbacks raised during init reach it. testRecord runs last to set
	 * bPermissionRecord.
	 */
	public static final void initSDK(Activity activity) {		 
		cpGame = activity;
		PhoneHelper.getAPKPath(cpGame);
		pfSetPlatformId(1);
		TelephonyManager tm = (TelephonyManager) cpGame.getSystemService(Context.TELEPHONY_SERVICE);
		Log.i(TAG, "deviceId:" + tm.getDeviceId());
		pfSetDeviceId(tm.getDeviceId()); // 设备ID

		pfSetExtWritePath(PlatformConf.extWritePath);
		pfSetPackageName(cpGame.getPackageName()); 
		pfSetPhoneInfo(PhoneHelper.getPhoneInfo(cpGame));
 
		// 下列为各个平台特定处理
		String fullChannelId = "huguan21";
		
		// The channel number reported by the SDK goes to pfSetChannelId, while the fixed string is
		// passed to both pfSetFullChannelId and pfSetHCChannelId.
		int channel = FDSDK.getInstance().getCurrChannel();
		if(String.valueOf(channel).isEmpty()){
			channel=0;
		}
		Log.i(TAG, "pfSetFullChannelId:" + fullChannelId);
		Log.i(TAG, "pfSetChannelId:" + channel);
		
		pfSetFullChannelId(fullChannelId);
		pfSetHCChannelId(fullChannelId );
		pfSetChannelId(channel);

		// 提供给游戏的监听器
		FDSDK.getInstance().setSDKListener(new IFDSDKListener(){

			@Override
			public void onInitResult(InitResult result) {
			}

			@Override
			public void onAuthResult(UToken utoken) {
				// On success, the SDK user id and token go to native pfLoginRequest on the UI
				// thread, with the token filling both the second and third arguments and flag 1. A
				// failed token is ignored, so native code hears nothing.
				cpGame.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(utoken.isSuc()){

							String userId = utoken.getSdkUserID();
							String token = utoken.getToken();

							Log.i("fire", "uid::"+userId);
							// The token is masked so it never reaches logcat, whose tail sendLog
							// uploads.
							Log.i("fire", "token::***");

			    			// 登录成功，向CP通知登录
							pfLoginRequest(userId, token, token, 1);
			    			
						}
					}});
			}


			@Override
			public void onLoginResult(String result) {
				// Only logged; the UI-thread runnable is empty, as are those for account switches
				// and pay results below.
				Log.d("FDSDK", "The sdk login result is " + result );
				cpGame.runOnUiThread(new Runnable() {

					@Override
					public void run() {
					}});
			}

			@Override
			public void onSwitchAccount() {
				cpGame.runOnUiThread(new Runnable() {

					@Override
					public void run() {
					}});
			}

			@Override
			public void onPayResult(PayResult result) {
				cpGame.runOnUiThread(new Runnable() {

					@Override
					public void run() {
					}});

			}

			@Override
			public void onResult(final int resultCode, final String resultMsg) {
				// Runs on the SDK's main thread; the switch has only a default branch, so result
				// codes are logged and otherwise ignored.
				FDSDK.getInstance().runOnMainThread(new Runnable (){
					@Override
					public void run() {
						Log.d("FDSDK", "onResult:"+resultMsg);
						switch(resultCode){
						default:break;
						}
					}
				});
			}

			@Override
			public void onLogout() {
				// An SDK logout is forwarded to native pfLogout on the UI thread.
				cpGame.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						pfLogout();

					}});
			}

			@Override
			public void onSwitchAccount(String result) {
				cpGame.runOnUiThread(new Runnable() {

					@Override
					public void run() {
					}});
			}

		});
		FDSDK.getInstance().init(activity);
		testRecord();
	}
	
	/**
	 * No-argument overload that opens the SDK login again; the four-argument native pfLoginRequest
	 * is the separate path that reports a finished login to native code.
	 */
	public final static void pfLoginRequest() {
		Log.i(TAG,"_________pfLoginRequest");
		//CP再次发起SDK登录
		FDUser.getInstance().login();
	}

	/**
	 * Builds PayParams from native role and server data and places the order through FDPay;
	 * onPayResult's handler is empty, so no result is passed back to native code from here.
	 */
	public final static void pfPayRequest(int amount) {
		MyPlatform.amount = amount;
		
		// The extension ties the SDK order to the game: server id, aid, pid and the seconds stamp
		// joined by hyphens, e.g. server 3, aid 12, pid 100045 give "3-12-100045-" followed by the
		// 10-digit stamp.
		String extension = pfGetServerID()+"-"+pfGetAid()+"-"+pfGetPid()+"-"+getTimeMap();
		
		PayParams params = new PayParams();
		params.setBuyNum(1);//购买物品的数量
		params.setCoinNum(100);//CP平台中元宝与人民币的比值
		params.setExtension(extension);//扩展字段：在此CP可填充自己内部的订单号。这样在收到订单通知的时候，可以使得CP系统的订单号和SDK系统的订单进行对应。
		params.setPrice(amount);//此次转账的金额总额
		params.setProductId("1");//本次购买的道具的ID，可选项，CP填充
		params.setProductName("元宝");//本次购买的道具的名称，可选项，CP填充。
		params.setProductDesc("购买元宝");//本次购买道具的原因
		params.setPayNotifyUrl("http://203.0.113.10:9001/chiyue-ams/payment/callback/huguan21");//设置CP的支付通知地址
		params.setRoleId(String.valueOf(pfGetPid()));//玩家角色ID，可选项
		params.setRoleLevel(pfGetLvl());//玩家角色等级，可选项
		params.setRoleName(pfGetPlayerName());//玩家角色名，可选项
		params.setServerId(String.valueOf(pfGetServerID()));//玩家服务器ID，可选项
		params.setServerName(pfGetServerName());//玩家服务器名，可选项
		params.setVip(String.valueOf(pfGetVipLvl()));//玩家vip等级，可选项
		
		FDPay.getInstance().orderAndPay(params);
	}
	/**
	 * Moves to the Cocos2d-x GL thread before calling native code. Type 0 reports finish with
	 * nData as the result (0 success, 1 failure), type 1 reports progress in percent, and other
	 * types do nothing.
	 */
	static void runGLThread_work(final int nType, final int nData) {
		((Fire)cpGame).runOnGLThread(
				new Runnable() {
					@Override
					public void run() {
						switch (nType) {
						case 0:
							pfHandleMessageUnZipFinish(nData);
							break;
						case 1:
							pfHandleMessageUnZipProgress(nData);
							break;
						default:
							break;
						}
						
					}});

	}	
	/**
	 * Extracts the zip at spath into the folder that holds it, on a background thread, and returns
	 * an empty string at once; progress and the finish result come back through runGLThread_work.
	 */
	public static String pfUnZipFile(final String spath) {
		
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				long startTime = System.currentTimeMillis();
			
				try{
			         //先指定压缩档的位置和档名，建立FileInputStream对象
					final String zipFilename = spath;
					System.out.println("unzip:===>"+zipFilename);
			        ZipInputStream fins = new ZipInputStream(new FileInputStream(zipFilename));
			         
			         //解压到压缩档所在目录
			        String folder = zipFilename;
			        // Everything before the last '/' is the target folder, so spath must contain
			        // at least one '/'.
			        folder = folder.substring(0, folder.lastIndexOf('/'));
			        System.out.println("unzip to:===>"+folder);
			        
			        int fileCount = 0;
			        try {  
			        	int current = 0;
			        	// 先统计文件数量，用于计算进度
			        	while (true) {  
		                    ZipEntry ze;  
		                    ze = fins.getNextEntry();
		                    if(ze == null)
		                    	break;
		                    if (ze.isDirectory()) 
		                    	continue;
		                    fileCount++; 
			        	}  
				 	        
		                // The counting pass used up the stream, so it is closed and the zip
		                // reopened for extraction.
		                fins.close();
		        
			            // in wraps fins, so reading in yields the bytes of the current entry and
			            // returns -1 at its end, after which getNextEntry moves to the next one.
			            fins = new ZipInputStream(new FileInputStream(zipFilename));
			            //指定输出流和档名，BufferedInputStream负责实施输入
			            BufferedInputStream in = new BufferedInputStream(fins);
			         
			         
				        long endTime = System.currentTimeMillis();

			        
			            System.out.println("读取数量耗费时间:" + (endTime-startTime) + " ms");
		            
			            System.out.println("unzip size:===>"+fileCount);
			            while (true) {  
			                ZipEntry ze;  
			                ze = fins.getNextEntry();
			                if(ze == null)
			                	break;
			                if (ze.isDirectory()) 
			                	continue;
			                
			                File infile = new File(folder,ze.getName());
			                // 跳过解压目录之外的条目
			                if (!infile.getCanonicalPath().startsWith(new File(folder).getCanonicalPath() + File.separator))
			                	continue;
                            // Parent folders are created for entries inside subfolders, and an
                            // existing file with the same name is overwritten.
                            if(!infile.exists()){  
                                File dirs = new File(infile.getParent());  
                                dirs.mkdirs();    
                            }
			                FileOutputStream fout = new FileOutputStream(infile);
			                BufferedOutputStream Fout = new BufferedOutputStream(fout);
			                
			                int c;
   
			                try {
			                	// Copies one byte at a time; the buffered streams on both sides
			                	// keep each byte from going to disk or the zip on its own.
			                	while((c = in.read() ) != -1){
			                		Fout.write(c);
			                	}   
			                } finally {
			                	Fout.close();
			                	fout.close();
			                }
			                System.out.println( infile + "解压成功==>"+current); 
			                current++;
			              
			                // Progress after each file as a whole percent, e.g. 4 files report 25,
			                // 50, 75 and 100; fileCount is at least 1 here, since the first pass
			                // counted every file this pass visits.
			                runGLThread_work(1,(int)(current*100.0f/fileCount));		               
			            } 
			             
			            in.close();
			            fins.close();
		            } catch (IOException e) {  
		            	e.printStackTrace();
		            	try {
		            		fins.close();
		            	} catch (IOException ce) {
		            	}
		            	// A failure reports result 1 through the main looper 10 ms later, then on
		            	// the GL thread; this catch also takes FileNotFoundException from
		            	// reopening the zip or creating an output file.
		            	Handler handler = new Handler(Looper.getMainLooper());
		            	handler.postDelayed(new Runnable() {
		            		@Override
		            		public void run() {
		            			runGLThread_work(0,1);
		            			
		            		}	    				
		    			}, 10);
		            	return;
		            		
		            }  
			         
			      }catch(FileNotFoundException st){
			    	  // Only a failure of the first open of the zip lands here.
			    	  st.printStackTrace();
			    	  Handler handler = new Handler(Looper.getMainLooper());
			    	  handler.postDelayed(new Runnable() {
			    		  @Override
			    		  public void run() {
			    			  runGLThread_work(0,1);
			    			  
			    		  }	    				
			    	  }, 10);
			    	  return;
			      }
			      long endTime = System.currentTimeMillis();

			      System.out.println("耗费时间:" + (endTime-startTime) + " ms");

			      // Success is reported as result 0, sent straight from the worker thread.
			      runGLThread_work(0,0);
				
			}
		}).start();

		return "";
	}
  	
	/**
	 * Dispatches numbered operations from native code. Ids 3, 7, 10, 11, 13, 14 and 15 do nothing,
	 * and unknown ids are only logged. Exit and logout happen only when the SDK reports support
	 * for them.
	 */
	public final static void pfOperate(int opID) {
		switch (opID) {
		case 2: // 退出
			if(FDUser.getInstance().isSupport("exit")) {
	    			FDUser.getInstance().exit();
	    			Log.i(TAG,"=============OPEXIT=====================");
			}
			break;
		case 4: // 注销
		case 17:
							if(FDUser.getInstance().isSupport("logout"))
							FDUser.getInstance().logout();
		
			break;
		case 3: // 其它
		case 7:
		case 10:
		case 11:
		case 13:
		case 14:
		case 15:
			break;
		case 5: // 日志
			sendLog();
			break;
		case 6: // 下载
			openDownload(false);
			break;
		case 9: // 安装
			PhoneHelper.installAPKIfNeeded(cpGame);
			break;
		case 1: // 下载并退出
			openDownload(true);
			break;
		case 8: // 补丁
			PhoneHelper.patchAndInstallAPK(cpGame);
			break;
		case 12: // 进入游戏
						// The four role-data cases differ only in data type: 3 entering the game,
						// 1 entering a server, 2 role creation, 4 level change. pfGetCreatTime
						// must return a decimal integer, or Integer.valueOf throws
						// NumberFormatException out of pfOperate.
						if(FDUser.getInstance().isSupport("submitExtraData")){
							UserExtraData userExtraData = new UserExtraData();
							userExtraData.setRoleID(String.valueOf(pfGetPid()));
							userExtraData.setDataType(3);
							userExtraData.setMoneyNum(100);
							userExtraData.setRoleLevel(String.valueOf(pfGetLvl()));
							userExtraData.setRoleName(pfGetPlayerName());
							userExtraData.setServerID(pfGetServerID());
							userExtraData.setServerName(pfGetServerName());
							userExtraData.setUnionName(pfGetGuild());
							userExtraData.setVipLv(pfGetVipLvl());
							userExtraData.setCreateTime(Integer.valueOf(pfGetCreatTime()));
							
							FDUser.getInstance().submitExtraData(userExtraData);
							
							Log.i(TAG, "OP_ENTERGAME:" + pfGetCreatTime());
							}
			break;			
		case 18: // 进入服务器
				if(FDUser.getInstance().isSupport("submitExtraData")){
					UserExtraData userExtraData = new UserExtraData();
					userExtraData.setRoleID(String.valueOf(pfGetPid()));
					userExtraData.setDataType(1);
					userExtraData.setMoneyNum(100);
					userExtraData.setRoleLevel(String.valueOf(pfGetLvl()));
					userExtraData.setRoleName(pfGetPlayerName());
					userExtraData.setServerID(pfGetServerID());
					userExtraData.setServerName(pfGetServerName());
					userExtraData.setUnionName(pfGetGuild());
					userExtraData.setVipLv(pfGetVipLvl());
					userExtraData.setCreateTime(Integer.valueOf(pfGetCreatTime()));
					
					FDUser.getInstance().submitExtraData(userExtraData);
					
					Log.i(TAG, "OP_ENTER_SERVER:" + pfGetCreatTime());
					}
			break;			
		case 23: // 创建角色成功
				if(FDUser.getInstance().isSupport("submitExtraData")){
					UserExtraData userExtraData = new UserExtraData();
					userExtraData.setRoleID(String.valueOf(pfGetPid()));
					userExtraData.setDataType(2);
					userExtraData.setMoneyNum(100);
					userExtraData.setRoleLevel(String.valueOf(pfGetLvl()));
					userExtraData.setRoleName(pfGetPlayerName());
					userExtraData.setServerID(pfGetServerID());
					userExtraData.setServerName(pfGetServerName());
					userExtraData.setUnionName(pfGetGuild());
					userExtraData.setVipLv(pfGetVipLvl());
					userExtraData.setCreateTime(Integer.valueOf(pfGetCreatTime()));
					
					FDUser.getInstance().submitExtraData(userExtraData);
					
					Log.i(TAG, "OP_CREATE_ROLE_SUCC:" + pfGetCreatTime());
					}
			break;			
		case 22: // 等级变化
			if(FDUser.getInstance().isSupport("submitExtraData")){
				UserExtraData userExtraData = new UserExtraData();
				userExtraData.setRoleID(String.valueOf(pfGetPid()));
				userExtraData.setDataType(4);
				userExtraData.setMoneyNum(100);
				userExtraData.setRoleLevel(String.valueOf(pfGetLvl()));
				userExtraData.setRoleName(pfGetPlayerName());
				userExtraData.setServerID(pfGetServerID());
				userExtraData.setServerName(pfGetServerName());
				userExtraData.setUnionName(pfGetGuild());
				userExtraData.setVipLv(pfGetVipLvl());
				userExtraData.setCreateTime(Integer.valueOf(pfGetCreatTime()));
				
				FDUser.getInstance().submitExtraData(userExtraData);
				
				Log.i(TAG, "OP_SEND_LEVEL:" + pfGetCreatTime());
				}
			break;			
		default:
			Log.i(TAG, "pfOperate handle wrong opID: " + opID);
			break;
		}

	}
	
	/**
	 * Implemented in the game's native library through JNI; the getters supply role and server
	 * data for pay and role reports, and the setters and notices push Android-side settings and
	 * events into native code.
	 */
	public static final native void pfLoginResponse(String pid,String token);
	public static final native void pfLoginRequest(String uid,String pid, String extra, int flag);
	public static final native long pfGetPid();
	public static final native int pfGetAid();
	public static final native int pfGetServerID();
	public static final native String pfGetUrl();
	public static final native void pfLogout();	
	public static final native void pfExit();
	public static final native String pfGetPatchFileName();
	public static final native String pfGetPlayerName();
	public static final native int pfGetVipLvl();
	public static final native String pfGetGuild();
	public static final native String pfGetServerName();
	public static final native int pfGetLvl();
	public static final native int pfGetMapId();
	public static final native String pfGetMapName();
	public static final native int pfGetBalance();

	public static final native String pfGetCreatTime();
		
	public static final native void pfPayResponse(String mdata);
	public static final native void pfSetDeviceId(String deviceId);
	public static final native void pfSetExtWritePath(String extWritePath);
	public static final native void pfSetHCChannelId(String chId);
	public static final native void pfSetFullChannelId(String chId);
	public static final native void pfSetChannelId(int chId);
	public static final native void pfSetPlatformId(int pfId);
	public static final native void pfSetPackageName(String packagename);
	public static final native void pfPostSound(String filekey,String sound);
	public static final native void pfVideoFinish();
	public static final native void pfsetsound(boolean on);
	public static final native void pfSetPhoneInfo(String phoneinfo);
	public static final native void pfNoticeVoicePlayOver(String path);
	public static final native void pfSendPicPath(String path);
	public static final native void pfHandleMessageUnZipFinish(int result);
	public static final native void pfHandleMessageUnZipProgress(int result);
	
	/**
	 * Hands the activity and url to playvideo and returns an empty string.
	 */
	public static String playVideo(String url) {
		playvideo.SetActivity((Fire) cpGame);
		playvideo.playVideo(url);
		return "";
	}

	
	
	
	
	/**
	 * Lifecycle hooks with empty bodies; nothing here is paused or released.
	 */
	public final static void onResume() {

	}

	public final static void onPause() {

	}

	public final static void onDestroy() {

	}

	/**
	 * Uploads getLog's text by HTTP PUT to PlatformConf.logUrl and prints the reply, while any
	 * failure is only printed. The calling thread is held for the two-second wait in getLog plus
	 * the network round trip.
	 */
	private static final void sendLog() {
		try {
			URL url = new URL(PlatformConf.logUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("PUT");
			OutputStreamWriter wr = new OutputStreamWriter(conn
					.getOutputStream());
			wr.write(getLog());
			wr.flush();
			StringBuffer sb = new StringBuffer();
			BufferedReader rd = new BufferedReader(new InputStreamReader(conn
					.getInputStream()));
			String line = "";
			while ((line = rd.readLine()) != null) {
				sb.append(line);
			}
			wr.close();
			rd.close();
			System.out.println(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns phone info followed by the last 500 logcat lines in threadtime format, gathered
	 * after a two-second pause; if logcat cannot run, only the phone info is returned.
	 */
	private static final String getLog() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		String msg = PhoneHelper.getPhoneInfo(cpGame) + "\n";

		try {
			Process process = Runtime.getRuntime().exec(
					new String[] { "logcat", "-d", "-t", "500", "-v",
							"threadtime" });
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(process.getInputStream()), 8096);

			String line = bufferedReader.readLine();
			while (line != null) {
				msg += line + "\n";
				line = bufferedReader.readLine();
			}
			bufferedReader.close();
			process.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}
	
}
