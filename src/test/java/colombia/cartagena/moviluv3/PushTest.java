package colombia.cartagena.moviluv3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void unPushPublicaLaNotificacion() throws Exception {
		GcmMessageHandler.counter = 0;
		Notification n = Inicio.push("Movilú", "Tu bus llega en 5 minutos");
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals("Movilú", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Tu bus llega en 5 minutos", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("1", n.extras.getString(Notification.EXTRA_INFO_TEXT));
		assertEquals("Movilú: Tu bus llega en 5 minutos", n.tickerText.toString());
		assertEquals("notificar", RuntimeEnvironment.getApplication()
				.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getString("estado", "none"));
		Intent alTocar = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), alTocar.getComponent().getClassName());

		assertEquals("2", Inicio.push("Movilú", "Otro aviso").extras.getString(Notification.EXTRA_INFO_TEXT));
	}
}
