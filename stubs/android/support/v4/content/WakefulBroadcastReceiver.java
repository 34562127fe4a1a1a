/*
 * Stand-in for the support library's WakefulBroadcastReceiver (not in Maven Central's support-v4 r7):
 * starts a service while holding a PowerManager wake lock, which the service releases when its work is done.
 */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {

	private static final String EXTRA_WAKE_LOCK = "movilu.wakelock_id";
	private static final Map<Integer, PowerManager.WakeLock> wakeLocks = new HashMap<>();
	private static int siguienteId = 1;

	public static ComponentName startWakefulService(Context context, Intent intent) {
		synchronized (wakeLocks) {
			int id = siguienteId++;
			intent.putExtra(EXTRA_WAKE_LOCK, id);
			ComponentName servicio = context.startService(intent);
			if (servicio == null)
				return null;
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:" + servicio.flattenToShortString());
			wakeLock.setReferenceCounted(false);
			wakeLock.acquire(60 * 1000);
			wakeLocks.put(id, wakeLock);
			return servicio;
		}
	}

	/** Releases the wake lock taken for this intent; false when it holds none. */
	public static boolean completeWakefulIntent(Intent intent) {
		int id = intent.getIntExtra(EXTRA_WAKE_LOCK, 0);
		synchronized (wakeLocks) {
			PowerManager.WakeLock wakeLock = wakeLocks.remove(id);
			if (wakeLock == null)
				return false;
			wakeLock.release();
			return true;
		}
	}
}
