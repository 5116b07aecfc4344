/*
 * An Android Service that, when created and destroyed, asks a.a().a(...) for the dispatcher for
 * the start or stop command and invokes it with null arguments if one is returned.
 */
package cn.uc.paysdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.uc.paysdk.a.a;
import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;

public class SDKService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        IDispatcher startService = a.a().a(Commands.StartService);

        if (startService != null){
            startService.invoke(Commands.StartService, null, null, null);
        }
    }
    @Override
    public void onDestroy() {
        // The stop dispatch is wrapped in try so that any exception from it is printed and
        // super.onDestroy still runs.
        try {
            IDispatcher stopService  = a.a().a(Commands.StopService);
            if (stopService != null){
                stopService.invoke(Commands.StopService, null, null, null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start intent is ignored, and START_NOT_STICKY stops the system from recreating the
        // service after killing it.
        return START_NOT_STICKY;
    }
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
}
