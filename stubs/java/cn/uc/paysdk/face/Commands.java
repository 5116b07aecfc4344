package cn.uc.paysdk.face;

/**
 * Stand-in for the pay SDK's command names, the keys under which plugin dispatchers are looked up.
 */
public enum Commands {
    InitSdk, JsPay, Pay, ExitSdk, CheckAndDownload, StartService, StopService
}
