/*
 * The flash switch. The constructor finds the first camera that reports a flash and registers a
 * torch callback. The callback is the only place torchOn changes, and every change is rebroadcast
 * through refreshState. toggle asks for the opposite of torchOn and relies on the callback to
 * report the result. release must run to drop the callback registration.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * The flash switch: the torch of the first camera that has a flash. The torch callback keeps
 * torchOn in step with the torch, whoever turns it.
 */
final class FlashLightHandler implements SwitchHandler {
    private Context context;
    private CameraManager cameraManager;
    private String cameraId;
    private CameraManager.TorchCallback callback;
    /**
     * Package-visible and written only by the torch callback, so it reflects the last reported
     * state and not the last request.
     */
    boolean torchOn;

    public FlashLightHandler(Context context) {
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // The loop stops at the first match. If no camera reports FLASH_INFO_AVAILABLE, or the
            // query throws, cameraId stays null.
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback = new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String id, boolean enabled) {
                // Callbacks arrive for every camera, so those for other ids are ignored. With
                // cameraId null, id.equals(null) is false.
                if (id.equals(cameraId)) {
                    torchOn = enabled;
                    refreshState();
                }
            }
        };
        // A null handler delivers callbacks on the looper of the thread that registered the
        // callback.
        cameraManager.registerTorchCallback(callback, null);
    }

    /**
     * The callback reports a change; without a flash, or when the change fails, the real state is
     * reported at once.
     */
    @Override
    public final void toggle() {
        try {
            // For example, with torchOn false this requests true. A null cameraId or a busy camera
            // throws, and the catch rebroadcasts the unchanged state.
            cameraManager.setTorchMode(cameraId, !torchOn);
        } catch (Exception e) {
            refreshState();
        }
    }

    /**
     * STATUS is 1 while the torch is on, 0 otherwise.
     */
    @Override
    public final void refreshState() {
        Intent intent = new Intent("topnews_flash_light_change");
        intent.putExtra("STATUS", torchOn ? 1 : 0);
        context.sendBroadcast(intent);
    }

    @Override
    public final void release() {
        if (callback != null) {
            // The callback is nulled after unregistering, so a second release skips it.
            cameraManager.unregisterTorchCallback(callback);
            callback = null;
        }
    }

    @Override
    public final int getType() {
        // Must equal entry 0 of SwitcherService.BUTTON_TYPES for the flash button to reach this
        // handler.
        return 13;
    }
}
