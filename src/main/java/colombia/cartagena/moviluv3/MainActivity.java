package colombia.cartagena.moviluv3;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import colombia.cartagena.moviluv3.Notificacion.FragmentNotificacion;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		ActionBar.Tab tabNotificaciones = actionBar.newTab()
				.setText(R.string.label_tag_noti)
				.setTabListener(new MiTabListener(FragmentNotificacion.newInstance(null, this)));
		actionBar.addTab(tabNotificaciones);
	}
}
