package colombia.cartagena.moviluv3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import colombia.cartagena.moviluv3.DataBase.DbHelper;
import colombia.cartagena.moviluv3.Notificacion.FragmentNotificacion;
import servidor.ServidorNotificaciones;

@RunWith(RobolectricTestRunner.class)
public class NotificacionesTest {

	Context contexto;

	@Before
	public void conSesion() {
		contexto = RuntimeEnvironment.getApplication();
		contexto.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit().putString("_id", "7").commit();
	}

	@Test
	public void muestraLasNotificacionesDelUsuarioYLasGuarda() throws Exception {
		Path datos = Files.createTempFile("notificaciones", ".txt");
		Files.write(datos, List.of(
				"*|2026-12-10|06:30|broadcast|Ruta Manga con retraso",
				"7|2026-12-10|17:45|unico|Tu bus te espera",
				"7|2026-12-11|07:00|aviso|Renueva tu plan",
				"9|2026-12-11|08:00|unico|Para otro usuario"));
		int puerto = Uri.parse(contexto.getString(R.string.ServerUrl)).getPort();
		HttpServer servidor = ServidorNotificaciones.iniciar(puerto, datos);
		try {
			GcmMessageHandler.counter = 4;
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertTrue(ShadowDialog.getLatestDialog().isShowing());

			ListAdapter adaptador = Inicio.esperarLista(main.findViewById(R.id.listViewNoti), 10000).getAdapter();
			assertEquals(3, adaptador.getCount());
			View fila = adaptador.getView(1, null, null);
			assertEquals("2026-12-10", ((TextView) fila.findViewById(R.id.noti_txt_fecha)).getText().toString());
			assertEquals("17:45", ((TextView) fila.findViewById(R.id.noti_txt_hora)).getText().toString());
			assertEquals("Tu bus te espera", ((TextView) fila.findViewById(R.id.noti_txt_contenido)).getText().toString());

			Thread.sleep(3500);
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals(0, GcmMessageHandler.counter);
			assertEquals("none", FragmentNotificacion.getPreferences("estado"));
			List<Integer> tipos = new ArrayList<>();
			try (Cursor c = new DbHelper(contexto).getReadableDatabase().rawQuery("SELECT tipo FROM notificaciones ORDER BY _id", null)) {
				while (c.moveToNext())
					tipos.add(c.getInt(0));
			}
			assertEquals(List.of(1, 2, 3), tipos);
		} finally {
			servidor.stop(0);
		}
	}

	@Test
	public void conElServidorCaidoLaListaQuedaVacia() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(Inicio.esperarLista(main.findViewById(R.id.listViewNoti), 1500).getAdapter());
	}

	@Test
	public void verificaConexionMiraLasDosPrimerasRedes() {
		ConnectivityManager connec = (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager shadow = shadowOf(connec);
		shadow.clearAllNetworks();
		shadow.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, red(NetworkInfo.State.DISCONNECTED, ConnectivityManager.TYPE_MOBILE));
		shadow.setNetworkInfo(ConnectivityManager.TYPE_WIFI, red(NetworkInfo.State.DISCONNECTED, ConnectivityManager.TYPE_WIFI));
		shadow.setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, red(NetworkInfo.State.CONNECTED, ConnectivityManager.TYPE_ETHERNET));
		assertFalse(FragmentNotificacion.verificaConexion(contexto));

		shadow.setNetworkInfo(ConnectivityManager.TYPE_WIFI, red(NetworkInfo.State.CONNECTED, ConnectivityManager.TYPE_WIFI));
		assertTrue(FragmentNotificacion.verificaConexion(contexto));
	}

	static NetworkInfo red(NetworkInfo.State estado, int tipo) {
		NetworkInfo.DetailedState detalle = estado == NetworkInfo.State.CONNECTED
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		return ShadowNetworkInfo.newInstance(detalle, tipo, 0, true, estado);
	}
}
