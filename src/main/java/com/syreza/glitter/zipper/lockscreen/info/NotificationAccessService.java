package com.syreza.glitter.zipper.lockscreen.info;

import android.service.notification.NotificationListenerService;

/**
 * Declared so that the system can give the app notification access at all.
 */
public class NotificationAccessService extends NotificationListenerService {
}
