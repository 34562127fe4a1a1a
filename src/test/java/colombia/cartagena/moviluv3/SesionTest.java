package colombia.cartagena.moviluv3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import colombia.cartagena.moviluv3.Alert.Dialogo;
import colombia.cartagena.moviluv3.Notificacion.FragmentNotificacion;
import colombia.cartagena.moviluv3.Session.CambiarContrasenaActivity;
import colombia.cartagena.moviluv3.Session.SessionActivity;

@RunWith(RobolectricTestRunner.class)
public class SesionTest {

	@Test
	public void conSesionPasaAMainActivity() {
		RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE)
				.edit().putString("_id", "7").commit();
		SessionActivity sesion = Robolectric.buildActivity(SessionActivity.class).setup().get();
		Intent siguiente = shadowOf(sesion).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), siguiente.getComponent().getClassName());
		assertFalse(sesion.isFinishing());
	}

	@Test
	public void sinSesionTermina() {
		SessionActivity sesion = Robolectric.buildActivity(SessionActivity.class).setup().get();
		assertNull(shadowOf(sesion).getNextStartedActivity());
		assertTrue(sesion.isFinishing());
	}

	@Test
	public void mainActivityMuestraLasNotificacionesEnSuContenedor() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FrameLayout contenedor = main.findViewById(R.id.contenedor);
		assertTrue(main.getFragmentManager().findFragmentById(R.id.contenedor) instanceof FragmentNotificacion);
		assertNotNull(contenedor.findViewById(R.id.listViewNoti));
		assertEquals("Notificaciones", main.getActionBar().getSelectedTab().getText());
	}

	@Test
	public void cambiarContrasenaAbreSuLayout() {
		Activity activity = Robolectric.buildActivity(CambiarContrasenaActivity.class).setup().get();
		ViewGroup contenido = activity.findViewById(android.R.id.content);
		assertTrue(contenido.getChildAt(0) instanceof LinearLayout);
	}

	@Test
	public void dialogoMuestraYCierra() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Dialogo dialogo = new Dialogo(activity, 1);
		dialogo.Iniciar("Movilú", "Cargando...");
		ProgressDialog mostrado = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(mostrado.isShowing());
		assertEquals("Movilú", shadowOf(mostrado).getTitle());
		dialogo.Terminar();
		assertFalse(mostrado.isShowing());
	}
}
