package colombia.cartagena.moviluv3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import colombia.cartagena.moviluv3.Notificacion.Notificacion;

/**
 * Arranque de la app con Robolectric como host: hace la parte de Android y nada mas.
 * mvn -q test -Dtest=Inicio [-Dusuario=ID] [-Dtitulo=... -Dmensaje=...]
 * No es una prueba: su nombre no entra en los patrones de surefire.
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

	@Test
	public void iniciar() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String usuario = System.getProperty("usuario");
		if (usuario != null)
			app.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit().putString("_id", usuario).commit();

		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity actividad = null;
		while (intent != null) {
			Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			actividad = Robolectric.buildActivity(clase, intent).setup().get();
			System.out.println("Actividad: " + clase.getSimpleName() + (actividad.isFinishing() ? " (termina)" : ""));
			intent = shadowOf(actividad).getNextStartedActivity();
		}

		ListView lista = actividad.findViewById(R.id.listViewNoti);
		if (lista != null) {
			ListAdapter adaptador = esperarLista(lista, 10000).getAdapter();
			int filas = adaptador == null ? 0 : adaptador.getCount();
			System.out.println("Notificaciones: " + filas);
			for (int i = 0; i < filas; i++) {
				Notificacion n = (Notificacion) adaptador.getItem(i);
				System.out.println("  " + n.fecha + " " + n.hora + "  " + n.contenido);
			}
		}

		String titulo = System.getProperty("titulo"), mensaje = System.getProperty("mensaje");
		if (titulo != null && mensaje != null) {
			Notification n = push(titulo, mensaje);
			System.out.println("Notificacion publicada: " + n.extras.getString(Notification.EXTRA_TITLE)
					+ " / " + n.extras.getString(Notification.EXTRA_TEXT) + " (" + n.extras.getString(Notification.EXTRA_INFO_TEXT)
					+ ") ticker: " + n.tickerText);
		}
	}

	/** Deja correr el hilo principal hasta que la respuesta del servidor llegue a la lista, o se acabe el plazo. */
	static ListView esperarLista(ListView lista, long plazo) throws InterruptedException {
		long fin = System.currentTimeMillis() + plazo;
		while (lista.getAdapter() == null && System.currentTimeMillis() < fin) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return lista;
	}

	/** Entrega un push como GCM: al receptor del manifiesto, luego al servicio que este inicia; devuelve lo publicado. */
	static Notification push(String titulo, String mensaje) throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("title", titulo).putExtra("message", mensaje));
		shadowOf(Looper.getMainLooper()).idle();
		Intent servicio = shadowOf(app).getNextStartedService();
		Class<? extends IntentService> clase = Class.forName(servicio.getComponent().getClassName()).asSubclass(IntentService.class);
		Robolectric.buildIntentService(clase, servicio).create().handleIntent();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(10710);
	}
}
