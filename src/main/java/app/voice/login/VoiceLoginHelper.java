package app.voice.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.meltara.speech.download.DeviceIdentifier;
import com.meltara.speech.download.EnvChecker;
import com.meltara.speech.download.InstalledAppReporter;
import com.meltara.speech.download.Md5Utils;
import com.meltara.speech.download.PermissionChecker;
import com.meltara.speech.download.SharedInstances;
import com.meltara.speech.download.SpStorage;
import com.meltara.speech.download.UuidFileStore;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.req.LoginParams;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>登录辅助类
 */
public class VoiceLoginHelper {
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 登录
     */
    public void login(final Context context, final AdSlot adSlot, final HttpCallback<LoginResult> callback) {
        if (DeviceIdentifier.oaid == null) {
            final AtomicBoolean isLoginCall = new AtomicBoolean(false);
            final Runnable time = new LoginTimeoutTask(
                    this,
                    isLoginCall,
                    context,
                    adSlot,
                    callback
            );
            DeviceIdentifier.getOaid(context, new WebViewValueCallback(
                    this,
                    time,
                    isLoginCall,
                    context,
                    adSlot,
                    callback
            ));

            // 超过 1s 直接走
            handler.postDelayed(time, 1000);
        } else {
            doLogin(context, adSlot, callback);
        }
    }

