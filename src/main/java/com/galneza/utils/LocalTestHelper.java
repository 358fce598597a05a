/*
 * Loads an optional test class from an APK in the app's private files directory, then forwards SDK
 * lifecycle, payment, login and log events to its static methods by reflection. loadTestApk must
 * run first: it sets the static testClass and loaded flag, and every forward method, plus
 * setInitTime, does nothing until loaded is true. Each call looks up its method by name and exact
 * parameter types at invocation time. Exceptions from the lookup or thrown by the test code are
 * caught and printed, so callers see no failure. Several events first announce a tag through the
 * test class's open method.
 */
package com.galneza.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galneza.common.ApiListenerInfo;
import com.pelmetor.pay.SjyxPaymentInfo;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 本地测试助手
 */
public class LocalTestHelper {

    /**
     * Static, so it is shared by all instances. It becomes true only after the class loads
     * successfully.
     */
    private static boolean loaded = false;
    private static Class<?> testClass;
    /**
     * Read only by loadTestApk, so enableAttachBaseContext must be called before loading to have
     * any effect.
     */
    private boolean attachBaseContextEnabled = false;

    /**
     * Package-private constructor. Callers elsewhere go through getInstance, which returns the one
     * instance created by the holder class.
     */
    LocalTestHelper() {
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static Class<?> getTestClass() {
        return testClass;
    }

    /**
     * The holder idiom creates the instance lazily, on first call, and thread-safely through class
     * initialisation.
     */
    public static  LocalTestHelper getInstance() {
        return Instance.instance;
    }

    //----------------------------公共转发方法------------------------------------------

    //公用转发
    public void forwardActivityResult(int requestCode, int resultCode, Intent data){
        if (isLoaded()) {
            try {
                // Invoked with a null receiver, so activityResult must be static in the test
                // class. The same holds for every method called here.
                Method method = getTestClass().getMethod("activityResult",int.class,int.class,Intent.class);
                method.invoke(null, requestCode,resultCode,data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //结果转发
    public void forwardResult(Activity context){
    	if(isLoaded()){
            try {
                Method method = getTestClass().getMethod("result",Activity.class);
                method.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("kk", "Testutil.result调用失败");
            }
    	}

    }
    //支付转发
    public void forwardPay(Activity context, SjyxPaymentInfo paymentInfo, ApiListenerInfo apiListenerInfo ){
        if(isLoaded()){
            try {
                Class<?> cla = getTestClass();

                // The open and payment calls share one try block. If open is missing or throws,
                // the payment call is skipped.
                Method listenerMethod= cla.getMethod("open",String.class);
                listenerMethod.invoke(null, "payment");

                // The arguments below are positional and must match this parameter list exactly.
                // The two trailing int values are autoboxed by invoke and unboxed to match
                // int.class.
                Method method = cla.getMethod("payment",Activity.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,int.class,int.class);

                method.invoke(null,
                        context,
                        paymentInfo.getAppKey(),
                        paymentInfo.getAgent(),
                        paymentInfo.getServerId(),
                        paymentInfo.getOritation(),
                        paymentInfo.getBillNo(),
                        paymentInfo.getAmount(),
                        paymentInfo.getExtraInfo(),
                        paymentInfo.getSubject(),
                        paymentInfo.getUid(),
                        paymentInfo.getGameMoney(),
                        paymentInfo.getRolename(),
                        paymentInfo.getLevel(),
                        paymentInfo.getGameuid(),
                        paymentInfo.getRoleid(),
                        paymentInfo.getProductname(),
                        paymentInfo.getProductId(),
                        paymentInfo.getAppId(),
                        paymentInfo.getMultiple()
                );

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    public void forwardLog(Activity context,String log) {
        if (isLoaded()) {
            try {
                Method method = getTestClass().getMethod("log", String.class);
                method.invoke(null, log);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("ApiPath")
    public void loadTestApk(Context context){
        String path = context.getFilesDir() + File.separator + "/49Test/Test.apk";
        // The private directory where DexClassLoader writes its optimised dex output.
        File fdir = context.getDir("dex", Context.MODE_PRIVATE);
        if( ! fdir.exists()){
            fdir.mkdir();
            Logger.print("dex不存在,请检设备");
        }
        // Without the test APK, the helper stays unloaded and every forward call becomes a no-op.
        if( ! new File(path).exists()){
            Logger.print("测试包不存在,请检查内存卡");
        }else {
            // Uses this class's loader as parent, so code in the test APK can resolve the SDK's
            // own classes.
            DexClassLoader dexClassLoader = new DexClassLoader(path, fdir.getAbsolutePath(), null, getClass().getClassLoader());
            try {
                // The class name is the literal with every underscore removed at runtime.
                testClass = dexClassLoader.loadClass("com.si_jiu_7.common.test.TestUtil".replace("_",""));
                Logger.print("测试类加载成功");
                // Set before init runs, so forwarding stays enabled even if the init step below
                // fails.
                loaded = true;
                try {
                    Method initMethod = testClass.getMethod("init", Application.class);
                    // init is looked up with an Application parameter. The context passed must be
                    // an Application, otherwise invoke throws and the failure is logged.
                    initMethod.invoke(null, context);
                    Method openMethod= testClass.getMethod("open",String.class);
                    // When enabled, the attach tag is sent before the onCreate tag, mirroring the
                    // order of application start-up.
                    if(attachBaseContextEnabled) {
                        openMethod.invoke(null, "Application_attachBaseContext");
                    }
                    openMethod.invoke(null, "Application_onCreate");
                } catch (Exception e) {
                    Logger.print("TestUtil初始化失败");
                    e.printStackTrace();
                }

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                Logger.print("测试类加载失败");
            }
        }
    }


    public void forwardSetExtData(Context context,String rname,String serId,String serName,String money,String res,String pafNum,String partAge,String log,String role,String vip,long startTime,long endTime){
        if (isLoaded()) {
            try {
                Class<?> cla = getTestClass();

                Method listenerMethod= cla.getMethod("open",String.class);
                listenerMethod.invoke(null, "setExtData");

                // setExtData is looked up with boxed Long parameters. The long arguments are
                // autoboxed to Long, so they match.
                Method method = cla.getMethod("setExtData",Context.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,Long.class,Long.class);
                method.invoke(null, context,rname,serId,serName,money,res,pafNum,partAge,log,role,vip,startTime,endTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void forwardExit(Activity context){
        if (isLoaded()) {
            try {
                Method method = getTestClass().getMethod("exit",Activity.class);
                method.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void enableAttachBaseContext(){
        this.attachBaseContextEnabled = true;
    }
    public void forwardInitInterface(){
        if (isLoaded()) {
            try {
                Method openMethod= getTestClass().getMethod("open",String.class);
                openMethod.invoke(null, "initInterface");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void forwardStartWelcome(){
        if (isLoaded()) {
            try {
                Method openMethod= getTestClass().getMethod("open",String.class);
                openMethod.invoke(null, "startWelcomanie");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void forwardSetUserListener(){
        if (isLoaded()) {
            try {
                Method openMethod= getTestClass().getMethod("open",String.class);
                openMethod.invoke(null, "setUserListener");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void forwardLogin(){
        if (isLoaded()) {
            try {
                Method openMethod= getTestClass().getMethod("open",String.class);
                openMethod.invoke(null, "login");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void setInitTime(){
        if (isLoaded()) {
            Class<?> cla = getTestClass();
            try {
                // getDeclaredField finds only fields declared on the test class itself, not
                // inherited ones. setAccessible allows writing a private field. A null target
                // works only because the field is static.
                Field field=cla.getDeclaredField("SJInitTime");
                field.setAccessible(true);
                field.set(null,System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The JVM initialises this holder on first access to Instance.instance, which gives lazy,
     * one-time construction.
     */
    private static class Instance {
        private static LocalTestHelper instance = new LocalTestHelper();
    }


}