    public final void doLogin(final Context context, AdSlot adSlot, final HttpCallback<LoginResult> callback) {
        VoiceConfig config = SpeechVoiceSdk.getAdManger().getVoiceConfig();
        int recordAudioGranted = PermissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO) ? 1 : 0;
        int phoneStateGranted = PermissionChecker.hasPermission(Manifest.permission.READ_PHONE_STATE) ? 1 : 0;
        int storageGranted = PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ? 1 : 0;
        String appSignature = "";
        try {
            @SuppressLint("PackageManagerGetSignatures")
            // 先获取到byte数组形式的签名，对byte[]进行SHA1得到摘要，再变成字符串
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES
            );
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int index = 0; index < publicKey.length; index++) {
                String appendString = Integer.toHexString(0xFF & publicKey[index])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            appSignature = result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String PackageName = context.getPackageName();
        String imei = "";
        if (phoneStateGranted == 1) {
            try {
                imei = DeviceIdentifier.collectDeviceIds(context);
            } catch (Throwable e) {
                imei = "";
            }
        }
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = DeviceIdentifier.getOaid(context, null);
        String deviceId = DeviceIdentifier.getDeviceId(context);
        List<String> keywords = EnvChecker.keywords;

        // env checker
        EnvChecker.CheckResult riskResult;
        try {
            boolean passed = false;
            if (!EnvChecker.isEmulator()) {
                EnvChecker.initCheck();
                if (!EnvChecker.isRooted() && !EnvChecker.isDebugging() && Build.SERIAL != null) {
                    EnvChecker.checkApps(context);
                    EnvChecker.checkFiles();
                    EnvChecker.checkSensors(context);
                    if (!EnvChecker.isVirtual()) {
                        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                        if (bluetoothManager == null || bluetoothManager.getAdapter() == null) {
                            throw new EnvChecker.CheckException("not support bluetooth");
                        }
                        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                        if (lightSensor == null) {
                            throw new EnvChecker.CheckException("light sensor is null");
                        }
                        passed = true;
                    }
                }
            }
            riskResult = passed ? new EnvChecker.CheckResult(0) : new EnvChecker.CheckResult(1);
        } catch (Exception e11) {
            if (e11 instanceof EnvChecker.CheckException) {
                String msg = e11.getMessage();
                riskResult = new EnvChecker.CheckResult(1, msg);
            } else {
                riskResult = new EnvChecker.CheckResult(0);
            }
        }

        // handle media picture
        String mediaJob = null;
        int imediaNum = 0;
        try {
            Cursor cursor = null;
            String mediaMd5 = null;
            boolean videoAndImages = PermissionChecker.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (videoAndImages) {
                cursor = context.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        null,
                        null,
                        MediaStore.Images.Media.DATE_ADDED + " ASC"
                );
            }
            if (cursor != null) {
                imediaNum = cursor.getCount();
                if (cursor.moveToFirst()) {
                    //获取指定列的索引
                    int photoIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);

                    //根据所取到的列值拼装Uri
                    long photoId = cursor.getLong(photoIdIndex);
                    Uri photoUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoId);

                    //创建供外部读取的流
                    InputStream is = null;
                    byte[] byteImages;
                    try {
                        is = context.getContentResolver().openInputStream(photoUri);
                        ByteArrayOutputStream byteImage = new ByteArrayOutputStream();
                        byte[] buffer = new byte[512 * 1024];
                        int len = 0;
                        while ((len = is.read(buffer, 0, 512 * 1024)) != -1) {
                            byteImage.write(buffer, 0, len);
                        }
                        byteImages = byteImage.toByteArray();
                    } catch (FileNotFoundException e13) {
                        e13.printStackTrace();
                        byteImages = new byte[0];
                    } catch (IOException e22) {
                        e22.printStackTrace();
                        byteImages = new byte[0];
                    }
                    mediaMd5 = Md5Utils.bytesMd5(byteImages);
                }
            }
            mediaJob = mediaMd5;
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e12) {
            e12.printStackTrace();
        }

        String appId = config.getAppId();
        String appSecret = config.getAppSecret();

        String userId = adSlot.getUserId();
        String resourceId = adSlot.getResourceId();
        String model = Build.MODEL;
        String brand = Build.BRAND;
        int screenWidth;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            screenWidth = -1;
        } else {
            Point point = new Point();
            Display display = windowManager.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealSize(point);
            } else {
                display.getSize(point);
            }
            screenWidth = point.x;
        }
        int screenHeight;
        WindowManager heightWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (heightWindowManager == null) {
            screenHeight = -1;
        } else {
            Point point = new Point();
            Display display = heightWindowManager.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealSize(point);
            } else {
                display.getSize(point);
            }
            screenHeight = point.y;
        }
        String osVersion = Build.VERSION.RELEASE;
        boolean hasSim = DeviceIdentifier.hasSim(context);
        boolean usbDebugEnabled = false;
        try {
            int enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            usbDebugEnabled = (enabled > 0);
        } catch (Exception e) {
        }

        int riskType = riskResult.code;
        String riskMsg = riskResult.message;
        String umengId = "";
        try {
            Class<?> clazz = Class.forName("com.umeng.commonsdk.utils.UMUtils");
            Method method = clazz.getMethod("getUMId", Context.class);
            umengId = (String) method.invoke(null, context);
        } catch (Exception e) {
            umengId = "";
        }
        String uId = "";
        try {
            if (PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                uId = UuidFileStore.getCachedUuid();
                if (TextUtils.isEmpty(uId)) {
                    uId = UuidFileStore.readInternalUuid(context);
                }
            } else {
                uId = UuidFileStore.readInternalUuid(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
            uId = "";
        }
        String nickName = adSlot.getNickname();
        String totalStorage = "";
        try {
            boolean externalStorage = PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (externalStorage) {
                boolean readexternalStorage = false;
                try {
                    readexternalStorage = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                } catch (Throwable e) {
                }
                if (readexternalStorage) {
                    File path = Environment.getExternalStorageDirectory();
                    StatFs stat = new StatFs(path.getPath());
                    long blockSize = Build.VERSION.SDK_INT >= 18 ? stat.getBlockSizeLong() : stat.getBlockSize();
                    long totalBlocks = Build.VERSION.SDK_INT >= 18 ? stat.getBlockCountLong() : stat.getBlockCount();
                    long allBytes = totalBlocks * blockSize;
                    totalStorage = String.valueOf(allBytes);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            totalStorage = "";
        }

        String availableStorage = "";
        try {
            boolean externalStorage = PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (externalStorage) {
                boolean readexternalStorage = false;
                try {
                    readexternalStorage = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                } catch (Throwable e) {
                }
                if (readexternalStorage) {
                    File path = Environment.getExternalStorageDirectory();
                    StatFs stat = new StatFs(path.getPath());
                    long blockSize = Build.VERSION.SDK_INT >= 18 ? stat.getBlockSizeLong() : stat.getBlockSize();
                    long availableBlocks = Build.VERSION.SDK_INT >= 18 ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks();
                    long allBytes = availableBlocks * blockSize;
                    availableStorage = String.valueOf(allBytes);
                }
            }
        } catch (Throwable e) {
            availableStorage = "";
        }

        String macAddress = "";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                macAddress = info.getMacAddress();
            }
        } catch (Throwable e) {
            macAddress = "";
        }

        LoginParams loginParams = new LoginParams(
                imei,
                oaid,
                appId,
                appSecret,
                userId,
                storageGranted,
                phoneStateGranted,
                recordAudioGranted,
                deviceId,
                androidId,
                resourceId,
                model,
                brand,
                screenWidth,
                screenHeight,
                osVersion,
                PackageName,
                appSignature,
                hasSim,
                usbDebugEnabled,
                riskType,
                riskMsg,
                umengId,
                uId,
                nickName,
                imediaNum,
                mediaJob,
                totalStorage,
                availableStorage,
                macAddress
        );
        String str = "login:" + loginParams.toString();

        final VoiceConfig voiceConfig = SpeechVoiceSdk.getAdManger().getVoiceConfig();
        if (voiceConfig != null && voiceConfig.isDebug()) {
        }

        ExperienceApi.Holder.INSTANCE.service
                .login(RequestParams.create(loginParams))
                .enqueue(new HttpCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        SharedPreferences.Editor edit = SpStorage.getPrefs().edit();
                        edit.putString("speech_token", loginResult.getToken());
                        edit.putBoolean("speech_is_new_user", loginResult.isNewUser());
                        edit.putString("speech_track_id", loginResult.getTrackId());
                        edit.putString("channel_app_name", loginResult.getResourceName());
                        edit.putString("channel_app_logo", loginResult.getResourceLogo());
                        edit.apply();

                        callback.onSuccess(loginResult);

                        if (loginResult.getCheckPackage() == 1) {
                            SharedInstances instance = SharedInstances.Holder.INSTANCE;
                            ExperienceApi.Holder.INSTANCE.service
                                    .getCheckPackageName(RequestParams.create(null))
                                    .enqueue(new InstalledAppReporter(instance, context));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onError(e);
                    }
                });
    }


}
